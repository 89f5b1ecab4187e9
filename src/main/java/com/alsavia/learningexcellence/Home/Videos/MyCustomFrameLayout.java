/*
 * A FrameLayout that runs its own click handling on each finger lift after a press, while still
 * passing every touch event on to its children.
 */
package com.alsavia.learningexcellence.Home.Videos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyCustomFrameLayout extends FrameLayout {

    private boolean actionDownReceived = false;

    public MyCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                actionDownReceived = true;
                break;
            case MotionEvent.ACTION_UP:
                if (actionDownReceived) {

                    // This runs before the normal dispatch, so a click listener on this layout
                    // fires even when a child takes the touch.
                    performClick();
                }
        }
        return super.dispatchTouchEvent(ev);
    }
}
