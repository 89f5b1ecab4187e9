/*
 * Checks the bookmark hub against bookmarks that the test itself places at the backend for student
 * 1005. marked() reads the ids bookmarked under one kind, and mark() toggles on only the ids that
 * are missing, so afterwards every listed id is marked whatever state earlier runs left. fromHub()
 * taps a hub button by its text and returns the screen it opens; find() locates a row by its shown
 * text. The tests open an item of each kind, expect ConnectionFail on an error status, and remove
 * a bookmark through the confirm dialog.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.InstituteKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Home.Capsule.Capsule_4;
import com.alsavia.learningexcellence.Home.RelatedAnswers.RelatedAnswers;
import com.alsavia.learningexcellence.Home.Subjects.Subjects_4;
import com.alsavia.learningexcellence.Home.Videos.Videos2;
import com.alsavia.learningexcellence.Model.Bm_List_Response;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Items bookmarked from the other lists, in the hub's lists by kind; opening and removing them. */
@RunWith(RobolectricTestRunner.class)
public class Bookmark_1Test {
    // The backend is shared by every test of the run: this student's own bookmarks are set here, and the lists are checked by item.
    private static final int USER = 1005;

    /**
     * Lists the ids bookmarked under one kind for this student; a failure reply fails the test.
     */
    private static List<Integer> marked(int type) {
        List<Integer> ids = new ArrayList<>();
        new Bm_List_Presenter().getBmList(new Bm_List_Presenter.BmListInterface() {
            public void onBmListSuccess(List<Bm_List_Result> results, Bm_List_Response response) {
                if (results != null) for (Bm_List_Result r : results) ids.add(r.getId()); // none: no list
            }
            public void onBmListFailure(String msg) { fail(msg); }
        }, USER, type);
        // The ids arrive in the callback, so the list is only complete once pending replies have
        // settled.
        AppHost.settle();
        return ids;
    }

    /** Bookmarks these items as the other lists do (the call toggles, so only those not marked yet). */
    private static void mark(int type, int... ids) {
        List<Integer> already = marked(type);
        for (int id : ids) {
            // Already marked, so toggling would remove it.
            if (already.contains(id)) continue;
            new BookmarkPresenter().getBmStatus(new BookmarkPresenter.BookmarkInterface() {
                // Only unmarked items reach this call, so each toggle must report status 1.
                public void onBookmarkSuccess(int status) { assertEquals(1, status); }
                public void onBookmarkFailure(String msg) { fail(msg); }
            }, USER, type, id);
            AppHost.settle();
        }
    }

    /** The row of the list whose child shows this text. */
    private static int find(RecyclerView rv, int childId, String text) {
        for (int n = 0; n < rv.getAdapter().getItemCount(); n++) {
            if (text.equals(((TextView) row(rv, n).findViewById(childId)).getText().toString())) return n;
        }
        // No row shows the text; callers test for this with < 0 or against -1.
        return -1;
    }

    /**
     * Taps the hub button that shows this text and returns the screen it starts. "Questions and
     * Answers" and "SCERT" both lead to BookmarkQuestions, and "Notes" and "Capsules" both lead to
     * BookmarkNotes.
     */
    private static <T extends Activity> T fromHub(Bookmark_1 hub, String button, Class<T> cls) {
        tap(hub.getWindow().getDecorView(), button);
        return next(cls);
    }

    @Test
    public void bookmarkedItemsShowByKindAndOpenTheirScreens() {
        signIn(USER, 40, 1);
        mark(4, 39, 40);
        mark(1, 1, 2);
        mark(6, 3001, 3002);
        mark(3, 2001, 2002);
        mark(5, 4001, 4002);
        mark(2, 76, 81);
        // Every mark is in place before the hub and its lists open.
        Bookmark_1 hub = open(Bookmark_1.class);

        RecyclerView qa = fromHub(hub, "Questions and Answers", BookmarkQuestions.class).findViewById(R.id.bookmarkquestionsRV);
        assertFalse(find(qa, R.id.text1, "What is the national animal of India?") < 0);
        RecyclerView scert = fromHub(hub, "SCERT", BookmarkQuestions.class).findViewById(R.id.bookmarkquestionsRV);
        assertFalse(find(scert, R.id.text1, "What is the SI unit of power?") < 0);
        // The SCERT questions also have their own screen, opened here directly; its answer text
        // links to the related answers.
        RecyclerView scertList = open(BookmarkSCERT.class).findViewById(R.id.scertRV);
        TextView answer = row(scertList, find(scertList, R.id.text1, "What is the SI unit of power?")).findViewById(R.id.text2);
        answer.performClick();
        // The answer passed on is the text the row shows.
        assertEquals(answer.getText().toString(), nextIntent(RelatedAnswers.class).getStringExtra("answer"));

        RecyclerView notes = fromHub(hub, "Notes", BookmarkNotes.class).findViewById(R.id.notesRV);
        row(notes, find(notes, R.id.text1, "Decimals")).performClick();
        Intent note = nextIntent();
        assertEquals(Subjects_4.class.getName(), note.getComponent().getClassName());
        // A note opens the notes reader with its PDF file name.
        assertEquals("decimals.pdf", note.getStringExtra("file_name"));

        RecyclerView capsules = fromHub(hub, "Capsules", BookmarkNotes.class).findViewById(R.id.notesRV);
        row(capsules, find(capsules, R.id.text1, "National symbols")).performClick();
        nextIntent(Capsule_4.class);

        RecyclerView videos = fromHub(hub, "Videos", BookmarkVideos.class).findViewById(R.id.videosRV);
        row(videos, find(videos, R.id.videos_text1, "Refraction of light")).performClick();
        Intent video = nextIntent();
        assertEquals(Videos2.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=vid00000002", video.getStringExtra("video_url"));

        RecyclerView pq = fromHub(hub, "Previous Questions", Bookmark_Pq.class).findViewById(R.id.pqRV);
        // Tapping the fourth option passes its answer on to RelatedAnswers.
        row(pq, find(pq, R.id.question, "Who founded the Maurya Empire?")).findViewById(R.id.option4).performClick();
        Intent related = nextIntent();
        assertEquals(RelatedAnswers.class.getName(), related.getComponent().getClassName());
        assertEquals("Chandragupta Maurya", related.getStringExtra("answer"));
    }

    @Test
    public void anErrorStatusForTheListOpensConnectionFail() {
        signIn(USER, 40, 1);
        AppHost.outage = 500;
        open(Bookmark_Pq.class);
        nextIntent(ConnectionFail.class);
    }

    @Test
    public void removingABookmarkAsksThenRemovesItAtTheBackendAndFromTheList() {
        signIn(USER, 40, 1);
        mark(3, 2002, 2003); // one stays: without any, the backend answers no list and the screen gives way to PageNotFound
        // BookmarkNotes shows the kind passed as type, here kind 3.
        BookmarkNotes screen = open(BookmarkNotes.class, new Intent().putExtra("type", 3));
        RecyclerView list = screen.findViewById(R.id.notesRV);
        // The row count before any removal; the assertions compare against it rather than a fixed
        // number.
        int before = list.getAdapter().getItemCount();

        row(list, find(list, R.id.text1, "Rivers of India")).findViewById(R.id.bookmark).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Settled so any reply the cancel could cause is in before the count is read.
        AppHost.settle();
        assertEquals(before, list.getAdapter().getItemCount());

        // Tapping the bookmark again opens the same confirm dialog.
        row(list, find(list, R.id.text1, "Rivers of India")).findViewById(R.id.bookmark).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals("Removed Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 1, list.getAdapter().getItemCount());
        assertEquals(-1, find(list, R.id.text1, "Rivers of India"));
        // The backend no longer lists item 2003, the id behind that row, under kind 3.
        assertFalse(marked(3).contains(2003));
    }
}
