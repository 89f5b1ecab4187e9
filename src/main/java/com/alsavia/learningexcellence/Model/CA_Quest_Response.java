/*
 * Wraps a current-affairs question reply: status plus the "result" array read as CA_Quest_Result
 * items, each with the keys of Pq_Questions_Result.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CA_Quest_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<CA_Quest_Result> ca_quest_results;

    public boolean isStatus() {
        return status;
    }

    public List<CA_Quest_Result> getCa_quest_results() {
        return ca_quest_results;
    }
}
