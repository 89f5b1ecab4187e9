/*
 * Gson envelope of a video-list reply: status flags success, and the "result" array is parsed into
 * VideosResult items.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VideosResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<VideosResult> videosResults;

    public boolean getStatus() {
        return status;
    }

    public List<VideosResult> getVideosResults() {
        return videosResults;
    }
}
