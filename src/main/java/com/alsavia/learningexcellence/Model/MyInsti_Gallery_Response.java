/*
 * Wraps an album's photo list: status plus "result" read as MyInsti_Gallery_Result items, which
 * share the id, image and title keys of MyInsti_Album_Result.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyInsti_Gallery_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<MyInsti_Gallery_Result> myInsti_gallery_results;

    public boolean isStatus() {
        return status;
    }

    public List<MyInsti_Gallery_Result> getMyInsti_gallery_results() {
        return myInsti_gallery_results;
    }
}
