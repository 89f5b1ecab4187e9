package com.alsavia.learningexcellence.Home.Videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the content screens' tests: Home's preferences, opening the next screen, tapping a row. */
public final class ContentKit {
    private ContentKit() {
    }

    /** The preferences Home leaves for the screens behind it: student 1001 of institute 40, the player key and a course. */
    public static void prefs(int courseId) {
        AppHost.start();
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putInt("user_id", 1001).putInt("institute_id", 40).putString("y_key", "k").commit();
        c.getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE).edit().putInt("course_id", courseId).commit();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle();
        return a;
    }

    /** The screen the app asked for last, checked and built. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Scrolls row n into view (which asks for the next page at the end) and returns its view. */
    public static android.view.View row(RecyclerView rv, int n) {
        rv.scrollToPosition(n);
        AppHost.settle();
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }
}
