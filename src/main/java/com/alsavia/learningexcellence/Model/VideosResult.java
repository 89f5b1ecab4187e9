/*
 * One video entry, parsed by Gson from the JSON keys named on its fields and read through getters.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class VideosResult {
    @SerializedName("id")
    private int id;
    @SerializedName("sub_id")
    private int sub_id;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("bookmark_status")
    private int bookmark_status;

    public int getId() {
        return id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    /**
     * bookmark_status is the only field with a setter, so it alone can be changed after parsing;
     * every other value stays as received.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
