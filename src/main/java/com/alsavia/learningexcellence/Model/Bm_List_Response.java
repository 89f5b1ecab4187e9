/*
 * Holds a bookmark list reply: Gson fills status from "status" and the bookmarked items from
 * "result". An absent list stays null.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Bm_List_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Bm_List_Result> bm_list_results;

    public boolean isStatus() {
        return status;
    }

    public List<Bm_List_Result> getBm_list_results() {
        return bm_list_results;
    }
}
