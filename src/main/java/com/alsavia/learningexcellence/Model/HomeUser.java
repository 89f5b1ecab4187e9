package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * id is an Integer, so a user without an id reads as null. institute_id is text holding a
 * whole number (-1 when the user has no institute).
 */
public class HomeUser {
    @SerializedName("id")
    private Integer id;
    @SerializedName("user_name")
    private String user_name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("institute_id")
    private String institute_id;
    @SerializedName("address")
    private String address;
    @SerializedName("prof_image")
    private String prof_image;

    public Integer getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getInstitute_id() {
        return institute_id;
    }

    public String getAddress() {
        return address;
    }

    public String getProf_image() {
        return prof_image;
    }
}
