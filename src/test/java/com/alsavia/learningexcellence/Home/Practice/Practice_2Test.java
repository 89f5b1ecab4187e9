/*
 * Exercises the timed practice exam in Practice_2 across several behaviours. Answering locks a
 * question's options, and the choice survives row recycling. Submitting needs a network and passes
 * counts and records to Practice_3, and each answer keeps its own elapsed seconds. A failed exam
 * request opens ConnectionFail, and a timer that runs out while the screen is stopped submits when
 * the screen returns. Every test signs in user 1002 at institute 40 first, and tests switch the
 * shadow ConnectivityManager's active network to take the offline and online paths.
 */
package com.alsavia.learningexcellence.Home.Practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.TodayExam.TimerService;
import com.alsavia.learningexcellence.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Practice_2Test {

    private Application app;

    @Before
    public void setUp() {
        AppHost.signIn(1002, 40, 1);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstAnswersLockAndCountAndSubmitOnceOnline() {
        Practice_2 exam = Robolectric.buildActivity(Practice_2.class).setup().get();
        AppHost.settle();
        RecyclerView list = exam.findViewById(R.id.practiceRV);
        // With a view cache of 0, rows that leave the screen are recycled at once. Later reads of
        // row 0 therefore go through a fresh bind, which shows the choice is restored when the row
        // is bound again rather than kept in an old view.
        list.setItemViewCacheSize(0);
        int questions = list.getAdapter().getItemCount();
        View first = AppHost.row(list, 0, 500);
        first.findViewById(R.id.option2).performClick(); // 15 x 12 = 180, right
        assertFalse(first.findViewById(R.id.option1).isClickable());
        AppHost.row(list, 1, 500).findViewById(R.id.option1).performClick(); // square root of 144 = 11, wrong
        // The last row is bound into a recycled view. It must come back with nothing checked and
        // its options clickable, so the first row's lock does not carry over into it.
        View recycled = AppHost.row(list, questions - 1, 500);
        assertEquals(-1, ((RadioGroup) recycled.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertTrue(recycled.findViewById(R.id.option3).isClickable());
        View again = AppHost.row(list, 0, 500);
        assertEquals(R.id.option2, ((RadioGroup) again.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertFalse(again.findViewById(R.id.option3).isClickable());

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, confirming the submission shows the resubmit message instead.
        // Confirming that message starts no activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        exam.onClickPractice_2Done(null);
        ExamKit.confirm();
        assertEquals("Check your internet connection and resubmit exam",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ExamKit.confirm();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The saved NetworkInfo is restored, and the same screen submits again. The extras follow
        // from the two answers: attend 2, correct 1, wrong 1, missed equal to questions minus 2,
        // and one result record per question.
        shadowOf(cm).setActiveNetworkInfo(online);
        exam.onClickPractice_2Done(null);
        ExamKit.confirm();
        Intent summary = shadowOf(app).getNextStartedActivity();
        assertEquals(Practice_3.class.getName(), summary.getComponent().getClassName());
        assertEquals(2, summary.getIntExtra("attend", 0));
        assertEquals(1, summary.getIntExtra("correct_ans", 0));
        assertEquals(1, summary.getIntExtra("wrong", 0));
        assertEquals(questions - 2, summary.getIntExtra("missed", 0));
        assertEquals(questions, ((java.util.List<?>) summary.getSerializableExtra("result")).size());
        assertTrue(exam.isFinishing());
    }

    /** Other rows bound meanwhile leave a question's seconds; the counter stops with the screen. */
    @Test
    public void eachAnswerKeepsItsSecondsUntilTheScreenCloses() throws InterruptedException {
        ActivityController<Practice_2> screen = Robolectric.buildActivity(Practice_2.class).setup();
        AppHost.settle();
        RecyclerView list = screen.get().findViewById(R.id.practiceRV);
        View first = AppHost.row(list, 0, 500), second = AppHost.row(list, 1, 500);
        // Real time passes, 2.2 seconds, between binding and answering the first row, so its
        // time_taken must be at least 2. Binding row 0 again just before answering must not reset
        // that count.
        Thread.sleep(2200);
        AppHost.row(list, 0, 3000);
        first.findViewById(R.id.option2).performClick();
        java.util.List<ResultData_Model> records = screen.get().practice_2_adapter.getResultData_models();
        assertTrue(records.get(0).getTime_taken() >= 2);
        // After the screen is destroyed and another 1.2 seconds pass, answering the second row
        // must leave its time_taken at 0, because the counter stopped with the screen.
        screen.pause().stop().destroy();
        Thread.sleep(1200);
        second.findViewById(R.id.option3).performClick();
        assertEquals(0, records.get(1).getTime_taken());
    }

    @Test
    public void aFailedExamRequestOpensConnectionFail() {
        AppHost.outage = 500;
        AppHost.open(Practice_2.class);
        AppHost.nextIntent(ConnectionFail.class);
    }

    @Test
    public void aTimeOutWhileAwaySubmitsOnReturnAndOfflineExitLeaves() {
        ActivityController<Practice_2> screen = Robolectric.buildActivity(Practice_2.class).setup();
        AppHost.settle();
        Intent timer = shadowOf(app).getNextStartedService();
        // The exam asks TimerService for 4,500,000 ms, which is 75 minutes. Idling the main looper
        // for 76 minutes while the screen is stopped lets that time run out while the screen is
        // away.
        assertEquals(4_500_000L, timer.getLongExtra("duration", 0));
        Robolectric.buildService(TimerService.class, timer).create().startCommand(0, 1);
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(76));
        // Nothing may be started while the screen is stopped. The submission to Practice_3 must
        // happen only after start and resume.
        assertNull(shadowOf(app).getNextStartedActivity());
        screen.start().resume();
        AppHost.settle();
        assertEquals(Practice_3.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Practice_2 other = Robolectric.buildActivity(Practice_2.class).setup().get();
        AppHost.settle();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Offline, the back press leads to two dialogs: the first is confirmed and the second is
        // answered with the negative button. The screen must finish without starting any activity.
        other.onBackPressed();
        ExamKit.confirm();
        ExamKit.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
