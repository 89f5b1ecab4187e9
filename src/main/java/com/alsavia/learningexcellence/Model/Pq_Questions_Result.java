/*
 * Holds one question as parsed by Gson: its text, answer, exam, district and year, a nested
 * PqOptions object under the options key, and int values for bookmark state and question type.
 * Most fields have both a getter and a setter. question_type and top_parent can only be read, so
 * they change only when new JSON is parsed.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Pq_Questions_Result {
    @SerializedName("id")
    private int id;

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    @SerializedName("pqexam")
    private String pqexam;

    @SerializedName("pqdist")
    private String pqdist;

    @SerializedName("pqyear")
    private int pqyear;

    /**
     * Null when the options key is absent, so callers must check for that before reading the
     * options.
     */
    @SerializedName("options")
    private PqOptions pqOptions;

    /**
     * Declared as an int rather than a boolean, so the JSON supplies a number here.
     * setBookmark_status changes only this object's field.
     */
    @SerializedName("bookmark_status")
    private int bookmark_status;

    @SerializedName("question_type")
    private int question_type;

    @SerializedName("top_parent")
    private String top_parent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getPqexam() {
        return pqexam;
    }

    public void setPqexam(String pqexam) {
        this.pqexam = pqexam;
    }

    public String getPqdist() {
        return pqdist;
    }

    public void setPqdist(String pqdist) {
        this.pqdist = pqdist;
    }

    public int getPqyear() {
        return pqyear;
    }

    public void setPqyear(int pqyear) {
        this.pqyear = pqyear;
    }

    public PqOptions getPqOptions() {
        return pqOptions;
    }

    public void setPqOptions(PqOptions pqOptions) {
        this.pqOptions = pqOptions;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public String getTop_parent() {
        return top_parent;
    }
}
