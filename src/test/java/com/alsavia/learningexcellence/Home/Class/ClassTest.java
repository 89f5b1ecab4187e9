/*
 * Drives the Class screen under Robolectric against the backend that AppHost serves: a test signs
 * in, opens the screen, switches tabs through tab(), and then reads the rows of the shared allRV
 * list and the intents those rows start. The recorded tab loads in pages and opens Videos2, while
 * the scheduled tab shows each class as expired, live or upcoming, and in these tests only a live
 * row starts anything. The third signIn argument changes what the backend returns: with 1 there
 * are four scheduled classes, with 2 there are twenty, and with 3 there are none.
 */
package com.alsavia.learningexcellence.Home.Class;

import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.Videos.Videos2;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Recorded classes page by page; scheduled classes expired, live and upcoming by the backend's times. */
@RunWith(RobolectricTestRunner.class)
public class ClassTest {

    private static Class screen() {
        Class c = open(Class.class, new Intent(RuntimeEnvironment.getApplication(), Class.class));
        return c;
    }

    private static RecyclerView tab(Class c, int id) {
        // Clicking the tab starts its load, idling the main looper one second runs posted work,
        // and settle() lets the backend reply land before allRV is read; both tabs fill the same
        // allRV, so the caller gets whichever tab was clicked last.
        c.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.settle();
        return c.findViewById(R.id.allRV);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordedPagesAndScheduledStates() {
        signIn(1001, 40, 1);
        Class c = screen();
        RecyclerView recorded = tab(c, R.id.videoClass);
        // The first recorded page holds 20 rows; bringing row 19, its last, into view asks for the
        // next page, which adds 2 for 22.
        assertEquals(20, recorded.getAdapter().getItemCount());
        row(recorded, 19);
        assertEquals(22, recorded.getAdapter().getItemCount());
        // Row 21 sits on the second page, so this also checks that appended rows open Videos2 with
        // type 1.
        row(recorded, 21).performClick();
        Intent rec = nextIntent();
        assertEquals(Videos2.class.getName(), rec.getComponent().getClassName());
        assertEquals(1, rec.getIntExtra("type", 0));

        RecyclerView scheduled = tab(c, R.id.scheduled);
        // With the third signIn argument 1 the backend holds four scheduled classes, and its times
        // put rows 0, 1 and 2 in the expired, live and upcoming states.
        assertEquals(4, scheduled.getAdapter().getItemCount());
        View expired = row(scheduled, 0), live = row(scheduled, 1), upcoming = row(scheduled, 2);
        assertEquals("Expired", text(expired, R.id.time));
        assertEquals("End Time:", text(live, R.id.timeLabel));
        assertEquals("Start Time:", text(upcoming, R.id.timeLabel));
        // Expired and upcoming rows start nothing, so no intent is queued before the live row is
        // tapped.
        expired.performClick();
        upcoming.performClick();
        assertNull(nextIntent());
        live.performClick();
        assertEquals("https://www.youtube.com/watch?v=liv00005201", nextIntent().getStringExtra("video_url"));
    }

    @Test
    public void scheduledListIsAskedForOnce() {
        signIn(1001, 40, 2);
        RecyclerView scheduled = tab(screen(), R.id.scheduled);
        // With 2 there are 20 scheduled classes; reaching the last row must not ask for another
        // page, so the count stays 20.
        assertEquals(20, scheduled.getAdapter().getItemCount());
        row(scheduled, 19);
        assertEquals(20, scheduled.getAdapter().getItemCount());
    }

    @Test
    public void noScheduledClassForTheCourseOpensPageNotFound() {
        signIn(1001, 40, 3);
        tab(screen(), R.id.scheduled);
        // An empty scheduled list for this sign-in sends the user to PageNotFound instead of
        // showing an empty tab.
        nextIntent(PageNotFound.class);
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnClass() {
        signIn(1001, 40, 1);
        RecyclerView scheduled = tab(screen(), R.id.scheduled);
        Scheduled_Adapter a = (Scheduled_Adapter) scheduled.getAdapter();
        // One holder is bound first to the upcoming row 2 and then to the expired row 0, the way
        // RecyclerView reuses a row.
        Scheduled_Adapter.ViewHolder h = a.onCreateViewHolder(scheduled, 0);
        a.onBindViewHolder(h, 2);
        a.onBindViewHolder(h, 0);
        // Two seconds let any countdown started by the upcoming bind tick; the text staying
        // "Expired" shows that nothing from the earlier bind writes into the reused row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Expired", text(h.itemView, R.id.time));
        // Rebinding to the live row must make the play icon visible again after the expired bind.
        a.onBindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.playIcon.getVisibility());
    }

    @Test
    public void aServerErrorOnEitherTabOpensConnectionFail() {
        signIn(1001, 40, 1);
        Class c = screen();
        // The outage begins after the screen has opened, so only the scheduled tab's load fails,
        // and the screen then finishes.
        AppHost.outage = 500;
        tab(c, R.id.scheduled);
        nextIntent(ConnectionFail.class);
        assertTrue(c.isFinishing());
        // A fresh screen opened during the same outage must also end in ConnectionFail.
        screen();
        nextIntent(ConnectionFail.class);
    }
}
