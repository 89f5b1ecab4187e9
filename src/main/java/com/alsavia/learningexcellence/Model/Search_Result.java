package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * type: 1 capsule, 3 notes, 4 previous question, 5 video, 6 SCERT, 7 question. url is the
 * file name or video link that the item opens.
 */
public class Search_Result {
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private int type;

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
