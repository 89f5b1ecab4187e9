// Stand-in for MPAndroidChart's PieData (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels and the one data set of a pie chart.
 */
public class PieData {
    private final List<String> xVals;
    private final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** The label for an entry's x index, or "" when there is none. */
    public String getXVal(int xIndex) {
        return xIndex >= 0 && xIndex < xVals.size() && xVals.get(xIndex) != null ? xVals.get(xIndex) : "";
    }
}
