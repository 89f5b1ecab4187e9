/*
 * Checks that every side-drawer entry on the home screen starts its own screen, for a user marked
 * as paid and stored as signed in. setUp puts the user into the paid set and the stored
 * preferences before the home screen is built. tearDown takes the user out again.
 */
package com.alsavia.learningexcellence.Home.SideMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Help.Help;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Home.SideMenu.Bookmark.Bookmark_1;
import com.alsavia.learningexcellence.Home.SideMenu.ExamHistory.ExamHistory;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Myinstitute;
import com.alsavia.learningexcellence.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.learningexcellence.Home.SideMenu.RankList.ExamList;
import com.alsavia.learningexcellence.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        AppHost.paidUsers.add(1003);
        // commit writes the preferences at once, so the home screen built in the test reads this
        // user and institute; mode 0 is private.
        app.getSharedPreferences("user_and_institute_id", 0).edit().putInt("user_id", 1003).putInt("institute_id", 40).commit();
    }

    @After
    public void tearDown() {
        // paidUsers is reached as a static member of AppHost, so it outlives each test, and
        // without this removal the paid flag would carry into later tests.
        AppHost.paidUsers.remove(1003);
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        AppHost.settle();
        // Opening the home screen by itself must start no other screen, and a null here also shows
        // the queue is empty before the loop.
        assertNull(shadowOf(app).getNextStartedActivity());
        int[] entries = {R.id.side_myinsti, R.id.side_ranklist, R.id.side_performance, R.id.side_bookmark, R.id.side_contactus,
                R.id.side_exam_history, R.id.side_mysubscriptions, R.id.side_terms, R.id.side_help, R.id.side_report, R.id.side_settings};
        Class<?>[] screens = {Myinstitute.class, ExamList.class, PerformanceFirst.class, Bookmark_1.class, ContactUs.class,
                ExamHistory.class, Subscriptions.class, TermsAndPrivacy.class, Help.class, ReportAnIssue.class, Settings.class};
        // entries[i] and screens[i] pair by index, so both arrays must keep the same length and
        // order. Each click's intent is taken before the next click.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.appVersion)).getText().toString());
    }
}
