/*
 * Wraps a current-affairs list reply: status and the "result" array as Current_Affairs_Result
 * items, the type that the home and institute current-affair models extend.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Current_Affairs_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Current_Affairs_Result> current_affairs_results;

    public boolean isStatus() {
        return status;
    }

    public List<Current_Affairs_Result> getCurrent_affairs_results() {
        return current_affairs_results;
    }
}
