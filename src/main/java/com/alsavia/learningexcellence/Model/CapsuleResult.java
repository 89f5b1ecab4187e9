/*
 * Holds one capsule as read from JSON: its text, file name, id, bookmark state and subject name.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class CapsuleResult {
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("file_name")
    private String file_name;
    /**
     * capsules_id and bookmark_status are ints, so missing keys read as 0.
     */
    @SerializedName("capsules_id")
    private int capsules_id;
    @SerializedName("bookmark_status")
    private int bookmark_status;
    @SerializedName("sub_name")
    private String sub_name;

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getCapsules_id() {
        return capsules_id;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    /**
     * The only setter here. It changes bookmark_status on this object only and sends nothing
     * anywhere.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }

    public String getSub_name() {
        return sub_name;
    }
}
