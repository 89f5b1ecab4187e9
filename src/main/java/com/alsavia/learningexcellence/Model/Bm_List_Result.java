/*
 * Carries one entry of a bookmark list as Gson reads it from JSON. Each field is bound to the key
 * in its annotation and is exposed by a getter, with no setters.
 */
package com.alsavia.learningexcellence.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One bookmarked item of any type; the keys that apply to its type are filled. id is the
 * bookmarked content's id and status its bookmark status.
 */
public class Bm_List_Result {
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private int status;
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("file_name")
    private String file_name;
    /**
     * question, answer and option1 to option3 describe a question entry. Only three options are
     * mapped here, unlike the four of Options.
     */
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    /**
     * sub_id is read as an int, so an entry without the key gets 0 rather than null.
     */
    @SerializedName("sub_id")
    private int sub_id;
    /**
     * thumbnail and video_url are plain strings, and an entry that lacks these keys leaves them
     * null.
     */
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("video_url")
    private String video_url;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public int getSub_id() {
        return sub_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideo_url() {
        return video_url;
    }
}
