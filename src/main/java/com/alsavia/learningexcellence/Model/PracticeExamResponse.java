/*
 * Wraps a practice exam: status, the questions under "result" as PracticeResult items, and the
 * exam id.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PracticeExamResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<PracticeResult> practiceresults;
    /**
     * exam_id is read as text, unlike the int ids of the questions themselves.
     */
    @SerializedName("exam_id")
    private String exam_id;

    public boolean getStatus() {
        return status;
    }

    public List<PracticeResult> getPracticeresults() {
        return practiceresults;
    }

    public String getExam_id() {
        return exam_id;
    }
}
