/*
 * Opens the stored result of a past exam by its id and checks the score, the correct count and the
 * grade. It then checks that the subject-wise button opens the breakdown for the same exam. The id
 * travels as a string both into this screen and on to the breakdown.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TodaysExam_HistoryTest {

    @Test
    public void aPastExamShowsTheStoredResult() {
        AppHost.signIn(1003, 40, 1); // weekly mathematics test: nine right, one wrong
        TodaysExam_History past = Robolectric.buildActivity(TodaysExam_History.class, new Intent().putExtra("exam_id", "201")).setup().get();
        AppHost.settle();
        assertEquals("8.67", text(past, R.id.yourScore));
        assertEquals("9", text(past, R.id.correctAnswer));
        assertEquals("Excellent", text(past, R.id.rank));
        // The handler is called directly with a null view, which works only while it does not use
        // that argument.
        past.onClickSubWise(null);
        Intent subjects = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PracticeSummerySub_Subwise.class.getName(), subjects.getComponent().getClassName());
        assertEquals("201", subjects.getStringExtra("exam_id"));
    }
}
