/*
 * Wraps a year list reply: status plus the "result" array read as Pq_Year_Result items, which is
 * null when the key is absent.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Pq_Year_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Pq_Year_Result> pq_year_results;

    public boolean isStatus() {
        return status;
    }

    public List<Pq_Year_Result> getPq_year_results() {
        return pq_year_results;
    }
}
