/*
 * Holds the server reply listing wrong answers, with Gson binding "status" and "result"; a missing
 * "result" key leaves the list null rather than empty.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WrongAns_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<WrongAns_Result> wrongAns_results;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<WrongAns_Result> getWrongAns_results() {
        return wrongAns_results;
    }

    public void setWrongAns_results(List<WrongAns_Result> wrongAns_results) {
        this.wrongAns_results = wrongAns_results;
    }
}
