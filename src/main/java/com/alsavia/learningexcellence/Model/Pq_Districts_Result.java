/*
 * Maps one district entry from JSON: pqdist is a String, pqdist_id is an int that stays 0 when its
 * key is missing, and icon is a String passed through untouched.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Pq_Districts_Result {
    @SerializedName("pqdist")
    private String pqdist;

    @SerializedName("pqdist_id")
    private int pqdist_id;

    @SerializedName("icon")
    private String icon;

    public String getPqdist() {
        return pqdist;
    }

    public void setPqdist(String pqdist) {
        this.pqdist = pqdist;
    }

    public int getPqdist_id() {
        return pqdist_id;
    }

    public void setPqdist_id(int pqdist_id) {
        this.pqdist_id = pqdist_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
