/*
 * Gson data holder for one exam in a day's exam list. Each field is filled from the JSON key named
 * in its SerializedName. The class has getters only, so values stay as parsed. Its four time
 * strings keep the differing formats they arrive in, so any comparison or display must parse each
 * one with its own pattern.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * date is yyyy-MM-dd; date_time (start) and date_time2 (end) are dd.MM.yyyy, HH:mm:ss; endtime is
 * yyyy-MM-dd HH:mm:ss; duration is in minutes.
 */
public class TodayExamList {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("total_ques")
    private int total_ques;
    @SerializedName("total_mark")
    private int total_mark;
    @SerializedName("duration")
    private int duration;
    @SerializedName("date")
    private String date;
    @SerializedName("date_time")
    private String dateTime;
    @SerializedName("date_time2")
    private String dateTime2;
    @SerializedName("endtime")
    private String endtime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotal_ques() {
        return total_ques;
    }

    public int getTotal_mark() {
        return total_mark;
    }

    public int getDuration() {
        return duration;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDateTime2() {
        return dateTime2;
    }

    public String getEndtime() {
        return endtime;
    }
}
