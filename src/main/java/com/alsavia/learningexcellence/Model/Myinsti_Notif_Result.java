/*
 * Holds one notification's title and message text, read from JSON and exposed through getters
 * only.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Myinsti_Notif_Result {
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
