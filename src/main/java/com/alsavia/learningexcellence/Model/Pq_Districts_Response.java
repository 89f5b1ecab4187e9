/*
 * Wraps a district list reply: status plus the "result" array read as Pq_Districts_Result items.
 * The list stays null when the key is absent.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Pq_Districts_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Pq_Districts_Result> pq_districts_results;

    public boolean isStatus() {
        return status;
    }

    public List<Pq_Districts_Result> getPq_districts_results() {
        return pq_districts_results;
    }
}
