/*
 * Holds an exam-history reply parsed by Gson: status, a single TExamHistory_Result under result,
 * an int result_status, the exam id as a String, and a parent_wise list of
 * PracticeResult_Parentwise items. The parent_wise and result_status keys and their types match
 * those in PracticeSummeryResponse, so a parent_wise list from either reply has the same element
 * type. Each field has a getter and setter.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TExamHistory_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private TExamHistory_Result tExamHistory_result;

    /**
     * Defaults to 0 when the key is missing, independently of the boolean status.
     */
    @SerializedName("result_status")
    private int result_status;

    @SerializedName("parent_wise")
    private List<PracticeResult_Parentwise> practiceResult_parentwises;

    @SerializedName("exam_id")
    private String exam_id;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public TExamHistory_Result gettExamHistory_result() {
        return tExamHistory_result;
    }

    public void settExamHistory_result(TExamHistory_Result tExamHistory_result) {
        this.tExamHistory_result = tExamHistory_result;
    }

    public int getResult_status() {
        return result_status;
    }

    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }

    public List<PracticeResult_Parentwise> getPracticeResult_parentwises() {
        return practiceResult_parentwises;
    }

    public void setPracticeResult_parentwises(List<PracticeResult_Parentwise> practiceResult_parentwises) {
        this.practiceResult_parentwises = practiceResult_parentwises;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
