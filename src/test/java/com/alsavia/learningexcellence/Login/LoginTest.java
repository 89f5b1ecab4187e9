/*
 * Checks Login's phone-number check and its hand-off to Otp. A nine-digit number gets the "Invalid
 * Phone Number" toast and no activity start. A ten-digit number makes Login request an OTP; once
 * AppHost.settle() has let that request finish, Login starts Otp with the phone extra, finishes
 * itself, and shows "Otp Sent", and AppHost holds a code for that number.
 */
package com.alsavia.learningexcellence.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Otp.Otp;
import com.alsavia.learningexcellence.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // AppHost is started before each test so Login's requests have somewhere to go.
        AppHost.start();
    }

    @Test
    public void onlyATenDigitNumberGetsAnOtpAndOpensOtp() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        EditText mobile = login.findViewById(R.id.mobile);
        mobile.setText("987654321");
        // The click handler is called directly; the null stands in for the clicked view, which the
        // handler does not need here.
        login.onClickLogin(null);
        assertEquals("Invalid Phone Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        mobile.setText("9876511111");
        login.onClickLogin(null);
        // The OTP request runs asynchronously, so the Otp start and the toast only appear after
        // settle().
        AppHost.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Otp.class.getName(), next.getComponent().getClassName());
        assertEquals("9876511111", next.getStringExtra("phone"));
        assertTrue(login.isFinishing());
        // A code recorded for the number shows that the request reached the backend.
        assertNotNull(AppHost.lastOtp("9876511111"));
        assertEquals("Otp Sent", ShadowToast.getTextOfLatestToast());
    }
}
