/*
 * Signs in, opens the institute's notifications screen and checks its list against what the test
 * expects for that sign-in: three rows, with a known title on the last.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import static com.alsavia.learningexcellence.AppHost.open;
import static com.alsavia.learningexcellence.AppHost.row;
import static com.alsavia.learningexcellence.AppHost.signIn;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Notifications.Myinsti_Notifications;
import com.alsavia.learningexcellence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The institute's notifications listed. */
@RunWith(RobolectricTestRunner.class)
public class Myinsti_NotificationsTest {

    @Test
    public void institutesNotificationsAreListed() {
        signIn(1001, 40, 1);
        RecyclerView list = open(Myinsti_Notifications.class).findViewById(R.id.notifRV);
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 2 is the third row, so the expected title must sit on the last of the three.
        assertEquals("Uniform day", ((TextView) row(list, 2).findViewById(R.id.notif_text1)).getText().toString());
    }
}
