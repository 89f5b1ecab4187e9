/*
 * Carries a reply whose "result" is a single string rather than a list, alongside the status flag.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Q_Issue_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private String result;

    public boolean isStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
