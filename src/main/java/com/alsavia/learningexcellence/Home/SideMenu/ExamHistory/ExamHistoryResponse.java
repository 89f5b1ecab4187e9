/*
 * Gson target for the exam-history reply: the status flag and the "result" array as
 * ExamHistoryDetails_Model entries, left null when that key is absent.
 */
package com.alsavia.learningexcellence.Home.SideMenu.ExamHistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamHistoryResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<ExamHistoryDetails_Model> examHistoryDetails_models;

    public boolean isStatus() {
        return status;
    }

    public List<ExamHistoryDetails_Model> getExamHistoryDetails_models() {
        return examHistoryDetails_models;
    }
}
