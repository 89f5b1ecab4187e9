// Stand-in for ViewPagerArrowIndicator (not served by any registry here): only the members this app calls.
package com.sembozdemir.viewpagerarrowindicator.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame around a pager. The app only holds a field of this type and binds no pager to it,
 * so it shows its children as a plain FrameLayout does.
 */
public class ViewPagerArrowIndicator extends FrameLayout {

    public ViewPagerArrowIndicator(Context context) {
        super(context);
    }

    public ViewPagerArrowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
