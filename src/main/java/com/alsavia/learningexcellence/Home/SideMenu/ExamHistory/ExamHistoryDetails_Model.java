/*
 * Holds one exam-history entry as Gson fills it from JSON, each field taking the key named in its
 * SerializedName. Every value is kept as a string, including counts, times and the score, so the
 * adapter parses them and falls back to defaults when parsing fails. Several keys differ from the
 * field names: duration fills totalTime, total_time fills timeTaken and unanswered fills skipped.
 */
package com.alsavia.learningexcellence.Home.SideMenu.ExamHistory;

import com.google.gson.annotations.SerializedName;

public class ExamHistoryDetails_Model {
    @SerializedName("date")
    private String date;
    @SerializedName("name")
    private String exam_name;
    @SerializedName("total_qus")
    private String totalQuest;
    @SerializedName("duration")
    private String totalTime;
    @SerializedName("score")
    private String score;
    @SerializedName("correct")
    private String correct;
    @SerializedName("wrong")
    private String wrong;
    @SerializedName("unanswered")
    private String skipped;
    /**
     * The adapter treats this value as seconds and splits it into minutes and seconds for display.
     */
    @SerializedName("total_time")
    private String timeTaken;
    /**
     * examId has a getter but no setter, so only deserialization fills it; the adapter passes it
     * on as the exam_id extra.
     */
    @SerializedName("exam_id")
   private String  examId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getTotalQuest() {
        return totalQuest;
    }

    public void setTotalQuest(String totalQuest) {
        this.totalQuest = totalQuest;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getWrong() {
        return wrong;
    }

    public void setWrong(String wrong) {
        this.wrong = wrong;
    }

    public String getSkipped() {
        return skipped;
    }

    public void setSkipped(String skipped) {
        this.skipped = skipped;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getExamId() {
        return examId;
    }
}
