/*
 * A Gson holder for an FCM update reply, where status is a string rather than a boolean. No
 * accessors are declared.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class FcmUpdateResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private String result;
}
