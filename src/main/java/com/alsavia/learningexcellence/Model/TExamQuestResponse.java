/*
 * Holds a parsed server reply for exam questions: Gson fills status from the "status" key and the
 * question list from the "result" key, and the accessors just read and replace those two fields.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TExamQuestResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<TExamQuestResult> tExamQuestResults;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<TExamQuestResult> gettExamQuestResults() {
        return tExamQuestResults;
    }

    public void settExamQuestResults(List<TExamQuestResult> tExamQuestResults) {
        this.tExamQuestResults = tExamQuestResults;
    }
}
