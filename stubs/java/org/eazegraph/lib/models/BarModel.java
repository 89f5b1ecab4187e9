// Stand-in for EazeGraph's BarModel (not served by any registry here): only the members this app calls.
package org.eazegraph.lib.models;

/**
 * One bar: its value and colour, and whether its value (above the bar) and its label (under
 * the bar) are drawn. The callers give no legend text, so the label is the value itself.
 */
public class BarModel {
    private final float value;
    private final int color;
    private boolean showValue = true;
    private boolean showLabel = false;

    public BarModel(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    // Read by the chart when it draws.

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public boolean canShowValue() {
        return showValue;
    }

    public boolean canShowLabel() {
        return showLabel;
    }

    public String getText() {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
