/*
 * Drives the search screen with a query and its kind chips; each chip swaps in a fragment that
 * fills the same allRV list. The first test checks the empty-query toast and pages the all-kinds
 * results from 20 to 40. It then opens a result of each kind: a capsule, a previous question in a
 * dialog, a note, a video and a question. The second test makes the request fail while the screen
 * is shown. It then lets replies go unanswered after the screen is destroyed, for each kind.
 */
package com.alsavia.learningexcellence.Home.Search;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.Capsule.Capsule_4;
import com.alsavia.learningexcellence.Home.Subjects.Subjects_4;
import com.alsavia.learningexcellence.Home.Videos.Videos2;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Search of all kinds and of one kind, paged; each result opens its screen or the question dialog. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The screen under test; chip() reads from it, so each test sets it before the first chip.
     */
    private Search search;

    /**
     * Taps a chip and waits for its results, then returns the list that every kind shows its rows
     * in.
     */
    private RecyclerView chip(int id) {
        search.findViewById(id).performClick();
        // The fragment comes in with a fade: let it finish, then its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.settle();
        return search.findViewById(R.id.allRV);
    }

    @Test
    public void searchByKindPagesAndOpensResults() {
        signIn(1001, 40, 1);
        search = open(Search.class, new Intent(RuntimeEnvironment.getApplication(), Search.class));
        chip(R.id.all);
        // With no query typed, the chip only shows this toast.
        assertEquals("Enter a Query", ShadowToast.getTextOfLatestToast());
        ((SearchView) search.findViewById(R.id.search_word)).setQuery("the", false);

        RecyclerView all = chip(R.id.all);
        assertEquals(20, all.getAdapter().getItemCount());
        row(all, 19);
        // Reaching row 19, the last of the first page, loads a second page of 20.
        assertEquals(40, all.getAdapter().getItemCount());
        row(all, 0).performClick();
        assertEquals("The Constitution", ((TextView) next(Capsule_4.class).findViewById(R.id.heading)).getText().toString());
        // The 40th row, from the second page, is a previous question and opens in a dialog rather
        // than a screen.
        row(all, 39).performClick();
        assertEquals("Previous Questions", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textType)).getText().toString());
        // Dismissed so the next chips run with no dialog over the screen.
        ShadowDialog.getLatestDialog().dismiss();

        row(chip(R.id.notes), 0).performClick();
        assertTrue(next(Subjects_4.class).getIntent().getStringExtra("file_name").endsWith(".pdf"));
        row(chip(R.id.videos), 0).performClick();
        Intent video = nextIntent();
        assertEquals(Videos2.class.getName(), video.getComponent().getClassName());
        // Videos2 receives a YouTube watch link for the chosen video.
        assertTrue(video.getStringExtra("video_url").startsWith("https://www.youtube.com/watch?v="));
        RecyclerView qa = chip(R.id.questions);
        assertTrue(((TextView) row(qa, 0).findViewById(R.id.text1)).getText().toString().endsWith("?"));
    }

    @Test
    public void aFailedSearchOpensConnectionFailOrEndsQuietlyOnceTheScreenIsGone() {
        signIn(1001, 40, 1);
        AppHost.outage = 500;
        search = open(Search.class, new Intent(RuntimeEnvironment.getApplication(), Search.class));
        ((SearchView) search.findViewById(R.id.search_word)).setQuery("the", false);
        chip(R.id.pq);
        nextIntent(ConnectionFail.class);

        // The reply comes after the person has left the search: nothing is left to close.
        AppHost.outage = -1;
        // Each kind gets its own screen, torn down before the settle, so the reply has no screen
        // to act on. The test passes as long as nothing throws.
        for (int kind : new int[]{R.id.pq, R.id.notes, R.id.scert, R.id.videos, R.id.questions}) {
            ActivityController<Search> left = Robolectric.buildActivity(Search.class, new Intent(RuntimeEnvironment.getApplication(), Search.class)).setup();
            ((SearchView) left.get().findViewById(R.id.search_word)).setQuery("the", false);
            left.get().findViewById(kind).performClick();
            // Runs the chip's fragment transaction at once, so its request starts before the
            // screen is destroyed.
            left.get().getFragmentManager().executePendingTransactions();
            left.pause().stop().destroy();
            AppHost.settle();
        }
    }
}
