/*
 * Reads a status flag and the result array as a list of StudyMaterialModel. The list is null if
 * the result key is absent.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyMaterialResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private List<StudyMaterialModel> materials;

    public boolean getStatus() {
        return status;
    }

    public List<StudyMaterialModel> getMaterials() {
        return materials;
    }
}
