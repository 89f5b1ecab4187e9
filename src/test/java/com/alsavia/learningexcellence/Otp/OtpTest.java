/*
 * Checks the Otp screen from the code boxes to routing. otpFor() goes through Login with a phone
 * number so that a real code is requested, then builds Otp from the intent Login started. The
 * first test covers focus moving between boxes and the four-digit check. It then checks that a
 * wrong code gives "wrong OTP" and that the right one stores ids and starts OtpVerified.
 * OtpVerified then routes a new user to Details and a returning one to Home after a second. The
 * second test lets the countdown expire, resends, and asks for the code by call through a confirm
 * dialog.
 */
package com.alsavia.learningexcellence.Otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Details.Details;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Login.Login;
import com.alsavia.learningexcellence.OtpVerified.OtpVerified;
import com.alsavia.learningexcellence.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    /**
     * AppHost.lastOtp() can only report a code after this helper has run, since the code is
     * requested through Login.
     */
    private Otp otpFor(String phone) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(phone);
        login.onClickLogin(null);
        // Settling lets the OTP request finish before the started Otp intent is read.
        AppHost.settle();
        return Robolectric.buildActivity(Otp.class, next(Otp.class)).setup().get();
    }

    /**
     * Takes the next started intent and fails unless it names the expected class.
     */
    private static Intent next(Class<?> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void type(Otp otp, String code) {
        // The four boxes hold one digit each, filled left to right from code, which must have at
        // least four characters.
        int[] boxes = {R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4};
        for (int i = 0; i < 4; i++) ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }

    @Test
    public void otpBoxesAreCheckedAndTheRightCodeStoresIdsAndRoutesANewUserToDetails() {
        String phone = "9876522222";
        Otp otp = otpFor(phone);
        ((EditText) otp.findViewById(R.id.otp_1)).setText("1");
        // Filling the first box moves focus to the second.
        assertTrue(otp.findViewById(R.id.otp_2).isFocused());
        otp.onClickVerified(null);
        // With three boxes empty, verification is refused before any request.
        assertEquals("Please Enter 4 digits otp", ShadowToast.getTextOfLatestToast());

        String right = AppHost.lastOtp(phone);
        // Picks a code that differs from the right one: "2222" if the right code is "1111",
        // otherwise "1111".
        type(otp, right.equals("1111") ? "2222" : "1111");
        otp.onClickVerified(null);
        AppHost.settle();
        assertEquals("wrong OTP", ShadowToast.getTextOfLatestToast());

        type(otp, right);
        otp.onClickVerified(null);
        AppHost.settle();
        SharedPreferences ids = RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", 0);
        Intent verified = next(OtpVerified.class);
        // OtpVerified gets the same user id that was written to preferences.
        assertEquals(ids.getInt("user_id", 0), verified.getIntExtra("id", 0));
        // The number was not signed up before, so a new user is made; the test only requires its
        // id to exceed 1005.
        assertTrue(ids.getInt("user_id", 0) > 1005);
        // A new user has no institute yet, stored as -1.
        assertEquals(-1, ids.getInt("institute_id", 0));
        assertFalse(verified.getBooleanExtra("isLogin", true));

        Robolectric.buildActivity(OtpVerified.class, verified).setup();
        // OtpVerified waits before it moves on, so the looper is run one second ahead.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ids.getInt("user_id", 0), next(Details.class).getIntExtra("id", 0));
        // A returning user is simulated with isLogin true and institute 40, which must lead to
        // Home with that institute.
        Robolectric.buildActivity(OtpVerified.class, new Intent().putExtra("isLogin", true).putExtra("id", 1001).putExtra("institute_id", 40)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(40, next(Home.class).getIntExtra("institute_id", 0));
    }

    @Test
    public void resendAfterTheCountdownAndOtpByCallReachTheBackend() {
        String phone = "9876533333";
        Otp otp = otpFor(phone);
        // The resend link stays hidden while the countdown runs.
        assertEquals(View.GONE, otp.findViewById(R.id.text_resend).getVisibility());
        // Sixty-one seconds is past the countdown, which then shows "Expired" and reveals the
        // resend link.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("Expired", ((TextView) otp.findViewById(R.id.textview_timer)).getText().toString());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.text_resend).getVisibility());

        otp.onResendClick(null);
        AppHost.settle();
        // After a resend the link is hidden again for a new countdown.
        assertEquals(View.GONE, otp.findViewById(R.id.text_resend).getVisibility());
        // The SMS console line for this phone appears at two different positions, so the code was
        // sent twice: once by Login and once by the resend.
        assertNotEquals(AppHost.console().indexOf("[sms stand-in] OTP for " + phone), AppHost.console().lastIndexOf("[sms stand-in] OTP for " + phone));

        otp.onOTPCallClick(null);
        // Asking for a call opens a dialog; only its confirm button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        AppHost.settle();
        assertTrue(AppHost.console().contains("[call stand-in] OTP for " + phone));
        // The confirm dialog closes once the request is made.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
