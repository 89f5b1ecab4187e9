/*
 * Holds the server reply listing unanswered items, with Gson binding the "status" flag and the
 * "result" list; a missing key leaves status false and the list null.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnAnswered_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<UnAnswered_Result> unAnswered_results;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<UnAnswered_Result> getUnAnswered_results() {
        return unAnswered_results;
    }

    public void setUnAnswered_results(List<UnAnswered_Result> unAnswered_results) {
        this.unAnswered_results = unAnswered_results;
    }
}
