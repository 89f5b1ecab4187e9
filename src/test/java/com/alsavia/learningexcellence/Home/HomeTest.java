/*
 * Tests the Home screen under Robolectric for the signed-in user 1002, who is unpaid unless a test
 * adds them to AppHost.paidUsers. A test builds Home through home(), which runs the activity's
 * setup and lets backend replies land, then reads the views and the activities Home started,
 * through next() or the shadows. The tests cover the payment gate, the retry through
 * ConnectionFail, the paid screen's banners, grid and menu entries, the routing of notification
 * intents by their type extra, and the banner link, empty course list and carousel timer after
 * destroy. tearDown() takes 1002 out of paidUsers so that the next test starts with 1002 unpaid.
 */
package com.alsavia.learningexcellence.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.Capsule.Capsule_4;
import com.alsavia.learningexcellence.Home.DailyEvents.DailyEventsNews;
import com.alsavia.learningexcellence.Home.News.News_2;
import com.alsavia.learningexcellence.Home.Notifications.Notifications;
import com.alsavia.learningexcellence.Home.Practice.Practice_2;
import com.alsavia.learningexcellence.Home.QuestionAnswer.QuestionAnswer;
import com.alsavia.learningexcellence.Home.SCERT.SCERT;
import com.alsavia.learningexcellence.Home.Subjects.Subjects;
import com.alsavia.learningexcellence.Home.Subjects.Subjects_4;
import com.alsavia.learningexcellence.Home.TodayExam.TodayExam;
import com.alsavia.learningexcellence.Home.Videos.VideosSub_1;
import com.alsavia.learningexcellence.Model.HomeBanner;
import com.alsavia.learningexcellence.Model.HomeResponse;
import com.alsavia.learningexcellence.Model.HomeUser;
import com.alsavia.learningexcellence.Payment_Error;
import com.alsavia.learningexcellence.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Every test starts signed in as 1002 without payment.
        signIn(1002);
    }

    @After
    public void tearDown() {
        AppHost.paidUsers.remove(1002);
    }

    private void signIn(int userId) {
        // commit() writes the preferences at once, so Home reads user 1002 and institute 40 when
        // it is created right after.
        app.getSharedPreferences("user_and_institute_id", 0).edit().putInt("user_id", userId).putInt("institute_id", 40).commit();
    }

    private Home home(Intent intent) {
        // setup() runs create, start and resume, and settle() then lets the backend replies Home
        // asked for arrive before any view is checked.
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        AppHost.settle();
        return home;
    }

    private Intent next(Class<? extends Activity> expected) {
        // Takes the oldest unread start from the application; when none is left it returns null
        // and the next line throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void unpaidHomeOpensPaymentErrorAndFailedLoadRetriesFromConnectionFail() {
        Home home = home(new Intent(app, Home.class));
        // Unpaid: the notification badge stays hidden and Home finishes itself, handing over to
        // Payment_Error.
        assertEquals(View.GONE, home.findViewById(R.id.notifCount).getVisibility());
        assertTrue(home.isFinishing());
        Payment_Error error = Robolectric.buildActivity(Payment_Error.class, next(Payment_Error.class)).setup().get();
        assertEquals("Payment is required to use Learning Excellence.", ((TextView) error.findViewById(R.id.message)).getText().toString());

        signIn(424242);
        home = home(new Intent(app, Home.class));
        // For user 424242 Home starts ConnectionFail for a result with request code 14.
        assertEquals(14, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // A cancelled result from ConnectionFail makes Home load again, and the second failure
        // asks with code 14 once more.
        shadowOf(home).receiveResult(new Intent(app, ConnectionFail.class), Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertEquals(14, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void paidHomeShowsItsContentAndItsEntriesOpenTheirScreens() {
        // Paid from here on, so Home keeps its content instead of finishing.
        AppHost.paidUsers.add(1002);
        Home home = home(new Intent(app, Home.class));
        assertEquals(View.VISIBLE, home.findViewById(R.id.DrawerLayout).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        ViewPager banners = home.findViewById(R.id.pager);
        // There is more than one banner page, and both the tab dots and NUM_PAGES follow the
        // adapter's count.
        assertTrue(banners.getAdapter().getCount() > 1);
        assertEquals(banners.getAdapter().getCount(), Home.NUM_PAGES);
        assertEquals(banners.getAdapter().getCount(), ((TabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(((ViewPager) home.findViewById(R.id.notificationsPager)).getAdapter().getCount() > 1);
        assertEquals("Rahul Nair", ((TextView) home.findViewById(R.id.side_user_name)).getText().toString());
        assertEquals("9000000002", ((TextView) home.findViewById(R.id.side_phone)).getText().toString());
        // The course Home picks on load is stored under laksya_course_id, here 1.
        assertEquals(1, app.getSharedPreferences("laksya_course_id", 0).getInt("course_id", 0));

        tap(home, R.id.dailyEventsRV, 0);
        assertTrue(next(DailyEventsNews.class).getIntExtra("id", 0) > 0);
        // The grid has nine entries, and positions 1, 5 and 7 open SCERT, QuestionAnswer and
        // Subjects with types 1, 3 and 5.
        assertEquals(9, ((RecyclerView) home.findViewById(R.id.gridRV)).getAdapter().getItemCount());
        tap(home, R.id.gridRV, 1);
        assertEquals(1, next(SCERT.class).getIntExtra("type", 0));
        tap(home, R.id.gridRV, 5);
        assertEquals(3, next(QuestionAnswer.class).getIntExtra("type", 0));
        tap(home, R.id.gridRV, 7);
        assertEquals(5, next(Subjects.class).getIntExtra("type", 0));
        // The menu handlers take a View but are called here with null, and they must give the same
        // type extras as the grid entries.
        home.onClickScert(null);
        assertEquals(1, next(SCERT.class).getIntExtra("type", 0));
        home.onClickQnA(null);
        assertEquals(3, next(QuestionAnswer.class).getIntExtra("type", 0));
        home.onClickVideos(null);
        assertEquals(4, next(VideosSub_1.class).getIntExtra("type", 0));
        // Grid entry 4 opens a popup instead of a screen, and the popup's start button opens
        // Practice_2 at level 5.
        tap(home, R.id.gridRV, 4);
        home.findViewById(R.id.popup_start).performClick();
        assertEquals(5, next(Practice_2.class).getIntExtra("level", 0));

        home.findViewById(R.id.acT1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(3, app.getSharedPreferences("laksya_course_id", 0).getInt("course_id", 0));
        assertEquals("Competitive Exams", ((TextView) home.findViewById(R.id.acT1)).getText().toString());

        home.onClickCallInstitute(null);
        assertEquals("tel:04712345678", shadowOf(app).getNextStartedActivity().getDataString());
        // With newAppVersion set to 5, any activity result must bring up ForceUpdateDialog.
        home.newAppVersion = 5;
        home.onActivityResult(0, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ForceUpdateDialog);
    }

    @Test
    public void notificationTypesRouteIntoTheirScreensWithTheCopiedExtras() {
        // Index type-1 gives the expected screen for each notification type: type 3 routes
        // nowhere, and types 6 and 7 both open Subjects_4.
        Class<?>[] targets = {TodayExam.class, News_2.class, null, Notifications.class, Capsule_4.class, Subjects_4.class, Subjects_4.class, com.alsavia.learningexcellence.Home.Class.Class.class};
        for (int type = 1; type <= 8; type++) {
            Intent in = new Intent(app, Home.class).putExtra("type", type).putExtra("title", "T" + type)
                    .putExtra("heading", "H" + type).putExtra("id", type * 10).putExtra("file_name", "f.pdf");
            Home home = home(in);
            Intent route = null;
            // Drains every start from this Home; 1002 is unpaid here, so Payment_Error is skipped
            // and the last other start is taken as the route.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (!i.getComponent().getClassName().equals(Payment_Error.class.getName())) route = i;
            if (targets[type - 1] == null) {
                assertNull(route);
                continue;
            }
            assertEquals(targets[type - 1].getName(), route.getComponent().getClassName());
            assertEquals("T" + type, route.getStringExtra("title"));
            assertEquals("H" + type, route.getStringExtra("heading"));
            assertEquals(type * 10, route.getIntExtra("id", 0));
            // Only type 7 sets is_study; type 6 opens the same screen with it false.
            assertEquals(type == 7, route.getBooleanExtra("is_study", false));
            boolean forResult = false;
            // Only type 4 also starts something for a result with request code 114; the loop
            // drains every such start.
            for (ShadowActivity.IntentForResult r; (r = shadowOf(home).getNextStartedActivityForResult()) != null; )
                forResult |= r.requestCode == 114;
            assertEquals(type == 4, forResult);
        }
    }

    @Test
    public void aBannerLinkNoAppOpensAndAnEmptyCourseListCrashNothingAndClosingStopsTheCarousel() {
        AppHost.paidUsers.add(1002);
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup();
        AppHost.settle();
        Home home = controller.get();
        // checkActivities(true) makes a start that no installed activity resolves throw, so a bad
        // link fails the test instead of passing quietly.
        shadowOf(app).checkActivities(true);
        HomePagerAdapter banners = (HomePagerAdapter) ((ViewPager) home.findViewById(R.id.pager)).getAdapter();
        // A single banner with an empty link, parsed through Gson the same way the backend's
        // banners are.
        banners.setListData(new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"link\":\"\"}", HomeBanner.class))));
        ((View) banners.instantiateItem(new LinearLayout(home), 0)).performClick();
        assertEquals("Invalid Link", ShadowToast.getTextOfLatestToast());

        HomeResponse response = new HomeResponse();
        response.setPayment_status(1);
        response.setCourseDetails(new ArrayList<>());
        // A paid reply whose course list is empty: acT1 falls back to "---" instead of failing on
        // a missing first course.
        home.onHomeSuccess(null, null, null, new HomeUser(), response);
        assertEquals("---", ((TextView) home.findViewById(R.id.acT1)).getText().toString());

        controller.pause().stop().destroy();
        // java.util.Timer rejects schedule() with IllegalStateException once it has been
        // cancelled, so this proves that destroy cancelled the banner timer.
        assertThrows(IllegalStateException.class, () -> home.timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    private static void tap(Home home, int listId, int position) {
        RecyclerView list = home.findViewById(listId);
        // A 1000 by 4000 pixel layout is meant to give the tapped positions view holders; a
        // position that was never laid out has no holder and the click would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
