package com.alsavia.learningexcellence.Home.LearningMode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Shared steps of the question-bank tests: their student, intents, scrolling and the backend's bookmarks. */
public final class BankKit {
    /** The student the question-bank tests sign in as (AppHost.signIn(USER, 40, 1)), whose bookmarks marked() reads. */
    public static final int USER = 1003;

    private BankKit() {
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Scrolls the screen's nestedScroll to its end, as a person does, and lets the next page come. */
    public static void toBottom(Activity a) {
        NestedScrollView v = a.findViewById(R.id.nestedScroll);
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        v.scrollTo(0, v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight());
        AppHost.settle();
    }

    /** Taps each option of every row: one that opens related answers hands on that option's own text as the answer. */
    public static void assertOptionsOpenTheirOwnAnswer(RecyclerView list) {
        for (int n = 0; n < list.getAdapter().getItemCount(); n++) {
            for (int id : new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}) {
                TextView option = AppHost.row(list, n).findViewById(id);
                option.performClick();
                Intent related = AppHost.nextIntent();
                if (related != null) assertEquals(option.getText().toString(), related.getStringExtra("answer"));
            }
        }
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
