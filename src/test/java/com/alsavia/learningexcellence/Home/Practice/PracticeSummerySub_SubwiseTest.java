/*
 * Follows the subject-wise breakdown of a scored practice. The summary opens a two-row subject
 * list, and tapping the first row fills in its figures. That row's wrong-answers area starts
 * WrongAnswers for the summary's exam, and its performance label opens a further subject-wise
 * list. Each screen is built from the intent the previous one started.
 */
package com.alsavia.learningexcellence.Home.Practice;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PracticeSummerySub_SubwiseTest {

    @Test
    public void aSubjectRowFetchesItsPartsWhichOpenTheListsAndItsSubjects() {
        AppHost.signIn(1001, 40, 1);
        Practice_3 summary = ExamKit.summary(1001, "180", "11", "null");
        summary.onClickSubWise(null);
        PracticeSummerySub_Subwise subjects = AppHost.next(PracticeSummerySub_Subwise.class);
        RecyclerView rows = subjects.findViewById(R.id.subsRV);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The row is fetched again after the click and settle, and only that fresh row is checked.
        AppHost.row(rows, 0, 3000).performClick();
        AppHost.settle();
        View maths = AppHost.row(rows, 0, 3000);
        // Expects 2 questions with 1 wrong, which matches ExamKit.summary: the first two records
        // share subject 11, and one of them was answered 11 instead of 12.
        assertEquals("Mathematics", text(maths, R.id.name));
        assertEquals("2", text(maths, R.id.totalQuest));
        assertEquals("1", text(maths, R.id.wrongAns));

        maths.findViewById(R.id.wrongLyt).performClick();
        Intent wrong = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WrongAnswers.class.getName(), wrong.getComponent().getClassName());
        // The exam id is read back from the summary activity, so the wrong list must be started
        // for the same exam the summary holds.
        assertEquals(summary.exam_id, wrong.getStringExtra("exam_id"));
        maths.findViewById(R.id.performanceTV).performClick();
        PracticeSummerySub_Subwise deeper = AppHost.next(PracticeSummerySub_Subwise.class);
        assertEquals("Arithmetic", text(AppHost.row(deeper.findViewById(R.id.subsRV), 0, 3000), R.id.name));
    }
}
