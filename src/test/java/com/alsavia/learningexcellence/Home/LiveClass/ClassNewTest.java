/*
 * Tests the live class list in ClassNew, where the backend's times make row 0 running, row 1 not
 * started and row 2 expired. Only the running row's status opens the class link, as an ACTION_VIEW
 * intent, while a not-started row hides its status and counts down in timeLeft instead. The
 * countdown must stop when the screen is destroyed, and a 500 outage must open ConnectionFail.
 */
package com.alsavia.learningexcellence.Home.LiveClass;

import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The institute's live classes: running ("Start Now" opens the link), not started, expired. */
@RunWith(RobolectricTestRunner.class)
public class ClassNewTest {

    @Test
    public void onlyARunningClassOpensItsLink() {
        signIn(1001, 40, 1);
        ClassNew screen = open(ClassNew.class, new Intent(RuntimeEnvironment.getApplication(), ClassNew.class));
        RecyclerView list = screen.findViewById(R.id.videoClassRV);
        View running = row(list, 0), later = row(list, 1), ended = row(list, 2);
        assertEquals("Start Now", ((TextView) running.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, later.findViewById(R.id.status_layout).getVisibility());
        assertEquals("Expired", ((TextView) ended.findViewById(R.id.status)).getText().toString());
        // Tapping the expired row's status starts nothing.
        ended.findViewById(R.id.status_layout).performClick();
        assertNull(nextIntent());
        running.findViewById(R.id.status_layout).performClick();
        Intent link = nextIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://meet.example.org/bp-physics", link.getDataString());
    }

    @Test
    public void countdownsStopWhenTheScreenCloses() {
        signIn(1001, 40, 1);
        ActivityController<ClassNew> screen = Robolectric.buildActivity(ClassNew.class).setup();
        AppHost.settle();
        // Row 1 is the not-started class, whose timeLeft changes while its countdown runs.
        TextView left = row(screen.get().findViewById(R.id.videoClassRV), 1).findViewById(R.id.timeLeft);
        screen.pause().stop().destroy();
        // The text is read after destroy, so any later change could only come from a countdown
        // left running.
        String shown = left.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, left.getText().toString());
    }

    @Test
    public void aServerErrorOpensConnectionFail() {
        signIn(1001, 40, 1);
        AppHost.outage = 500;
        open(ClassNew.class);
        nextIntent(ConnectionFail.class);
    }
}
