/*
 * Top-level envelope for a performance reply: Gson maps status to a boolean, result to a single
 * Performance_Result summary, and parent_wise to a list of Performance_ParentWise rows. Each value
 * is reachable through a getter and setter pair.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Performance_Response {
    /**
     * Stays false when the key is absent, since Gson leaves the primitive at its default.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private Performance_Result performance_results;

    @SerializedName("parent_wise")
    private List<Performance_ParentWise> performance_parentWises;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Performance_Result getPerformance_results() {
        return performance_results;
    }

    public void setPerformance_results(Performance_Result performance_results) {
        this.performance_results = performance_results;
    }

    public List<Performance_ParentWise> getPerformance_parentWises() {
        return performance_parentWises;
    }

    public void setPerformance_parentWises(List<Performance_ParentWise> performance_parentWises) {
        this.performance_parentWises = performance_parentWises;
    }
}
