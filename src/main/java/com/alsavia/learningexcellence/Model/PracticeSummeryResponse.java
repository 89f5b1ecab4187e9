/*
 * Gathers a practice summary reply parsed by Gson: a status flag, an int result_status, an exam id
 * held as a String, and one PracticeSummeryResult summary. It also holds three lists keyed parent,
 * sub_wise and parent_wise, containing PracticeSummery_Parent, PracticeResult_Subwise and
 * PracticeResult_Parentwise items. Every field has a getter and setter, and nothing is computed or
 * checked.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticeSummeryResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private PracticeSummeryResult practiceSummeryResult;

    /**
     * Each list field is null rather than empty when its key is missing, so callers need a null
     * check before iterating.
     */
    @SerializedName("parent")
    private List<PracticeSummery_Parent> practiceSummeryParents;

    /**
     * result_status is an int kept separately from the boolean status, and an absent key yields 0.
     */
    @SerializedName("result_status")
    private int result_status;

    @SerializedName("sub_wise")
    private List<PracticeResult_Subwise> practiceResult_subwises;

    @SerializedName("parent_wise")
    private List<PracticeResult_Parentwise> practiceResult_parentwises;

    /**
     * Declared as a String, so Gson accepts either a quoted value or a bare number here and keeps
     * it as text.
     */
    @SerializedName("exam_id")
    private String exam_id;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public PracticeSummeryResult getPracticeSummeryResult() {
        return practiceSummeryResult;
    }

    public void setPracticeSummeryResult(PracticeSummeryResult practiceSummeryResult) {
        this.practiceSummeryResult = practiceSummeryResult;
    }

    public int getResult_status() {
        return result_status;
    }

    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }

    public List<PracticeResult_Subwise> getPracticeResult_subwises() {
        return practiceResult_subwises;
    }

    public void setPracticeResult_subwises(List<PracticeResult_Subwise> practiceResult_subwises) {
        this.practiceResult_subwises = practiceResult_subwises;
    }

    public List<PracticeResult_Parentwise> getPracticeResult_parentwises() {
        return practiceResult_parentwises;
    }

    public void setPracticeResult_parentwises(List<PracticeResult_Parentwise> practiceResult_parentwises) {
        this.practiceResult_parentwises = practiceResult_parentwises;
    }

    public List<PracticeSummery_Parent> getPracticeSummeryParents() {
        return practiceSummeryParents;
    }

    public void setPracticeSummeryParents(List<PracticeSummery_Parent> practiceSummeryParents) {
        this.practiceSummeryParents = practiceSummeryParents;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
