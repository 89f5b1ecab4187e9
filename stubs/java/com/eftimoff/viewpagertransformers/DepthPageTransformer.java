// Stand-in for eftimoff's DepthPageTransformer: the served android-viewpager-transformers 1.0.1 implements
// the old support library's PageTransformer, so this one implements androidx's. Only the members this app calls.
package com.eftimoff.viewpagertransformers;

import android.view.View;

/**
 * Depth effect: the page leaving to the left slides away as usual; the page coming from the
 * right waits in place behind it, fading in and growing from a smaller size.
 */
public class DepthPageTransformer extends BaseTransformer {
    private static final float SMALLEST = 0.75f;

    @Override
    protected void onTransform(View view, float position) {
        if (position > 0f && position < 1f) {
            float scale = SMALLEST + (1f - SMALLEST) * (1f - position);
            view.setAlpha(1f - position);
            view.setTranslationX(-view.getWidth() * position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
