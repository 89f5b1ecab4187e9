package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import androidx.annotation.DrawableRes;

/**
 * One bookmarked class row: an image, a file name and the bookmark icon, both images given as
 * drawable resource ids.
 */
public class BookmarkClasses_Model {

    private int id, image, bookmarkIcon;
    private String fileName;

    public BookmarkClasses_Model(int id, @DrawableRes int image, String fileName, @DrawableRes int bookmarkIcon) {
        this.id = id;
        this.image = image;
        this.fileName = fileName;
        this.bookmarkIcon = bookmarkIcon;
    }

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getFileName() {
        return fileName;
    }

    public int getBookmarkIcon() {
        return bookmarkIcon;
    }
}
