/*
 * Opens a scored practice summary and checks that its correct, wrong and unanswered buttons each
 * start the matching list, holding exactly the one question of that kind. It also checks that a
 * failed request on the correct list hands on to ConnectionFail. Before each test the summary is
 * built from the answers "180", "11" and "null". shows() then reads the single row of whichever
 * list screen was started.
 */
package com.alsavia.learningexcellence.Home.Practice;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The correct, wrong and unanswered lists of one exam: 15 x 12 right, root of 144 wrong, unit of work skipped. */
@RunWith(RobolectricTestRunner.class)
public class AnswerListsTest {

    private Practice_3 summary;

    @Before
    public void setUp() {
        AppHost.signIn(1004, 40, 1);
        summary = ExamKit.summary(1004, "180", "11", "null");
    }

    /**
     * Asserts that the list has exactly one row and that its first row, bound with a height of
     * 2000, shows the given question text.
     */
    private static void shows(Activity list, int listId, String question) {
        RecyclerView rows = list.findViewById(listId);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(question, text(AppHost.row(rows, 0, 2000), R.id.question));
    }

    @Test
    public void correctAnswers() {
        summary.onClickCorrectAns(null);
        shows(AppHost.next(CorrectAnswer.class), R.id.correctRV, "15 × 12 =");
    }

    @Test
    public void aFailedReviewOpensConnectionFail() {
        // The same flow runs once with the outage at 500 and once at -1. In both cases
        // CorrectAnswer must still be started, and it must then start ConnectionFail.
        for (int outage : new int[]{500, -1}) {
            AppHost.outage = outage;
            summary.onClickCorrectAns(null);
            AppHost.next(CorrectAnswer.class);
            AppHost.nextIntent(ConnectionFail.class);
        }
    }

    @Test
    public void wrongAnswers() {
        summary.onClickWrongAns(null);
        shows(AppHost.next(WrongAnswers.class), R.id.wrongRV, "What is the square root of 144?");
    }

    @Test
    public void unanswered() {
        summary.onClickUnanswered(null);
        shows(AppHost.next(UnAnswered.class), R.id.unansweredRV, "What is the SI unit of work?");
    }
}
