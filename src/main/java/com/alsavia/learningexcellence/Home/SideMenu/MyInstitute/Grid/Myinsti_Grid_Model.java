package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Grid;

import androidx.annotation.DrawableRes;

/**
 * One cell of the institute menu grid: a drawable and its label.
 */
public class Myinsti_Grid_Model {

    private int id;
    private int images;
    private String labels;

    public Myinsti_Grid_Model(int id, @DrawableRes int images, String labels) {
        this.id = id;
        this.images = images;
        this.labels = labels;
    }

    @DrawableRes
    public int getImages() {
        return images;
    }

    public String getLabels() {
        return labels;
    }
}
