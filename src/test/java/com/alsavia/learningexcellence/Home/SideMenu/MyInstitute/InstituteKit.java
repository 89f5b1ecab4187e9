package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps shared by the institute and bookmark tests: Home's preferences, screens, rows. */
public final class InstituteKit {
    private InstituteKit() {
    }

    /** What Home leaves behind: this student of institute 40, and course 1. */
    public static void prefs(int userId) {
        AppHost.start();
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putInt("user_id", userId).putInt("institute_id", 40).putString("y_key", "k").commit();
        c.getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE).edit().putInt("course_id", 1).commit();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle();
        return a;
    }

    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen the app started last, checked and built. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent i = nextIntent();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    public static View row(RecyclerView rv, int n) {
        rv.scrollToPosition(n);
        AppHost.settle();
        return rv.findViewHolderForAdapterPosition(n).itemView;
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
