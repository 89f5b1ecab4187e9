// Stand-in for EazeGraph's BarChart (not served by any registry here): only the members this app calls.
package org.eazegraph.lib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.eazegraph.lib.models.BarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the added bars side by side in their colours, scaled to the largest value, with each
 * bar's value above it and its label under it where these are shown.
 */
public class BarChart extends View {
    private final List<BarModel> bars = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showValues = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void addBar(BarModel bar) {
        bars.add(bar);
        invalidate();
    }

    public void clearChart() {
        bars.clear();
        invalidate();
    }

    /** No animation here: the bars are simply drawn at full height. */
    public void startAnimation() {
        invalidate();
    }

    public void setShowValues(boolean showValues) {
        this.showValues = showValues;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars.isEmpty()) {
            return;
        }
        float max = 0f;
        for (BarModel bar : bars) {
            max = Math.max(max, bar.getValue());
        }
        float line = textPaint.getTextSize() * 1.3f;
        float left = getPaddingLeft();
        float top = getPaddingTop() + line;
        float bottom = getHeight() - getPaddingBottom() - line;
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) bars.size();
        float barWidth = slot * 0.7f;
        for (int i = 0; i < bars.size(); i++) {
            BarModel bar = bars.get(i);
            float cx = left + slot * (i + 0.5f);
            float height = max > 0f ? (bottom - top) * Math.max(0f, bar.getValue()) / max : 0f;
            paint.setColor(bar.getColor());
            canvas.drawRect(cx - barWidth / 2f, bottom - height, cx + barWidth / 2f, bottom, paint);
            if (showValues && bar.canShowValue()) {
                canvas.drawText(bar.getText(), cx, bottom - height - line * 0.3f, textPaint);
            }
            if (bar.canShowLabel()) {
                canvas.drawText(bar.getText(), cx, bottom + line * 0.85f, textPaint);
            }
        }
    }
}
