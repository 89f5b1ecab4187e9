package com.alsavia.learningexcellence.Home.PracticeMode;

import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.intent;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.nextIntent;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.open;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alsavia.learningexcellence.Home.Practice.Practice_3;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** D4: a right, a wrong and a timed-out question are scored (correct - wrong / 3) and reach the summary. */
@RunWith(RobolectricTestRunner.class)
public class PracticeModeTest {

    @Test
    public void scoresAndSubmitsToTheSummary() {
        prefs();
        PracticeMode p = open(PracticeMode.class, intent(PracticeMode.class).putExtra("type", 2).putExtra("sub_id", 22).putExtra("cls", 10));
        p.findViewById(R.id.option4).performClick();
        assertEquals("1.00", text(p, R.id.scoreTV));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        p.findViewById(R.id.option1).performClick();
        assertEquals("1", text(p, R.id.wrongTV));
        assertEquals("0.67", text(p, R.id.scoreTV));
        p.onNextClick(null);
        // The last question runs out of time: it counts as skipped and the exam is submitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        Intent summary = nextIntent(Practice_3.class);
        assertEquals(2, summary.getIntExtra("attend", 0));
        assertEquals(1, summary.getIntExtra("missed", 0));
        assertEquals(2, summary.getIntExtra("type", 0));
        assertEquals(3, ((List<?>) summary.getSerializableExtra("result")).size());
        Practice_3 result = open(Practice_3.class, summary);
        assertEquals("1", text(result, R.id.correctAnswer));
        assertEquals("1", text(result, R.id.unanswered));
        assertEquals("0.67", text(result, R.id.yourScore));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
