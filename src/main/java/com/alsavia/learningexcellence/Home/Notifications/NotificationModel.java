package com.alsavia.learningexcellence.Home.Notifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A notification, read from the notification list or built from an FCM data message with the same
 * keys. Serializable, since it travels to NotificationDetails as an Intent extra. status 0 is
 * unread.
 */
public class NotificationModel implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private int type;
    @SerializedName("status")
    private int status;
    @SerializedName("author")
    private String author;
    @SerializedName("file_name")
    private String fileName;

    public NotificationModel(int id, String image, String title, String message, int type, int status, String author, String fileName) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.message = message;
        this.type = type;
        this.status = status;
        this.author = author;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getAuthor() {
        return author;
    }

    public String getFileName() {
        return fileName;
    }
}
