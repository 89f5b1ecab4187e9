/*
 * Animates ViewPager pages for a depth effect. Pages at or left of centre stay full size in place,
 * while the page coming from the right fades in and grows from 75% scale, held still beneath.
 */
package com.alsavia.learningexcellence.Home.CurrentAffairs;

import android.view.View;

import com.eftimoff.viewpagertransformers.BaseTransformer;

public class DepthPageTransformer extends BaseTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        if (position <= 0f) {
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

        } else if (position <= 1f) {
            // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875, the alpha is 0.5, and the
            // page shifts back by half its width.
            final float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setAlpha(1f - position);
            view.setPivotY(0.5f * view.getHeight());
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        }
    }

}
