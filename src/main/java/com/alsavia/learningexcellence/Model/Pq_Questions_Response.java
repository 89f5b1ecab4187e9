/*
 * Wraps a question-list reply: Gson maps result to a list of Pq_Questions_Result items. Alongside
 * that list it reads status, total_questions, total_mark and deleted_questions as primitives, each
 * with a getter and setter.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pq_Questions_Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<Pq_Questions_Result> pq_questions_results;

    /**
     * total_questions and deleted_questions are read straight from the JSON rather than counted
     * from the list, so neither need equal the list's size.
     */
    @SerializedName("total_questions")
    private int total_questions;

    /**
     * Parsed as a float, so a fractional mark such as 2.5 is kept exactly. A value needing more
     * precision than a float holds is rounded.
     */
    @SerializedName("total_mark")
    private float total_mark;

    @SerializedName("deleted_questions")
    private int deleted_questions;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<Pq_Questions_Result> getPq_questions_results() {
        return pq_questions_results;
    }

    public void setPq_questions_results(List<Pq_Questions_Result> pq_questions_results) {
        this.pq_questions_results = pq_questions_results;
    }

    public int getTotal_questions() {
        return total_questions;
    }

    public void setTotal_questions(int total_questions) {
        this.total_questions = total_questions;
    }

    public float getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(float total_mark) {
        this.total_mark = total_mark;
    }

    public int getDeleted_questions() {
        return deleted_questions;
    }

    public void setDeleted_questions(int deleted_questions) {
        this.deleted_questions = deleted_questions;
    }
}
