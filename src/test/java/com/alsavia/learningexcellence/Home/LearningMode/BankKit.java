package com.alsavia.learningexcellence.Home.LearningMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the question-bank tests: Home's preferences, the next screen, rows, scrolling and the backend's bookmarks. */
public final class BankKit {
    public static final int USER = 1003;

    private BankKit() {
    }

    /** Student 1003 of institute 40 and course 1, as Home leaves them. */
    public static void prefs() {
        AppHost.start();
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("user_and_institute_id", 0).edit().putInt("user_id", USER).putInt("institute_id", 40).commit();
        c.getSharedPreferences("laksya_course_id", 0).edit().putInt("course_id", 1).commit();
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle();
        return a;
    }

    /** The screen the app asked for last, checked and built. */
    public static <T extends Activity> T next(Class<T> cls) {
        return open(cls, nextIntent(cls));
    }

    public static Intent nextIntent(Class<?> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    public static View row(RecyclerView rv, int n) {
        rv.scrollToPosition(n);
        AppHost.settle();
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Scrolls the screen's nestedScroll to its end, as a person does, and lets the next page come. */
    public static void toBottom(Activity a) {
        NestedScrollView v = a.findViewById(R.id.nestedScroll);
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        v.scrollTo(0, v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight());
        AppHost.settle();
    }

    /** The ids the backend keeps bookmarked for the student, of a type. */
    public static List<Integer> marked(int type) throws Exception {
        AppHost.settle();
        List<Integer> ids = new ArrayList<>();
        for (Bm_List_Result r : ApiClient.getClient().create(ApiInterface.class).getBmList(ApiClient.apiKey, USER, type).execute().body().getBm_list_results()) {
            ids.add(r.getId());
        }
        return ids;
    }
}
