package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;

/** Steps shared by the institute and bookmark tests: tapping by text and counting rows. */
public final class InstituteKit {
    private InstituteKit() {
    }

    /** Taps the shown view with this text, as a person would. */
    public static void tap(View v, String text) {
        View hit = find(v, text);
        hit.performClick();
        AppHost.settle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    public static int rows(Activity a, int rvId) {
        return ((RecyclerView) a.findViewById(rvId)).getAdapter().getItemCount();
    }
}
