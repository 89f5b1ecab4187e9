/*
 * Checks where Splash sends a person. With nothing stored it starts Login, and Login shows a
 * mobile field and a visible button. An incoming link's "institute" query value is stored as the
 * int "referralCode" in the "user_and_institute_id" preferences. When a user_id is stored, an
 * institute_id of -1 leads to Details with that id, and any other stored institute leads to Home.
 * Each test sets up FirebaseInitProvider before building Splash. The findButton helper searches
 * the Login window for a shown button.
 */
package com.alsavia.learningexcellence.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alsavia.learningexcellence.Details.Details;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Login.Login;
import com.alsavia.learningexcellence.R;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void noStoredUserOpensLogin() {
        // Firebase is initialised through its content provider before Splash is built, since
        // Splash asks it about incoming links.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.buildActivity(Splash.class).setup();
        // Without this idle the link lookup's answer stays queued and Splash starts nothing.
        shadowOf(Looper.getMainLooper()).idle(); // the dynamic-link lookup answers: no link

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // A second poll returns null, so Splash started exactly one activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No link was given, so no referral code may be written.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", 0).contains("referralCode"));

        // The started intent is reused to build Login, as the system would.
        Login login = Robolectric.buildActivity(Login.class, next).setup().get();
        assertTrue(login.findViewById(R.id.mobile) instanceof EditText);
        assertNotNull(findButton(login.getWindow().getDecorView()));
    }

    @Test
    public void aLinkStoresItsInstituteAsReferralCode() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // The link carries institute=47 in its query; Splash must store that number.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/join?institute=47"));
        Robolectric.buildActivity(Splash.class, link).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The default 0 separates a missing key from the stored 47.
        assertEquals(47, RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", 0).getInt("referralCode", 0));
    }

    @Test
    public void storedIdsRouteToDetailsOrHome() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        SharedPreferences ids = RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", 0);
        // An institute_id of -1 means the user has not chosen an institute yet, so Splash must
        // route to Details.
        ids.edit().putInt("user_id", 1001).putInt("institute_id", -1).commit();
        Robolectric.buildActivity(Splash.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Details.class.getName(), next.getComponent().getClassName());
        // Details receives the stored user id as its "id" extra.
        assertEquals(1001, next.getIntExtra("id", 0));

        // Only the institute changes; the user_id 1001 written above stays in place.
        ids.edit().putInt("institute_id", 40).commit();
        // The earlier Details start is cleared so the poll below sees only the second Splash's
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(Splash.class).setup();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Searches depth first and returns the first Button that isShown reports as visible, which
     * needs the button and all its ancestors visible; null when there is none.
     */
    private static Button findButton(View v) {
        if (v instanceof Button && v.isShown()) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
