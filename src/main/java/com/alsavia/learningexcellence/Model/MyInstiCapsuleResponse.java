/*
 * Wraps an institute capsule reply: status plus "result" as MyInsti_CapsuleResult items. These
 * carry the same keys as CapsuleResult, including its bookmark setter.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyInstiCapsuleResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<MyInsti_CapsuleResult> myInsti_capsuleResults;

    public boolean getStatus() {
        return status;
    }

    public List<MyInsti_CapsuleResult> getMyInsti_capsuleResults() {
        return myInsti_capsuleResults;
    }
}
