/*
 * Holds one subject's breakdown of an exam as read from JSON, with getters only. Subwise_Result
 * extends it.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One subject's share of an exam. p_status 1..6 runs from very weak to excellent; the times
 * are seconds.
 */
public class PracticeResult_Parentwise {
    @SerializedName("subject")
    private String subject;
    @SerializedName("sub_id")
    private int sub_id;
    @SerializedName("p_status")
    private int p_status;
    @SerializedName("total_qs")
    private int total_qs;
    /**
     * correct, skip and wrong are separate keys. Nothing here checks that they add up to total_qs.
     */
    @SerializedName("correct")
    private int correct;
    @SerializedName("skip")
    private int skip;
    @SerializedName("wrong")
    private int wrong;
    /**
     * mark is a float, so fractional marks such as 2.5 survive. Every other number here is an int.
     */
    @SerializedName("mark")
    private float mark;
    /**
     * time and total_time are whole seconds held as ints. Turning a value such as 150 into 2:30 is
     * left to whatever reads them.
     */
    @SerializedName("time")
    private int time;
    @SerializedName("total_time")
    private int total_time;

    public String getSubject() {
        return subject;
    }

    public int getSub_id() {
        return sub_id;
    }

    public int getP_status() {
        return p_status;
    }

    public int getTotal_qs() {
        return total_qs;
    }

    public int getCorrect() {
        return correct;
    }

    public int getSkip() {
        return skip;
    }

    public int getWrong() {
        return wrong;
    }

    public float getMark() {
        return mark;
    }

    public int getTime() {
        return time;
    }

    public int getTotal_time() {
        return total_time;
    }
}
