/*
 * Wraps a Q&A reply: status, read through getStatus, plus "result" as QnAResult items with the
 * keys of Pq_Questions_Result.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QnAResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<QnAResult> qnAResults;

    public boolean getStatus() {
        return status;
    }

    public List<QnAResult> getQnAResults() {
        return qnAResults;
    }
}
