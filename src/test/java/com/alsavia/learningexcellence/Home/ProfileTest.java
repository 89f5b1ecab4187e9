/*
 * Checks that the profile opened from Home shows the signed-in student's name, both phone fields,
 * email and address. setUp stores user 1001 and institute 40 and adds 1001 to AppHost.paidUsers.
 * tearDown removes it again, because that set is static and would otherwise still hold 1001 in
 * later tests.
 */
package com.alsavia.learningexcellence.Home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        AppHost.paidUsers.add(1001);
        app.getSharedPreferences("user_and_institute_id", 0).edit().putInt("user_id", 1001).putInt("institute_id", 40).commit();
    }

    @After
    public void tearDown() {
        AppHost.paidUsers.remove(1001);
    }

    @Test
    public void profileShowsTheSignedInStudentFromHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        AppHost.settle();
        home.onClickProfile(null);
        // Profile is built from the intent Home started, so it receives whatever extras Home put
        // on it.
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(app).getNextStartedActivity()).setup().get();
        int[] ids = {R.id.user_name, R.id.phone, R.id.phone2, R.id.email, R.id.address};
        // Both phone fields are expected to show the same number.
        String[] shown = {"Anjali Menon", "9000000001", "9000000001", "anjali@mail.example", "North Street"};
        for (int i = 0; i < ids.length; i++)
            assertEquals(shown[i], ((TextView) profile.findViewById(ids[i])).getText().toString());
    }
}
