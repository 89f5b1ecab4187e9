/*
 * Holds the server reply listing today's exams: Gson fills status from "status" and the list from
 * "result".
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayExamResponse {
    /**
     * status is a boxed Boolean, so it is null when the reply lacks the key, and unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;

    @SerializedName("result")
    private List<TodayExamResult> todayExamResult;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<TodayExamResult> getTodayExamResult() {
        return todayExamResult;
    }

    public void setTodayExamResult(List<TodayExamResult> todayExamResult) {
        this.todayExamResult = todayExamResult;
    }
}
