/*
 * Wraps an institute album list reply: status plus "result" read as MyInsti_Album_Result items,
 * each with an id, image and title.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyInsti_Album_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<MyInsti_Album_Result> myInsti_album_results;

    public boolean isStatus() {
        return status;
    }

    public List<MyInsti_Album_Result> getMyInsti_album_results() {
        return myInsti_album_results;
    }
}
