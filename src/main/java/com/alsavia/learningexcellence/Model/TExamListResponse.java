/*
 * Wraps an exam-list reply: Gson maps status, the result array into a list of TExamListResult
 * items, and the single today_exam object into a TodayExamList. Each field has a getter and
 * setter.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TExamListResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<TExamListResult> tExamListResults;

    /**
     * Expects a JSON object, not an array, under today_exam. It is null when the key is absent.
     */
    @SerializedName("today_exam")
    private TodayExamList todayExamList;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public TodayExamList getTodayExamList() {
        return todayExamList;
    }

    public void setTodayExamList(TodayExamList todayExamList) {
        this.todayExamList = todayExamList;
    }

    public List<TExamListResult> gettExamListResults() {
        return tExamListResults;
    }

    public void settExamListResults(List<TExamListResult> tExamListResults) {
        this.tExamListResults = tExamListResults;
    }
}
