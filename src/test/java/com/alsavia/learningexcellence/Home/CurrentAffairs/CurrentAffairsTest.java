package com.alsavia.learningexcellence.Home.CurrentAffairs;

import static com.alsavia.learningexcellence.Home.Videos.ContentKit.open;
import static com.alsavia.learningexcellence.Home.Videos.ContentKit.prefs;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** E8: the last week's current affairs, one page each, oldest first, each with its own questions; then a chosen range. */
@RunWith(RobolectricTestRunner.class)
public class CurrentAffairsTest {

    private static String day(int daysAgo) {
        return new SimpleDateFormat("dd MMM").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** The page the pager shows at position i: its date and its first question. */
    private static String page(ViewPager pager, int i) {
        pager.setCurrentItem(i, false);
        AppHost.settle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            View p = pager.getChildAt(c);
            if (p.getLeft() == pager.getScrollX()) {
                RecyclerView qs = p.findViewById(R.id.ca_qnaRV);
                return ((TextView) p.findViewById(R.id.time)).getText() + " "
                        + ((TextView) ((ViewGroup) qs.getChildAt(0)).findViewById(R.id.question)).getText();
            }
        }
        return null;
    }

    private static void pickToday(CurrentAffairs screen, int layout) {
        screen.findViewById(layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    @Test
    public void pagesByDateEachWithItsQuestions() {
        prefs(1);
        CurrentAffairs screen = open(CurrentAffairs.class, new Intent(RuntimeEnvironment.getApplication(), CurrentAffairs.class));
        ViewPager pager = screen.findViewById(R.id.currentRV);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(day(5) + " How many bird species were counted?", page(pager, 0));
        assertEquals(day(1) + " Which monsoon reached the southern coast?", page(pager, 3));
        assertEquals(day(0) + " How many books does the new children's wing hold?", page(pager, 5));

        pickToday(screen, R.id.fromLayout);
        pickToday(screen, R.id.toLayout);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(day(0) + " How many student projects were shown at the district science fair?", page(pager, 0));
    }
}
