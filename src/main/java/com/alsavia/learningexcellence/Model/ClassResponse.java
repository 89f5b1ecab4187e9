/*
 * Gson reads one reply into two lists of Class_Model, split by key. Both lists share the same item
 * type, and either one is null when its key is absent.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;
import com.alsavia.learningexcellence.Home.Class_Model;
import java.util.List;

/**
 * Recorded class videos come under "result", scheduled classes under "scheduled".
 */
public class ClassResponse {
    /**
     * status is read through a getStatus getter and defaults to false when the key is missing.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Class_Model> classModels;
    @SerializedName("scheduled")
    private List<Class_Model> scheduledModels;

    public boolean getStatus() {
        return status;
    }

    public List<Class_Model> getClassModels() {
        return classModels;
    }

    public List<Class_Model> getScheduledModels() {
        return scheduledModels;
    }
}
