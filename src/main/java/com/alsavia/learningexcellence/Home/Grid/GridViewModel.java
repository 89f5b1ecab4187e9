package com.alsavia.learningexcellence.Home.Grid;

/**
 * One tile of the home menu grid: a drawable resource and its label.
 */
public class GridViewModel {

    private int images;
    private String labels;

    public GridViewModel(int images, String labels) {
        this.images = images;
        this.labels = labels;
    }

    public int getImages() {
        return images;
    }

    public String getLabels() {
        return labels;
    }
}
