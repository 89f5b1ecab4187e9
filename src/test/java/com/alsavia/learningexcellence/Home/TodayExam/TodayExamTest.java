package com.alsavia.learningexcellence.Home.TodayExam;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TodayExamTest {

    private static TodayExam dashboard(int course) {
        AppHost.signIn(1001, 40, course);
        TodayExam shown = Robolectric.buildActivity(TodayExam.class).setup().get();
        AppHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shown;
    }

    @Test
    public void noExamNotYetStartedAndRunningFollowTheBackendsTimes() {
        TodayExam none = dashboard(3);
        assertEquals("No Exam", text(none, R.id.countDown));
        none.findViewById(R.id.start).performClick();
        assertEquals("No Exam at this time", ShadowToast.getTextOfLatestToast());

        TodayExam later = dashboard(2); // opens half an hour after the backend starts
        assertEquals("Exam not started yet", text(later, R.id.startText));
        later.findViewById(R.id.start).performClick();
        assertEquals("Please wait till the exam starts...", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("Start Exam", text(later, R.id.startText));

        TodayExam running = dashboard(1);
        assertEquals("Daily test: Mixed", text(running, R.id.examName));
        running.findViewById(R.id.start).performClick();
        running.popupWindow.getContentView().findViewById(R.id.popup_start).performClick();
        Intent exam = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodayExam_4.class.getName(), exam.getComponent().getClassName());
        assertEquals(204, exam.getIntExtra("exam_id", 0));
        assertEquals(15, exam.getIntExtra("duration", 0));
        assertNotNull(exam.getStringExtra("end_time"));

        RecyclerView past = running.findViewById(R.id.todayitemsRV);
        assertEquals("History", text(AppHost.row(past, 0, 2000), R.id.status));
        AppHost.row(past, 0, 2000).findViewById(R.id.status_layout).performClick();
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodaysExam_History.class.getName(), history.getComponent().getClassName());
        assertEquals("201", history.getStringExtra("exam_id"));
    }
}
