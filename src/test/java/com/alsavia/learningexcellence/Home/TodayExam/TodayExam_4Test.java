/*
 * Runs a today's exam to its time limit. The exam screen is built from an intent like the one the
 * dashboard sends, and two questions are answered. The timer service it starts is created by hand
 * so its ticks run on the main looper. When time is up, the screen finishes and starts the
 * summary, whose numbers come from the backend. The second test lets the time run out while the
 * screen is stopped.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Home.Practice.Practice_3;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TodayExam_4Test {

    @Test
    public void theExamSubmitsItselfWhenTimeRunsOutAndTheSummaryIsTheBackends() {
        AppHost.signIn(1004, 40, 1);
        // The end time is set an hour ahead, well after the 15-minute duration ends, so the
        // time-out waited for below comes from the duration.
        Intent start = new Intent().putExtra("exam_id", 204).putExtra("exam_type", 1).putExtra("total_ques", 10)
                .putExtra("total_mark", 10).putExtra("duration", 15)
                .putExtra("end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3_600_000)));
        TodayExam_4 exam = Robolectric.buildActivity(TodayExam_4.class, start).setup().get();
        AppHost.settle();
        RecyclerView list = exam.findViewById(R.id.todayexamRV);
        assertEquals(10, list.getAdapter().getItemCount());
        AppHost.row(list, 0, 2000).findViewById(R.id.option2).performClick(); // 15 x 12 = 180
        AppHost.row(list, 1, 2000).findViewById(R.id.option1).performClick(); // root of 144 is not 11
        // Robolectric records started services without running them, so the test creates the timer
        // service from the recorded intent and delivers one start command itself.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(TimerService.class, timer).create().startCommand(0, 1);
        // 16 minutes passes the 15-minute duration by one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertEquals("Time Out...!", text(exam, R.id.timerTV));
        assertTrue(exam.isFinishing());

        Practice_3 summary = AppHost.next(Practice_3.class);
        // 8 is the 10 questions less the 2 answered. 0.67 sits a third below the one right answer,
        // as 8.67 sits below nine right in the history test.
        assertEquals("8", text(summary, R.id.unanswered));
        assertEquals("0.67", text(summary, R.id.yourScore));
        assertEquals("Very Weak", text(summary, R.id.rank));
    }

    @Test
    public void anExamThatTimesOutInTheBackgroundReportsItsWholeTime() {
        AppHost.signIn(1004, 40, 1);
        Intent start = new Intent().putExtra("exam_id", 204).putExtra("exam_type", 1).putExtra("total_ques", 10)
                .putExtra("total_mark", 10).putExtra("duration", 15)
                .putExtra("end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3_600_000)));
        ActivityController<TodayExam_4> exam = Robolectric.buildActivity(TodayExam_4.class, start).setup();
        AppHost.settle();
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(TimerService.class, timer).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        exam.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        exam.restart().resume();
        // 900 s is the 15-minute duration times 60. It is neither the 10 seconds run in front nor
        // the 16 minutes idled while stopped.
        assertEquals("900 s", text(AppHost.next(Practice_3.class), R.id.totalTime));
    }
}
