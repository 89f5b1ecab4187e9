// Stand-in for MPAndroidChart's PieDataSet (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie and how they are drawn. Colours apply to the entries in order.
 */
public class PieDataSet {
    private static final int DEFAULT_COLOR = 0xff8ceaff;

    private final List<Entry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
        colors.add(DEFAULT_COLOR);
    }

    public void resetColors() {
        colors.clear();
    }

    public void addColor(int color) {
        colors.add(color);
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = Math.max(0f, sliceSpace);
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = Math.max(0f, selectionShift);
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    // Read by the chart when it draws.

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** The colour of the entry at position i; with no colours left a plain grey. */
    public int getColor(int i) {
        return colors.isEmpty() ? 0xff9e9e9e : colors.get(i % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Room the chart keeps free around the pie for a highlighted slice. */
    public float getSelectionShift() {
        return highlightEnabled ? selectionShift : 0f;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getValue(int i) {
        return entries.get(i).getVal();
    }

    public int getXIndex(int i) {
        return entries.get(i).getXIndex();
    }
}
