/*
 * Carries an overall performance summary parsed by Gson, adding highest, lowest and average marks
 * and times plus an exam total. Every value is held as a String with a plain getter and setter, so
 * no arithmetic or validation happens here. A key missing from the JSON leaves its field null.
 * Implementing Serializable lets instances be written with Java serialization, which works because
 * each field is a String.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Performance_Result implements Serializable {
    @SerializedName("question_count")
    private String question_count;

    @SerializedName("correct_count")
    private String correct_count;

    @SerializedName("skipped_count")
    private String skipped_count;

    @SerializedName("wrong_count")
    private String wrong_count;

    /**
     * total_time and total_allocated_time arrive as separate keys. Comparing time spent with time
     * allowed therefore means parsing both strings, in whatever units the JSON carries.
     */
    @SerializedName("total_time")
    private String total_time;

    @SerializedName("total_allocated_time")
    private String total_allocated_time;

    @SerializedName("total_mark")
    private String total_mark;

    /**
     * max_mark, min_mark and avg_mark sit beside total_mark, but none is derived from the others
     * here. The object holds exactly what the JSON gave, even if the values do not agree with one
     * another.
     */
    @SerializedName("max_mark")
    private String max_mark;

    @SerializedName("min_mark")
    private String min_mark;

    @SerializedName("avg_mark")
    private String avg_mark;

    @SerializedName("current_rank")
    private String current_rank;

    /**
     * total_exam is also a String. A caller turning it into a count must handle null and
     * non-numeric text, since Integer.parseInt throws NumberFormatException on either.
     */
    @SerializedName("total_exam")
    private String total_exam;

    @SerializedName("avg_time")
    private String avg_time;

    @SerializedName("max_time")
    private String max_time;

    @SerializedName("min_time")
    private String min_time;

    public String getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

    public String getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(String correct_count) {
        this.correct_count = correct_count;
    }

    public String getSkipped_count() {
        return skipped_count;
    }

    public void setSkipped_count(String skipped_count) {
        this.skipped_count = skipped_count;
    }

    public String getWrong_count() {
        return wrong_count;
    }

    public void setWrong_count(String wrong_count) {
        this.wrong_count = wrong_count;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getTotal_allocated_time() {
        return total_allocated_time;
    }

    public void setTotal_allocated_time(String total_allocated_time) {
        this.total_allocated_time = total_allocated_time;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(String total_mark) {
        this.total_mark = total_mark;
    }

    public String getMax_mark() {
        return max_mark;
    }

    public void setMax_mark(String max_mark) {
        this.max_mark = max_mark;
    }

    public String getMin_mark() {
        return min_mark;
    }

    public void setMin_mark(String min_mark) {
        this.min_mark = min_mark;
    }

    public String getAvg_mark() {
        return avg_mark;
    }

    public void setAvg_mark(String avg_mark) {
        this.avg_mark = avg_mark;
    }

    public String getCurrent_rank() {
        return current_rank;
    }

    public void setCurrent_rank(String current_rank) {
        this.current_rank = current_rank;
    }

    public String getTotal_exam() {
        return total_exam;
    }

    public void setTotal_exam(String total_exam) {
        this.total_exam = total_exam;
    }

    public String getAvg_time() {
        return avg_time;
    }

    public void setAvg_time(String avg_time) {
        this.avg_time = avg_time;
    }

    public String getMax_time() {
        return max_time;
    }

    public void setMax_time(String max_time) {
        this.max_time = max_time;
    }

    public String getMin_time() {
        return min_time;
    }

    public void setMin_time(String min_time) {
        this.min_time = min_time;
    }
}
