/*
 * Drives PracticeMode through four behaviours: scoring and submitting, loading questions by caller
 * type, paging past a failed load, and a countdown after the screen closes. Each test signs in
 * BankKit.USER at institute 40 and builds its intent with practice(type). The type decides which
 * extras are passed along with it. The main looper is idled for set durations to let question
 * countdowns run out.
 */
package com.alsavia.learningexcellence.Home.PracticeMode;

import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.USER;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Home.Practice.Practice_3;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** A right, a wrong and a timed-out question are scored (correct - wrong / 3) and reach the summary. */
@RunWith(RobolectricTestRunner.class)
public class PracticeModeTest {

    @Test
    public void scoresAndSubmitsToTheSummary() {
        signIn(USER, 40, 1);
        PracticeMode p = open(PracticeMode.class, practice(2).putExtra("sub_id", 22).putExtra("cls", 10));
        p.findViewById(R.id.option4).performClick();
        // Option 4 of the first question is right, giving a score of 1.00. After a wrong answer
        // the score becomes 1 - 1/3 = 0.67.
        assertEquals("1.00", text(p, R.id.scoreTV));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        p.findViewById(R.id.option1).performClick();
        assertEquals("1", text(p, R.id.wrongTV));
        assertEquals("0.67", text(p, R.id.scoreTV));
        p.onNextClick(null);
        // The last question runs out of time: it counts as skipped and the exam is submitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // The summary intent must carry 2 attended, 1 missed, type 2 and three result records. A
        // Practice_3 built from it shows 1 correct, 1 unanswered and the same 0.67.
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

    @Test
    public void eachCallersTypeLoadsItsQuestions() {
        signIn(USER, 40, 1);
        // Each type reads its own extras: type 2 uses sub_id and cls, type 3 the pqexam, pqyear
        // and pqdist ids, type 4 those plus subject, and type 5 sub_id and level. Each must show
        // its own first question.
        assertEquals("What is the pH of pure water?", first(practice(2).putExtra("sub_id", 22).putExtra("cls", 10)));
        assertEquals("How many Fundamental Duties are listed in the Constitution?",
                first(practice(3).putExtra("pqexam_id", "1").putExtra("pqyear_id", "3").putExtra("pqdist_id", "2")));
        assertEquals("Which number is the police helpline in India?",
                first(practice(4).putExtra("pqexam_id", "2").putExtra("pqyear_id", "1").putExtra("pqdist_id", "3").putExtra("subject", "5")));
        assertEquals("In which year was the Dandi March?", first(practice(5).putExtra("sub_id", 31).putExtra("level", 5)));
    }

    /** 22 questions, 20 a page: Next moves on once while page 2 loads, and after it failed asks again. */
    @Test
    public void nextWhileAPageLoadsOrAfterItFailedMovesOnOnce() {
        signIn(USER, 40, 1);
        PracticeMode p = open(PracticeMode.class, practice(2).putExtra("sub_id", 21).putExtra("cls", 10));
        // Nineteen Next clicks leave the 20th question showing, the last one on the first page of
        // 20.
        for (int n = 0; n < 19; n++) p.onNextClick(null);
        AppHost.outage = 500;
        p.onNextClick(null);
        // With the outage set, the next page is being requested and the options are disabled. A
        // second Next before settling must not move on twice.
        assertFalse(p.findViewById(R.id.option1).isEnabled());
        p.onNextClick(null);
        AppHost.settle();
        AppHost.outage = 0;
        assertEquals("Couldn't load data", ShadowToast.getTextOfLatestToast());
        // With the outage cleared, Next asks for page 2 again and shows question 21. The skipped
        // count is 20 because questions 1 to 20 were passed without answers.
        p.onNextClick(null);
        AppHost.settle();
        assertEquals("Which device changes the voltage of an AC supply?", text(p, R.id.question));
        assertEquals("20", text(p, R.id.skippedTV));
    }

    @Test
    public void aClosedScreensCountdownEndsNothing() {
        signIn(USER, 40, 1);
        ActivityController<PracticeMode> screen = Robolectric.buildActivity(PracticeMode.class,
                practice(2).putExtra("sub_id", 22).putExtra("cls", 10)).setup();
        AppHost.settle();
        // Two Next clicks start a countdown, and then the screen is destroyed. Idling 30 seconds
        // afterwards must start no activity.
        screen.get().onNextClick(null);
        screen.get().onNextClick(null);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(AppHost.nextIntent());
    }

    private static Intent practice(int type) {
        return intent(PracticeMode.class).putExtra("type", type);
    }

    /**
     * Opens PracticeMode with the given intent and returns the text of its first question.
     */
    private static String first(Intent i) {
        return text(open(PracticeMode.class, i), R.id.question);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
