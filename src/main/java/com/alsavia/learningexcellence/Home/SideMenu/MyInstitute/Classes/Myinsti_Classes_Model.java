package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Classes;

import androidx.annotation.DrawableRes;

/**
 * One class row built in place by Myinsti_Classes: a drawable and a title.
 */
public class Myinsti_Classes_Model {

    private int id;
    private int image;
    private String text;

    public Myinsti_Classes_Model(int id, @DrawableRes int image, String text) {
        this.id = id;
        this.image = image;
        this.text = text;
    }

    @DrawableRes
    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
