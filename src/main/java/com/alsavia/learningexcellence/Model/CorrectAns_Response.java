package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CorrectAns_Response {

    @SerializedName("status")
    private boolean status;

    /**
     * Filled from the JSON key "result". The accessors say wrongAns but hold CorrectAns_Result
     * items.
     */
    @SerializedName("result")
    private List<CorrectAns_Result> wrongAns_results;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<CorrectAns_Result> getWrongAns_results() {
        return wrongAns_results;
    }

    public void setWrongAns_results(List<CorrectAns_Result> wrongAns_results) {
        this.wrongAns_results = wrongAns_results;
    }
}
