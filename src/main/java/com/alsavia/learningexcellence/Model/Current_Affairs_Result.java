/*
 * A Gson model for one current-affairs item, with its text, image name, date and bookmark fields,
 * plus the nested list of questions under "questions". Every field is filled by its JSON key
 * through @SerializedName, so Java names such as current_afairs_questions can differ from the
 * keys. Int fields left out of the JSON read as 0, and strings and the list read as null.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Current_Affairs_Result {

    @SerializedName("id")
    private int id;
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("question_type")
    private int question_type;
    @SerializedName("bookmark_type")
    private int bookmark_type;
    /**
     * The date is kept as the raw string from the server and is never parsed here.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("bookmark_status")
    private int bookmark_status;
    /**
     * Maps the "questions" array. It stays null, not empty, when the key is absent.
     */
    @SerializedName("questions")
    private List<Current_Afairs_Questions> current_afairs_questions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public int getBookmark_type() {
        return bookmark_type;
    }

    public void setBookmark_type(int bookmark_type) {
        this.bookmark_type = bookmark_type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }

    public List<Current_Afairs_Questions> getCurrent_afairs_questions() {
        return current_afairs_questions;
    }

    public void setCurrent_afairs_questions(List<Current_Afairs_Questions> current_afairs_questions) {
        this.current_afairs_questions = current_afairs_questions;
    }
}
