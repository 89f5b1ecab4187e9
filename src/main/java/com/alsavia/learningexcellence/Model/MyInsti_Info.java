/*
 * Holds an institute's contact details: image, name, number and email, all as strings.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class MyInsti_Info {
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    /**
     * number is kept as text, so any leading zeros or non-digit characters in it survive parsing.
     */
    @SerializedName("number")
    private String number;
    @SerializedName("email")
    private String email;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getEmail() {
        return email;
    }
}
