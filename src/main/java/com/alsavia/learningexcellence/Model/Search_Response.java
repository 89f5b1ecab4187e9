/*
 * Wraps a search reply: status plus "result" read as Search_Result items, each with a heading,
 * description, url and type code.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Search_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Search_Result> search_results;

    public boolean isStatus() {
        return status;
    }

    public List<Search_Result> getSearch_results() {
        return search_results;
    }
}
