/*
 * Holds one exam of a list: an int id, date text, rank, name and two status ints. ExamListResult
 * extends it unchanged.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * date is yyyy-MM-dd.
 */
public class TExamListResult {
    @SerializedName("id")
    private int id;
    /**
     * date stays a string, so Gson never rejects an unexpected format.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("rank")
    private int rank;
    @SerializedName("name")
    private String name;
    /**
     * expired_status and attend_status are ints read as sent, and a missing key reads as 0.
     */
    @SerializedName("expired_status")
    private int expired_status;
    @SerializedName("attend_status")
    private int attend_status;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public int getExpired_status() {
        return expired_status;
    }

    public int getAttend_status() {
        return attend_status;
    }
}
