/*
 * Wraps a capsule list reply. The status getter is named getStatus rather than isStatus, and
 * "result" becomes a list of CapsuleResult.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CapsuleResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<CapsuleResult> capsuleResults;

    public boolean getStatus() {
        return status;
    }

    public List<CapsuleResult> getCapsuleResults() {
        return capsuleResults;
    }
}
