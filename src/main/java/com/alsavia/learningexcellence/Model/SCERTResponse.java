/*
 * Wraps a SCERT question reply: status, read through getStatus, plus "result" read as SCERTResult
 * items with the Pq_Questions_Result keys.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SCERTResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<SCERTResult> scertResults;

    public boolean getStatus() {
        return status;
    }

    public List<SCERTResult> getScertResults() {
        return scertResults;
    }
}
