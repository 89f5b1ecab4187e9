/*
 * A Gson envelope for a correct-answer request: a boolean status plus the list under "result". A
 * reply without "result" leaves the list null, and a missing status reads as false.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CorrectAns_Response {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<CorrectAns_Result> correctAns_results;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<CorrectAns_Result> getCorrectAns_results() {
        return correctAns_results;
    }

    public void setCorrectAns_results(List<CorrectAns_Result> correctAns_results) {
        this.correctAns_results = correctAns_results;
    }
}
