/*
 * Wraps a reply of related questions: status plus "result" read as Related_Result items, which is
 * null when the key is absent.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Related_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Related_Result> related_results;

    public boolean isStatus() {
        return status;
    }

    public List<Related_Result> getRelated_results() {
        return related_results;
    }
}
