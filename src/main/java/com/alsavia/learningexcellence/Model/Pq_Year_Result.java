/*
 * Maps one year entry from JSON: pqyear and pqyear_id both parse as ints and default to 0 when
 * absent, and icon is a String. The class only stores these values and returns them.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Pq_Year_Result {
    @SerializedName("pqyear")
    private int pqyear;

    @SerializedName("pqyear_id")
    private int pqyear_id;

    @SerializedName("icon")
    private String icon;

    public int getPqyear() {
        return pqyear;
    }

    public void setPqyear(int pqyear) {
        this.pqyear = pqyear;
    }

    public int getPqyear_id() {
        return pqyear_id;
    }

    public void setPqyear_id(int pqyear_id) {
        this.pqyear_id = pqyear_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
