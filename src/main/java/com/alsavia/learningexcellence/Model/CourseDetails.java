/*
 * Pairs a course's numeric id with its name, both read from JSON. A missing id reads as 0.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

public class CourseDetails {
    @SerializedName("course_id")
    private int course_id;
    @SerializedName("course")
    private String course;

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse() {
        return course;
    }
}
