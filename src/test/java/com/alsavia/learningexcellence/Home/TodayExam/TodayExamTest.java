/*
 * Checks the today's-exam dashboard against the backend's exam times for three courses: one with
 * no exam, one that starts later, and one already running. dashboard signs in for a course, builds
 * the screen, lets the answer settle, then moves the main looper's clock one second. Other tests
 * cover the countdown stopping after destroy, a row rebound to a different exam, the level screen
 * passing its exam id on, and failed requests opening the connection-failure screen.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import static com.alsavia.learningexcellence.Home.Practice.ExamKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.TExamListResult;
import com.alsavia.learningexcellence.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TodayExamTest {

    private static TodayExam dashboard(int course) {
        AppHost.signIn(1001, 40, course);
        TodayExam shown = Robolectric.buildActivity(TodayExam.class).setup().get();
        AppHost.settle();
        // The one second lets the first countdown tick run, so the texts read below come from the
        // backend's times.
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
        // 31 minutes takes the clock one minute past the half-hour start, so a tick after the
        // start has switched the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("Start Exam", text(later, R.id.startText));

        TodayExam running = dashboard(1);
        assertEquals("Daily test: Mixed", text(running, R.id.examName));
        running.findViewById(R.id.start).performClick();
        // The popup is reached through the activity's popupWindow field after the start click, and
        // its start button launches the exam.
        running.popupWindow.getContentView().findViewById(R.id.popup_start).performClick();
        Intent exam = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodayExam_4.class.getName(), exam.getComponent().getClassName());
        // The exam id and the duration travel as int extras and the end time as a string.
        // getIntExtra would fall back to 0 if either int were sent as another type.
        assertEquals(204, exam.getIntExtra("exam_id", 0));
        assertEquals(15, exam.getIntExtra("duration", 0));
        assertNotNull(exam.getStringExtra("end_time"));

        RecyclerView past = running.findViewById(R.id.todayitemsRV);
        assertEquals("History", text(AppHost.row(past, 0, 2000), R.id.status));
        AppHost.row(past, 0, 2000).findViewById(R.id.status_layout).performClick();
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodaysExam_History.class.getName(), history.getComponent().getClassName());
        // The history screen gets the exam id as a string, unlike the int id the exam screen gets
        // above, so each reader must use the matching getter.
        assertEquals("201", history.getStringExtra("exam_id"));
    }

    @Test
    public void theCountdownStopsWithTheScreen() {
        AppHost.signIn(1001, 40, 2); // counts down to a start half an hour away
        ActivityController<TodayExam> screen = Robolectric.buildActivity(TodayExam.class).setup();
        AppHost.settle();
        screen.pause().stop().destroy();
        TextView countDown = screen.get().findViewById(R.id.countDown);
        // The overwritten text is a marker: any tick still running after destroy would replace it
        // within the three seconds idled next.
        countDown.setText("closed");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("closed", countDown.getText().toString());
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnExam() {
        RecyclerView past = dashboard(1).findViewById(R.id.todayitemsRV);
        TodayExam_Adapter rows = (TodayExam_Adapter) past.getAdapter();
        TExamListResult history = new Gson().fromJson("{id:201,date:'2026-12-16',rank:4,expired_status:1,attend_status:1}", TExamListResult.class);
        TExamListResult expired = new Gson().fromJson("{id:202,date:'15.12.2026'}", TExamListResult.class);
        rows.setListData(new ArrayList<>(List.of(history)));
        // Binding the attended exam first leaves its state in the row's views, and the next bind
        // at position 0 must reset that state.
        AppHost.row(past, 0, 2000);
        rows.setListData(new ArrayList<>(List.of(expired)));
        View row = AppHost.row(past, 0, 2000);
        assertEquals("15.12.2026", text(row, R.id.date));
        assertEquals(View.GONE, row.findViewById(R.id.content).getVisibility());
        row.findViewById(R.id.status_layout).performClick();
        // Null means a click on the expired, unattended row starts nothing, while the attended
        // row's click starts the history screen.
        assertNull(AppHost.nextIntent());
        rows.setListData(new ArrayList<>(List.of(history)));
        row = AppHost.row(past, 0, 2000);
        // Binding the attended exam again must show the rank layout again, so binding has to set
        // visibility both ways.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rankLayout).getVisibility());
    }

    @Test
    public void eachLevelStartsTheExamItWasOpenedFor() {
        // The level screen is built without signing in. Its exam id comes only from the intent,
        // and the popup of each level must pass that id on.
        TodayExam_2 levels = Robolectric.buildActivity(TodayExam_2.class, new Intent().putExtra("exam_id", 204)).setup().get();
        levels.findViewById(R.id.plustwo).performClick();
        levels.popupWindow.getContentView().findViewById(R.id.popup_start).performClick();
        Intent exam = AppHost.nextIntent(TodayExam_4.class);
        assertEquals(204, exam.getIntExtra("exam_id", 0));
        assertEquals(6, exam.getIntExtra("level", 0));
        levels.findViewById(R.id.degree).performClick();
        levels.popupWindow.getContentView().findViewById(R.id.popup_start).performClick();
        assertEquals(204, AppHost.nextIntent(TodayExam_4.class).getIntExtra("exam_id", 0));
    }

    @Test
    public void anOutageIsReported() {
        AppHost.signIn(1001, 40, 1);
        AppHost.outage = 500;
        AppHost.open(TodayExam.class);
        AppHost.nextIntent(ConnectionFail.class);
        // Even with an empty result list, the result screen is expected to reach the
        // connection-failure screen under the outage.
        AppHost.open(TodayExam_5.class, new Intent().putExtra("result", new ArrayList<>()));
        AppHost.nextIntent(ConnectionFail.class);
    }
}
