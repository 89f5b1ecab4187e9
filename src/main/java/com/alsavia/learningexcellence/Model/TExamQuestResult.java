/*
 * Holds one exam question as Gson parses it from the server, with ids, text, type, options,
 * subject id and answer each bound to a snake_case JSON key through SerializedName.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class TExamQuestResult {
    @SerializedName("exam_id")
    private int exam_id;
    @SerializedName("top_parent")
    private String top_parent;
    @SerializedName("question_id")
    private int question_id;
    @SerializedName("question")
    private String question;
    /**
     * q_type is kept as a raw int, and a key missing from the JSON leaves it at 0, as with the
     * other int fields.
     */
    @SerializedName("q_type")
    private int q_type;
    /**
     * Options is parsed as a nested JSON object under the "options" key and stays null when that
     * key is absent.
     */
    @SerializedName("options")
    private Options options;
    @SerializedName("sub_id")
    private int sub_id;
    /**
     * answer and top_parent stay null when their keys are missing, so callers comparing them must
     * check for null first.
     */
    @SerializedName("answer")
    private String answer;

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public String getTop_parent() {
        return top_parent;
    }

    public void setTop_parent(String top_parent) {
        this.top_parent = top_parent;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getQ_type() {
        return q_type;
    }

    public void setQ_type(int q_type) {
        this.q_type = q_type;
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public int getSub_id() {
        return sub_id;
    }

    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
