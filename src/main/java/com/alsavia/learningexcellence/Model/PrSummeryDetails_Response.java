/*
 * Reads status and a single Subwise_Result from the parent_wise key. With only getters, its fields
 * get values from Gson alone.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class PrSummeryDetails_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("parent_wise")
    private Subwise_Result subwiseResult;

    public boolean isStatus() {
        return status;
    }

    public Subwise_Result getSubwiseResult() {
        return subwiseResult;
    }
}
