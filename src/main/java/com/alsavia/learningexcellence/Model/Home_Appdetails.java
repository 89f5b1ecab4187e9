/*
 * Holds the app's icon and name as plain strings read from the "app_icon" and "app_name" keys.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Home_Appdetails {
    @SerializedName("app_icon")
    private String app_icon;
    @SerializedName("app_name")
    private String app_name;

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_name() {
        return app_name;
    }
}
