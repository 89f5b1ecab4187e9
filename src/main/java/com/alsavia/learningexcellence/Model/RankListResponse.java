/*
 * Reads a rank reply: status, a single Ranklist_Model under rank, and a list of them under
 * rank_list. All three have getters only, so Gson is the sole source of their values.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import com.alsavia.learningexcellence.Home.SideMenu.RankList.Ranklist_Model;

import java.util.List;

public class RankListResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("rank")
    private Ranklist_Model rank;

    @SerializedName("rank_list")
    private List<Ranklist_Model> ranklistModels;

    public boolean getStatus() {
        return status;
    }

    public Ranklist_Model getRank() {
        return rank;
    }

    public List<Ranklist_Model> getRanklistModels() {
        return ranklistModels;
    }
}
