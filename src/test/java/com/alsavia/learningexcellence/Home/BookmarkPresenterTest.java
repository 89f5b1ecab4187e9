/*
 * Toggles bookmarks of type 3 for user 1004 through BookmarkPresenter and lists them through
 * Bm_List_Presenter against the stub backend. Each outcome is logged in events, so a single
 * assertion checks the whole sequence. Each helper settles, so its reply lands before the next
 * call starts.
 */
package com.alsavia.learningexcellence.Home;

import static org.junit.Assert.assertEquals;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Home.SideMenu.Bookmark.Bm_List_Presenter;
import com.alsavia.learningexcellence.Model.Bm_List_Response;
import com.alsavia.learningexcellence.Model.Bm_List_Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkPresenterTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppHost.start();
    }

    private void toggle(int conId) {
        new BookmarkPresenter().getBmStatus(new BookmarkPresenter.BookmarkInterface() {
            public void onBookmarkSuccess(int status) { events.add("status " + status); }
            public void onBookmarkFailure(String msg) { events.add(msg); }
        }, 1004, 3, conId);
        AppHost.settle();
    }

    private void listCapsules() {
        new Bm_List_Presenter().getBmList(new Bm_List_Presenter.BmListInterface() {
            public void onBmListSuccess(List<Bm_List_Result> results, Bm_List_Response response) {
                StringBuilder ids = new StringBuilder("marked");
                for (Bm_List_Result r : results) ids.append(' ').append(r.getId());
                events.add(ids.toString());
            }
            public void onBmListFailure(String msg) { events.add(msg); }
        }, 1004, 3);
        AppHost.settle();
    }

    @Test
    public void aBookmarkTogglesAndTheBackendKeepsIt() {
        toggle(2001);
        toggle(2002);
        listCapsules();
        toggle(2001);
        listCapsules();
        toggle(999999);
        // 2001 and 2002 are marked with status 1, and the list shows the newest first, as 2002
        // then 2001. Toggling 2001 again unmarks it with status 0. The unknown content id 999999
        // fails with the presenter's generic message.
        assertEquals("[status 1, status 1, marked 2002 2001, status 0, marked 2002, Something went wrong]", events.toString());
    }
}
