/*
 * Holds one live class as read from JSON: title, date, start time, end time and link, all as
 * strings.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * date is yyyy-MM-dd and the times are HH:mm:ss, the pattern the adapter parses.
 */
public class LiveClassResult {
    @SerializedName("title")
    private String title;
    /**
     * Gson does no date conversion here, so a value in another pattern is only caught when the
     * adapter parses it.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("start_time")
    private String start_time;
    @SerializedName("end_time")
    private String end_time;
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLink() {
        return link;
    }
}
