/*
 * Checks the registration screen Details against the stub backend. An empty name is refused with a
 * toast and starts nothing, while a name alone registers user 1004 and opens Home at institute 40.
 * A referral of 47 switches the institute. A referral code already stored in preferences hides
 * both referral views and still applies. The register helper fills the form, taps the button,
 * waits for the reply and returns the intent Details started.
 */
package com.alsavia.learningexcellence.Details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent register(String name, String referral) {
        Details details = Robolectric.buildActivity(Details.class, new Intent().putExtra("id", 1004)).setup().get();
        ((EditText) details.findViewById(R.id.name)).setText(name);
        // An empty referral leaves the field as the screen set it up.
        if (!referral.isEmpty()) ((EditText) details.findViewById(R.id.referral)).setText(referral);
        details.onClickHome(null);
        AppHost.settle();
        // Null when Details started no screen, as happens for the empty name.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNameRegistersAndOpensHomeAtTheDefaultOrReferredInstitute() {
        assertNull(register("", ""));
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast());

        Intent home = register("Arjun Das", "");
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertEquals(1004, home.getIntExtra("id", 0));
        assertEquals(40, home.getIntExtra("institute_id", 0));
        // Home's intent extra and the saved preference hold the same institute.
        assertEquals(40, app.getSharedPreferences("user_and_institute_id", 0).getInt("institute_id", 0));
        assertEquals(47, register("Arjun Das", "47").getIntExtra("institute_id", 0));
        assertEquals(47, app.getSharedPreferences("user_and_institute_id", 0).getInt("institute_id", 0));

        // With referralCode stored, the field is hidden, yet registering with it empty still lands
        // at institute 47.
        app.getSharedPreferences("user_and_institute_id", 0).edit().putInt("referralCode", 47).commit();
        Details details = Robolectric.buildActivity(Details.class, new Intent().putExtra("id", 1004)).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.referral).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.referralLabel).getVisibility());
        assertEquals(47, register("Arjun Das", "").getIntExtra("institute_id", 0));
    }
}
