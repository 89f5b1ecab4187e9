/*
 * Carries a registration reply's success flag and message text. status reads false when the key is
 * missing.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
