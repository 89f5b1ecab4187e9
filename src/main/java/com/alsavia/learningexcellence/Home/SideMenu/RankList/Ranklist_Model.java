package com.alsavia.learningexcellence.Home.SideMenu.RankList;

import com.google.gson.annotations.SerializedName;

/**
 * One student's place in an exam. image is a file name under the student photo folder.
 */
public class Ranklist_Model {
    @SerializedName("rank")
    private int rank;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
