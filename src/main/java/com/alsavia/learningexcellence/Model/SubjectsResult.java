/*
 * Holds one subject: its int id, child flag, name and icon, read from JSON with getters only.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * sub is 1 when the subject has children of its own.
 */
public class SubjectsResult {
    @SerializedName("sub_id")
    private int sub_id;
    /**
     * sub is an int, not a boolean, so a missing key reads as 0, not 1.
     */
    @SerializedName("sub")
    private int sub;
    @SerializedName("sub_name")
    private String sub_name;
    @SerializedName("icon")
    private String icon;

    public int getSub_id() {
        return sub_id;
    }

    public int getSub() {
        return sub;
    }

    public String getSub_name() {
        return sub_name;
    }

    public String getIcon() {
        return icon;
    }
}
