/*
 * Serializable record of one answered question: its ids, time taken, status, selected answer,
 * date, exam type and question type, user and exam. Each field has an @SerializedName key, so Gson
 * reads and writes the names given there rather than the Java names. For example, userId and
 * examId appear as "user_id" and "exam_id". Getters return fields unchanged, and setters exist for
 * every field except userId and examId.
 */
package com.alsavia.learningexcellence.Home.Practice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultData_Model implements Serializable {
    @SerializedName("question_id")
    private int question_id;
    @SerializedName("sub_id")
    private int sub_id;
    @SerializedName("top_parent")
    private String top_parent;
    /**
     * The only long field. Every other numeric field is an int.
     */
    @SerializedName("time_taken")
    private long time_taken;
    @SerializedName("q_status")
    private int q_status;
    @SerializedName("selected")
    private String selected;
    @SerializedName("date")
    private String date;
    @SerializedName("exam_type")
    private int exam_type;
    @SerializedName("q_type")
    private int q_type;
    /**
     * The JSON key differs from the Java name. Renaming the field keeps the key "user_id" because
     * of this annotation.
     */
    @SerializedName("user_id")
    private int userId;
    /**
     * Stored as a String, matching the String exam ids the screens pass around.
     */
    @SerializedName("exam_id")
    private String examId;

    /**
     * Arguments follow the field declaration order. Several neighbours are ints, so swapping two
     * of them still compiles and silently stores wrong values.
     */
    public ResultData_Model(int question_id, int sub_id, String top_parent, long time_taken, int q_status, String selected, String date, int exam_type, int q_type, int userId, String examId) {
        this.question_id = question_id;
        this.sub_id = sub_id;
        this.top_parent = top_parent;
        this.time_taken = time_taken;
        this.q_status = q_status;
        this.selected = selected;
        this.date = date;
        this.exam_type = exam_type;
        this.q_type = q_type;
        this.userId = userId;
        this.examId=examId;
    }


    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }

    public String getTop_parent() {
        return top_parent;
    }

    public void setTop_parent(String top_parent) {
        this.top_parent = top_parent;
    }

    public long getTime_taken() {
        return time_taken;
    }

    public void setTime_taken(long time_taken) {
        this.time_taken = time_taken;
    }

    public int getQ_status() {
        return q_status;
    }

    public void setQ_status(int q_status) {
        this.q_status = q_status;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getExam_type() {
        return exam_type;
    }

    public void setExam_type(int exam_type) {
        this.exam_type = exam_type;
    }

    public int getQ_type() {
        return q_type;
    }

    public void setQ_type(int q_type) {
        this.q_type = q_type;
    }

    /**
     * userId and examId have no setters. They change only through the constructor or when Gson
     * fills fields by reflection.
     */
    public int getUserId() {
        return userId;
    }

    public String getExamId() {
        return examId;
    }
}
