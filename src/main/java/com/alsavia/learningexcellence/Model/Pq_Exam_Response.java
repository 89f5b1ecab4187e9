/*
 * Wraps an exam list reply: status plus the "result" array read as Pq_Exam_Result items, which is
 * null when the key is absent.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Pq_Exam_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Pq_Exam_Result> pq_exam_results;

    public boolean isStatus() {
        return status;
    }

    public List<Pq_Exam_Result> getPq_exam_results() {
        return pq_exam_results;
    }
}
