/*
 * Holds one note: heading, description, file name, int id and bookmark state. It mirrors
 * CapsuleResult without the subject name.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class NotesResult {
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("file_name")
    private String file_name;
    @SerializedName("notes_id")
    private int notes_id;
    @SerializedName("bookmark_status")
    private int bookmark_status;

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getNotes_id() {
        return notes_id;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    /**
     * Changes bookmark_status on this object only. The id and other keys stay as parsed, so the
     * same item can be shown with its new state.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
