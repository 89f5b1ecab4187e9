/*
 * Holds a video list reply: Gson binds "status" to a primitive boolean, which is false when
 * absent, and "result" to a list that stays null when absent.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Videos_2_Response {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<Videos2_Result> videos2_result;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<Videos2_Result> getVideos2_result() {
        return videos2_result;
    }

    public void setVideos2_result(List<Videos2_Result> videos2_result) {
        this.videos2_result = videos2_result;
    }
}
