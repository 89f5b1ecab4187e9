/*
 * Carries the reply to an OTP step: success flag, message, action text, user id and institute id.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * action is "login" for a user who is already registered.
 */
public class OtpResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("action")
    private String action;
    @SerializedName("id")
    private int id;
    /**
     * institute_id is an int here, while HomeUser holds it as text. A missing key reads as 0, as
     * does a missing id.
     */
    @SerializedName("institute_id")
    private int institute_id;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }

    public int getId() {
        return id;
    }

    public int getInstitute_id() {
        return institute_id;
    }
}
