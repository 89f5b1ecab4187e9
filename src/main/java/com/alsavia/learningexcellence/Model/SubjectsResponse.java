/*
 * Wraps a subjects reply: Gson reads status and maps the result array into SubjectsResult items,
 * each with a getter and setter. An absent result key leaves the list null.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectsResponse {
    @SerializedName("status")
    private boolean status;



    @SerializedName("result")
    private List<SubjectsResult> subjectsResults;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<SubjectsResult> getSubjectsResults() {
        return subjectsResults;
    }

    public void setSubjectsResults(List<SubjectsResult> subjectsResults) {
        this.subjectsResults = subjectsResults;
    }

}
