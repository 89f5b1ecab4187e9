/*
 * Wraps the reply to a bookmark request: a boolean status and a single Bookmark_Result object
 * under "result", which is null if the key is absent.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Bookmark_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private Bookmark_Result bookmark_result;

    public boolean isStatus() {
        return status;
    }

    public Bookmark_Result getBookmark_result() {
        return bookmark_result;
    }
}
