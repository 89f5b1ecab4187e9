/*
 * Tests LearningMode: the type extra decides which further extras make up the question request,
 * namely type 2 with sub_id and cls, type 3 with pqexam_id, pqyear_id and pqdist_id, type 4 with
 * those plus subject, and type 5 with sub_id and level. A picked option is marked and the other
 * options are locked, then a main-looper timer advances to the next question, while Next advances
 * at once. Questions come 20 to a page. pass() moves the looper clock so these timers fire without
 * real waiting.
 */
package com.alsavia.learningexcellence.Home.LearningMode;

import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.USER;
import static com.alsavia.learningexcellence.Home.LearningMode.BankKit.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Each caller's type asks for its questions; an answer is marked right or wrong, and the timers move on. */
@RunWith(RobolectricTestRunner.class)
public class LearningModeTest {

    @Test
    public void eachCallersTypeLoadsItsQuestions() {
        signIn(USER, 40, 1);
        // Each call opens a new screen and reads its first question.
        assertEquals("What is the pH of pure water?", first(learn(2).putExtra("sub_id", 22).putExtra("cls", 10)));
        assertEquals("How many Fundamental Duties are listed in the Constitution?",
                first(learn(3).putExtra("pqexam_id", "1").putExtra("pqyear_id", "3").putExtra("pqdist_id", "2")));
        assertEquals("Which number is the police helpline in India?",
                first(learn(4).putExtra("pqexam_id", "2").putExtra("pqyear_id", "1").putExtra("pqdist_id", "3").putExtra("subject", "5")));
        assertEquals("In which year was the Dandi March?", first(learn(5).putExtra("sub_id", 31).putExtra("level", 5)));
        // Arithmetic has no questions and answers: an empty first page closes the screen.
        assertTrue(open(LearningMode.class, learn(5).putExtra("sub_id", 11)).isFinishing());
    }

    @Test
    public void marksTheAnswerAndMovesOnByTheTimers() {
        signIn(USER, 40, 1);
        LearningMode m = open(LearningMode.class, learn(2).putExtra("sub_id", 22).putExtra("cls", 10));
        // "What is the pH of pure water?" 1, 0, 14 or 7: a wrong pick turns red and shows the right one green.
        m.findViewById(R.id.option1).performClick();
        // The red mark is a drawable resource read back by its id, while the right option, option
        // 4, gets a plain ColorDrawable, so the two checks differ.
        assertEquals(R.drawable.rounded_corner_red_bg, shadowOf(m.findViewById(R.id.option1).getBackground()).getCreatedFromResId());
        assertEquals(m.getResources().getColor(R.color.scert_green), ((ColorDrawable) m.findViewById(R.id.option4).getBackground()).getColor());
        // Answering locks the other options, so a second pick cannot change the mark.
        assertFalse(m.findViewById(R.id.option2).isEnabled());

        // Ten seconds after an answer the screen moves to the next question by itself.
        pass(10);
        assertEquals("What is the chemical formula of common salt?", text(m, R.id.question));
        m.findViewById(R.id.option2).performClick();
        // A right pick gets the rounded green drawable.
        assertEquals(R.drawable.rounded_big_corner_green_bg, shadowOf(m.findViewById(R.id.option2).getBackground()).getCreatedFromResId());
        // Next skips the wait and unlocks the options for the next question.
        m.onNextClick(null);
        assertTrue(m.findViewById(R.id.option2).isEnabled());
        pass(30);
        // Time ran out on the last question of the last page: the screen closes.
        assertTrue(m.isFinishing());
    }

    @Test
    public void aFailedPastQuestionPageOpensConnectionFail() {
        signIn(USER, 40, 1);
        AppHost.outage = 500;
        // Types 3 and 4 both fetch their first page on opening, so the outage already fails there.
        open(LearningMode.class, learn(3).putExtra("pqexam_id", "1").putExtra("pqyear_id", "3").putExtra("pqdist_id", "2"));
        AppHost.nextIntent(ConnectionFail.class);
        open(LearningMode.class, learn(4).putExtra("pqexam_id", "2").putExtra("pqyear_id", "1").putExtra("pqdist_id", "3").putExtra("subject", "5"));
        AppHost.nextIntent(ConnectionFail.class);
    }

    /** 22 questions, 20 a page: Next while page 2 loads does not move on again. */
    @Test
    public void nextWhileAPageLoadsMovesOnOnce() {
        signIn(USER, 40, 1);
        LearningMode m = open(LearningMode.class, learn(2).putExtra("sub_id", 21).putExtra("cls", 10));
        // Twenty Next clicks reach the end of the 20-question first page and start loading page 2,
        // and the options stay locked while it loads.
        for (int n = 0; n < 20; n++) m.onNextClick(null);
        assertFalse(m.findViewById(R.id.option1).isEnabled());
        // This extra Next comes while page 2 is still loading.
        m.onNextClick(null);
        AppHost.settle();
        // After the reply the screen shows the first question of page 2.
        assertEquals("Which device changes the voltage of an AC supply?", text(m, R.id.question));
    }

    @Test
    public void backStopsTheAdvanceAfterAnAnswer() {
        signIn(USER, 40, 1);
        ActivityController<LearningMode> screen = Robolectric.buildActivity(LearningMode.class,
                learn(2).putExtra("sub_id", 22).putExtra("cls", 10)).setup();
        AppHost.settle();
        LearningMode m = screen.get();
        // Option 4 is the right answer, which starts the ten-second advance.
        m.findViewById(R.id.option4).performClick();
        m.onClickBack(null);
        screen.pause().stop().destroy();
        // Ten seconds after back and destroy the question is unchanged, so back stopped the
        // pending advance.
        pass(10);
        assertEquals("What is the pH of pure water?", text(m, R.id.question));
    }

    private static Intent learn(int type) {
        return intent(LearningMode.class).putExtra("type", type);
    }

    private static String first(Intent i) {
        return text(open(LearningMode.class, i), R.id.question);
    }

    private static String text(LearningMode m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    private static void pass(int seconds) {
        // idleFor moves the main looper's clock forward and runs whatever was posted for that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
