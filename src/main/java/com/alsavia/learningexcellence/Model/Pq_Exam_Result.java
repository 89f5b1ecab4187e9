/*
 * Maps one exam entry from JSON: pqexam_id is an int that stays 0 when its key is missing, pqexam
 * is a String, and icon is a String passed through untouched.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Pq_Exam_Result {
    @SerializedName("pqexam_id")
    private int pqexam_id;

    @SerializedName("pqexam")
    private String pqexam;

    @SerializedName("icon")
    private String icon;

    public int getPqexam_id() {
        return pqexam_id;
    }

    public void setPqexam_id(int pqexam_id) {
        this.pqexam_id = pqexam_id;
    }

    public String getPqexam() {
        return pqexam;
    }

    public void setPqexam(String pqexam) {
        this.pqexam = pqexam;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
