/*
 * Checks the institute page for one sign-in: its header texts, a banner pager whose pages open
 * their links, strips that open detail screens, and a grid whose five positions open five screens.
 * Each test signs in, opens the page, clicks, and then reads the intent or toast that click
 * produced. Each intent is taken as it is checked, so the next check sees only the next click.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import static com.alsavia.learningexcellence.AppHost.next;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Classes.Myinsti_Classes;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.CurrentAffairs.CurrentAffairs_2;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.News.Myinsti_News2;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Notifications.Myinsti_Notifications;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam.Myinsti_TodayExam;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The institute's page from the backend, its banners, strips and grid. */
@RunWith(RobolectricTestRunner.class)
public class MyinstituteTest {

    /**
     * Reads a TextView's text on the page. A missing id, or a view of another type, fails the test
     * with an exception rather than an assertion.
     */
    private static String text(Myinstitute a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void instituteShowsItsPageAndBannersOpenTheirLinks() {
        signIn(1001, 40, 1);
        Myinstitute a = open(Myinstitute.class);
        assertEquals("Bright Path Academy", text(a, R.id.instiName));
        assertEquals("04712345678", text(a, R.id.instiPhone));
        assertEquals("office@brightpath.example", text(a, R.id.instiMail));

        ViewPager pager = a.findViewById(R.id.myinsti_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // getChildAt indexes the page views attached to the pager, not adapter positions. The test
        // expects child 0 to carry a link and child 1 to carry none.
        pager.getChildAt(0).performClick();
        Intent view = nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/brightpath/admissions", view.getDataString());
        pager.getChildAt(1).performClick();
        assertEquals("Empty Link", ShadowToast.getTextOfLatestToast());

        // Row 2 is the third current-affairs item, and next fetches the detail screen the click
        // started so its heading can be read.
        row(a.findViewById(R.id.myinsti_currentRV), 2).performClick();
        assertEquals("Sports meet", ((TextView) next(CurrentAffairs_2.class).findViewById(R.id.heading)).getText().toString());
        row(a.findViewById(R.id.myinsti_newsRV), 1).performClick();
        assertEquals("Science dept.", ((TextView) next(Myinsti_News2.class).findViewById(R.id.author)).getText().toString());
    }

    @Test
    public void gridOpensTheScreenOfEachPosition() {
        signIn(1001, 40, 1);
        RecyclerView grid = open(Myinstitute.class).findViewById(R.id.myinsti_gridRV);
        Class<?>[] targets = {Myinsti_TodayExam.class, Myinsti_Capsule.class, Myinsti_Classes.class,
                Myinsti_Gallery.class, Myinsti_Notifications.class};
        assertEquals(targets.length, grid.getAdapter().getItemCount());
        // The intent of each click is taken before the next click, so targets[p] is compared only
        // with that click's screen; for example, p = 3 expects the gallery screen.
        for (int p = 0; p < targets.length; p++) {
            row(grid, p).performClick();
            assertEquals(targets[p].getName(), nextIntent().getComponent().getClassName());
        }
    }

    @Test
    public void aBannerLinkThatNoAppOpensShowsAToast() {
        signIn(1001, 40, 1);
        ViewPager pager = open(Myinstitute.class).findViewById(R.id.myinsti_pager);
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent, so the page is expected to handle that failure with a
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pager.getChildAt(0).performClick();
        assertEquals("Invalid Link", ShadowToast.getTextOfLatestToast());
    }
}
