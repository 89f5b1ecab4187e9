/*
 * Holds the outcome of one attempted exam: average time and score as floats, and the correct,
 * wrong and unanswered counts and total time as ints.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class TExamHistory_Result {
    @SerializedName("avg_time")
    private float avg_time;
    @SerializedName("score")
    private float score;
    @SerializedName("correct")
    private int correct;
    @SerializedName("wrong")
    private int wrong;
    /**
     * The key here is "unanswered", where PracticeResult_Parentwise and CorrectAns_Result use
     * "skip".
     */
    @SerializedName("unanswered")
    private int unanswered;
    @SerializedName("total_time")
    private int total_time;

    public float getAvg_time() {
        return avg_time;
    }

    public float getScore() {
        return score;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getUnanswered() {
        return unanswered;
    }

    public int getTotal_time() {
        return total_time;
    }
}
