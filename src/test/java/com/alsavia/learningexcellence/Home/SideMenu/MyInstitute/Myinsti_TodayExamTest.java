/*
 * Walks the institute's exam demo through its screens. Next on the first screen starts the second,
 * the view with id tenth shows a popup, and the popup's start button starts the exam screen. That
 * screen is then built by hand from the same intent, so its timer can be read after the main
 * looper's clock passes the whole hour.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.InstituteKit.rows;
import static com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.InstituteKit.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam.Myinsti_TodayExam;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam.Myinsti_TodayExam_2;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam.Myinsti_TodayExam_4;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The exam demo from its start to the popup, its questions and a timer that runs out. */
@RunWith(RobolectricTestRunner.class)
public class Myinsti_TodayExamTest {

    @Test
    public void examDemoRunsItsHourOut() {
        tap(open(Myinsti_TodayExam.class).getWindow().getDecorView(), "Next");
        next(Myinsti_TodayExam_2.class).findViewById(R.id.tenth).performClick();
        // The popup is reached through the application's shadow because the test holds no
        // reference to it, and the latest one is the popup the click just showed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_start).performClick();
        // Takes the intent the popup's button started, so the exam screen built below gets the
        // same extras.
        Intent start = nextIntent();
        assertEquals(Myinsti_TodayExam_4.class.getName(), start.getComponent().getClassName());
        // Created only, not shown: the hour of ticks then runs without redrawing the screen each second.
        Myinsti_TodayExam_4 exam = Robolectric.buildActivity(Myinsti_TodayExam_4.class, start).create().get();
        assertEquals(4, rows(exam, R.id.myinsti_todayexamRV));
        TextView timer = exam.findViewById(R.id.timerTV);
        // 3601 seconds is one second past 3600, so a timer counting down the hour has reached zero
        // before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3601));
        assertEquals("Time Out...!", timer.getText().toString());
    }
}
