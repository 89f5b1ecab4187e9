/*
 * Checks that the practice summary shows the rank and score for each set of answers, and that its
 * answer buttons start their lists for this exam. Three summaries are built with ExamKit. All
 * three right gives Excellent and 3.0, one right and two wrong gives Very Weak, and two right with
 * one skipped gives Good, 2.0 and one unanswered.
 */
package com.alsavia.learningexcellence.Home.Practice;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Practice_3Test {

    @Test
    public void theSummaryShowsTheBackendsScoreAndLevelAndOpensDetailsOfThatExam() {
        AppHost.signIn(1003, 40, 1);
        Practice_3 all = ExamKit.summary(1003, "180", "12", "joule");
        assertEquals("Excellent", text(all, R.id.rank));
        assertEquals("3.0", text(all, R.id.yourScore));
        assertEquals("Very Weak", text(ExamKit.summary(1003, "180", "11", "pascal"), R.id.rank));
        Practice_3 two = ExamKit.summary(1003, "180", "12", "null");
        assertEquals("Good", text(two, R.id.rank));
        assertEquals("2.0", text(two, R.id.yourScore));
        assertEquals("1", text(two, R.id.unanswered));

        two.onClickCorrectAns(null);
        Intent correct = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CorrectAnswer.class.getName(), correct.getComponent().getClassName());
        assertNotNull(correct.getStringExtra("exam_id"));
        // This summary has both answers right and one skipped, so there are no wrong answers and
        // onClickWrongAns must start nothing.
        two.onClickWrongAns(null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
