/*
 * A Gson model for a bookmark reply, with an int status and the "id_of_con" value, both filled
 * straight into the fields by their JSON keys. A missing key leaves 0.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class Bookmark_Result {

    @SerializedName("status")
    private int status;
    @SerializedName("id_of_con")
    private int id_of_con;

    public int getId_of_con() {
        return id_of_con;
    }

    public void setId_of_con(int id_of_con) {
        this.id_of_con = id_of_con;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
