/*
 * Holds a practice summary's rank as an int and its average time and score as floats, so
 * fractional values such as 12.5 are kept.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class PracticeSummeryResult {
    @SerializedName("rank")
    private int rank;
    @SerializedName("avg_time")
    private float avg_time;
    @SerializedName("score")
    private float score;

    public int getRank() {
        return rank;
    }

    public float getAvg_time() {
        return avg_time;
    }

    public float getScore() {
        return score;
    }
}
