/*
 * A read-only Gson envelope for the exam list: a status flag and the "result" list, with no
 * setters. A missing list reads as null.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamListResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<ExamListResult> examListResults;

    public boolean isStatus() {
        return status;
    }

    public List<ExamListResult> getExamListResults() {
        return examListResults;
    }
}
