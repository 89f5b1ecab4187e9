/*
 * Tests the CurrentAffairs pager: on opening it shows the last week's affairs as six pages, oldest
 * first, and two date dialogs then narrow it to a chosen range. page() moves the pager and reads
 * the shown page's date label and first question, and day() builds the same "dd MMM" date to
 * compare against. pick() sets one end of the range through the dialog that its layout opens. A
 * 500 outage must send both the list and the questions screen to ConnectionFail.
 */
package com.alsavia.learningexcellence.Home.CurrentAffairs;

import static com.alsavia.learningexcellence.AppHost.signIn;
import static com.alsavia.learningexcellence.AppHost.nextIntent;
import static com.alsavia.learningexcellence.AppHost.open;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The last week's current affairs, one page each, oldest first, each with its own questions; then a chosen range. */
@RunWith(RobolectricTestRunner.class)
public class CurrentAffairsTest {

    private static String day(int daysAgo) {
        // The L suffix makes the product a long: 30 days is 2,592,000,000 ms, which is past the
        // int limit of 2,147,483,647; day(0) gives today.
        return new SimpleDateFormat("dd MMM").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** The page the pager shows at position i: its date and its first question. */
    private static String page(ViewPager pager, int i) {
        // There is no smooth scroll, so the page is in place once settle() returns.
        pager.setCurrentItem(i, false);
        AppHost.settle();
        // The pager keeps neighbouring pages as children too, and the shown page is the child
        // whose left edge equals the pager's scroll offset, for example 0 at position 0.
        for (int c = 0; c < pager.getChildCount(); c++) {
            View p = pager.getChildAt(c);
            if (p.getLeft() == pager.getScrollX()) {
                RecyclerView qs = p.findViewById(R.id.ca_qnaRV);
                return ((TextView) p.findViewById(R.id.time)).getText() + " "
                        + ((TextView) ((ViewGroup) qs.getChildAt(0)).findViewById(R.id.question)).getText();
            }
        }
        // When no child lines up, the caller's assertEquals fails on null.
        return null;
    }

    /** Picks the day daysAgo in the date dialog that the layout opens. */
    private static void pick(CurrentAffairs screen, int layout, int daysAgo) {
        screen.findViewById(layout).performClick();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The click above opened this dialog, so it is the latest one.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date reloads the list, and settle() waits for that reply.
        AppHost.settle();
    }

    @Test
    public void pagesByDateEachWithItsQuestions() {
        signIn(1001, 40, 1);
        CurrentAffairs screen = Robolectric.buildActivity(CurrentAffairs.class).setup().get();
        AppHost.settle();
        ViewPager pager = screen.findViewById(R.id.currentRV);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(day(5) + " How many bird species were counted?", page(pager, 0));
        assertEquals(day(1) + " Which monsoon reached the southern coast?", page(pager, 3));
        assertEquals(day(0) + " How many books does the new children's wing hold?", page(pager, 5));
        page(pager, 0);

        // The last four days, over the page shown: it shows the range's first day.
        pick(screen, R.id.fromLayout, 3);
        pick(screen, R.id.toLayout, 0);
        // Days 3 through 0 give five pages.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(day(3) + " How many questions did the winning team answer correctly?", page(pager, 0));
    }

    @Test
    public void aServerErrorOpensConnectionFail() {
        signIn(1001, 40, 1);
        // The outage is in force before either screen opens, so each one fails on its first load.
        AppHost.outage = 500;
        open(CurrentAffairs.class);
        nextIntent(ConnectionFail.class);
        open(CurentAffairs_Questions.class);
        nextIntent(ConnectionFail.class);
    }
}
