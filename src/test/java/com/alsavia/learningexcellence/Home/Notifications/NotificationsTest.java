/*
 * Checks that opening the notifications list sets the stored unread count in the "notif"
 * preferences to 0, that tapping a row starts NotificationDetails, and that the details screen
 * shows the tapped row's title and sets the count to 0 again. Before each test, setUp stores a
 * signed-in user id and institute id. The test then builds the details activity from the intent
 * the list started, so the two screens run in that order on the same data.
 */
package com.alsavia.learningexcellence.Home.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so user 1001 and institute 40 are stored before the first
        // activity is built in the test.
        app.getSharedPreferences("user_and_institute_id", 0).edit().putInt("user_id", 1001).putInt("institute_id", 40).commit();
    }

    @Test
    public void listResetsTheBadgeAndARowOpensItsDetails() {
        app.getSharedPreferences("notif", 0).edit().putInt("count", 3).commit();
        Notifications list = Robolectric.buildActivity(Notifications.class).setup().get();
        AppHost.settle();
        assertEquals(0, app.getSharedPreferences("notif", 0).getInt("count", -1));
        RecyclerView rows = list.findViewById(R.id.notifRV);
        assertTrue(rows.getAdapter().getItemCount() > 1);
        // The list is measured and laid out at 1000 by 4000 pixels so that position 1 has a bound
        // view holder whose title can be read and clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        String title = ((TextView) row.findViewById(R.id.notif_text1)).getText().toString();
        row.performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDetails.class.getName(), next.getComponent().getClassName());
        // The count is set back to 1 before the details screen opens. The later assertion of 0 can
        // then only pass if the details screen itself resets the count, not the earlier reset by
        // the list.
        app.getSharedPreferences("notif", 0).edit().putInt("count", 1).commit();
        NotificationDetails details = Robolectric.buildActivity(NotificationDetails.class, next).setup().get();
        assertEquals(title, ((TextView) details.findViewById(R.id.titleTV)).getText().toString());
        assertEquals(0, app.getSharedPreferences("notif", 0).getInt("count", -1));
    }
}
