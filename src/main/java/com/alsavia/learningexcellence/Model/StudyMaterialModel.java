/*
 * Maps one study-material entry from JSON through read-only getters. The files key lands in the
 * file field, and date stays the raw String the JSON held, with no parsing into a date type.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class StudyMaterialModel {
    @SerializedName("id")
    private int id;

    @SerializedName("institute_id")
    private int instituteId;

    @SerializedName("title")
    private String title;

    @SerializedName("date")
    private String date;

    @SerializedName("files")
    private String file;

    public int getId() {
        return id;
    }

    public int getInstituteId() {
        return instituteId;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getFile() {
        return file;
    }
}
