/*
 * Holds one parent entry from JSON: the sub_name key is exposed through getSubject and setSubject,
 * and the int top_parent key through getParent_id and setParent_id. The class is Serializable.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PracticeSummery_Parent implements Serializable {
    @SerializedName("sub_name")
    private String sub_name;

    @SerializedName("top_parent")
    private int top_parent;


    public int getParent_id() {
        return top_parent;
    }

    public void setParent_id(int top_parent) {
        this.top_parent = top_parent;
    }

    public String getSubject() {
        return sub_name;
    }

    public void setSubject(String sub_name) {
        this.sub_name = sub_name;
    }
}
