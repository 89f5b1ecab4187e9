// Stand-in for eftimoff's BaseTransformer: the served android-viewpager-transformers 1.0.1 implements
// the old support library's PageTransformer, so this one implements androidx's. Only the members this app calls.
package com.eftimoff.viewpagertransformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Puts each page back to its plain state, then lets the subclass transform it. With paging
 * disabled the pager's slide is cancelled, so pages stay in place and only the subclass's
 * effect shows.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    /** Transforms a page; position 0 is the current page, -1 the one to its left, 1 to its right. */
    protected abstract void onTransform(View view, float position);

    /** Whether pages slide with the pager as usual. */
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setTranslationY(0f);
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        onTransform(page, position);
    }
}
