// Stand-in for MPAndroidChart's Entry (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

/**
 * One value of a data set and the index of its x label.
 */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    float getVal() {
        return val;
    }

    int getXIndex() {
        return xIndex;
    }
}
