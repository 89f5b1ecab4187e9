// Stand-in for MPAndroidChart's PieChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Draws the data set's values as pie slices in their colours, with a legend of the x labels
 * under the pie and the description at the bottom right.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private String description = "";
    private boolean drawSliceText = true;
    private int transparentCircleAlpha = 100;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = Math.max(0, Math.min(255, alpha));
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float lineHeight = textPaint.getTextSize() * 1.4f;
        PieDataSet set = data == null ? null : data.getDataSet();
        float total = 0f;
        if (set != null) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                total += Math.max(0f, set.getValue(i));
            }
        }
        textPaint.setColor(Color.DKGRAY);
        // With no positive values this stub writes "No chart data" in the centre, unlike
        // MPAndroidChart, whose default no-data text is "No chart data available.".
        if (total <= 0f) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data", getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, textPaint);
            return;
        }
        int count = set.getEntries().size();
        // The legend takes one line under the pie; the description one more.
        float pieHeight = h - lineHeight * (description.isEmpty() ? 1 : 2);
        // The selection shift only reserves room around the pie. No slice is ever highlighted,
        // since this stub handles no touches. MPAndroidChart's PieChart highlights a tapped slice
        // and lets the pie be rotated by dragging.
        float radius = Math.min(w, pieHeight) / 2f - set.getSelectionShift();
        if (radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + pieHeight / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        int nonZero = 0;
        for (int i = 0; i < count; i++) {
            if (set.getValue(i) > 0f) nonZero++;
        }
        // The slice space is a gap in pixels at the rim, turned into degrees.
        float gap = nonZero > 1 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
        float angle = -90f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float value = Math.max(0f, set.getValue(i));
            if (value <= 0f) continue;
            float sweep = 360f * value / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, Math.max(0.5f, sweep - gap), true, paint);
            String text = "";
            if (drawSliceText) text = data.getXVal(set.getXIndex(i));
            if (set.isDrawValuesEnabled()) text = (text + " " + format(value)).trim();
            if (!text.isEmpty()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                textPaint.setColor(Color.WHITE);
                canvas.drawText(text, cx + (float) Math.cos(mid) * radius * 0.6f,
                        cy + (float) Math.sin(mid) * radius * 0.6f, textPaint);
            }
            angle += sweep;
        }
        // Only the see-through circle is drawn over the slices. This stub leaves no hole in the
        // centre, which MPAndroidChart's PieChart draws by default.
        if (transparentCircleAlpha > 0) {
            paint.setColor(Color.argb(transparentCircleAlpha, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * 0.55f, paint);
        }

        // Legend: a colour square and the x label of each entry, in one row.
        float size = textPaint.getTextSize();
        float x = getPaddingLeft();
        float base = getPaddingTop() + pieHeight + size;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.DKGRAY);
        for (int i = 0; i < count; i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, base - size, x + size, base, paint);
            String label = data.getXVal(set.getXIndex(i));
            canvas.drawText(label, x + size * 1.4f, base, textPaint);
            x += size * 2.8f + textPaint.measureText(label);
        }
        if (!description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - size * 0.3f, textPaint);
        }
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
