/*
 * Runs a new student's whole sign-in through the app's real presenters against the stub backend
 * that AppHost starts: login sends an OTP, a wrong code and then the right one are verified, the
 * student registers, and the home data loads. Each callback appends one string to events.
 * AppHost.settle after every call waits for the HTTP reply and its main-looper callback. Entries
 * therefore arrive in call order, and each assertion checks one index.
 */
package com.alsavia.learningexcellence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.alsavia.learningexcellence.Details.RegisterPresenter;
import com.alsavia.learningexcellence.Home.HomePresenter;
import com.alsavia.learningexcellence.Login.LoginPresenter;
import com.alsavia.learningexcellence.Model.HomeBanner;
import com.alsavia.learningexcellence.Model.HomeCurrentAffairResult;
import com.alsavia.learningexcellence.Model.HomeNews;
import com.alsavia.learningexcellence.Model.HomeResponse;
import com.alsavia.learningexcellence.Model.HomeUser;
import com.alsavia.learningexcellence.Model.OtpResponse;
import com.alsavia.learningexcellence.Otp.OtpPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The app's own presenters reach the backend through ApiClient: sign-in to the home data. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {

    private final List<String> events = new ArrayList<>();
    private OtpResponse otpResponse;
    private HomeResponse homeResponse;

    @Before
    public void setUp() {
        AppHost.start();
    }

    @Test
    public void newStudentSignsInRegistersAndLoadsHomeUnpaid() {
        String phone = "9123400001";
        new LoginPresenter().login(new LoginPresenter.LoginInterface() {
            public void onLoginSuccess() { events.add("otp sent"); }
            public void onLoginFailure(String message) { events.add("login failed " + message); }
        }, phone);
        AppHost.settle();
        assertEquals("otp sent", events.get(0));

        OtpPresenter.OtpInterface otpListener = new OtpPresenter.OtpInterface() {
            public void onOtpSuccess(boolean isLogin, OtpResponse response) { events.add("verified " + isLogin); otpResponse = response; }
            public void onResendSuccess() { }
            public void onCallRequestSuccess() { }
            public void onOtpFailure(String msg) { events.add("otp failed"); }
            public void onOtpCallReqFailure(String msg) { }
        };
        // The OTP is read back from the backend's console output. To be sure the first code is
        // wrong, the test sends 1111 when the real one is 0000 and 0000 otherwise.
        String otp = AppHost.lastOtp(phone);
        new OtpPresenter().verifyOtp(otpListener, otp.equals("0000") ? "1111" : "0000", phone);
        AppHost.settle();
        assertEquals("otp failed", events.get(1));
        new OtpPresenter().verifyOtp(otpListener, otp, phone);
        AppHost.settle();
        // The real code verifies with isLogin false for this new number. The reply's id is the
        // user id that register and getHome below reuse.
        assertEquals("verified false", events.get(2));
        assertEquals(-1, otpResponse.getInstitute_id());

        new RegisterPresenter().register(new RegisterPresenter.RegisterInterface() {
            public void onRegisterSuccess() { events.add("registered"); }
            public void onRegisterFailure(String msg) { events.add("register failed " + msg); }
        }, otpResponse.getId(), "Asha", null, null, null, "");
        AppHost.settle();
        assertEquals("registered", events.get(3));

        new HomePresenter().getHome(new HomePresenter.HomeInterface() {
            public void onHomeSuccess(List<HomeCurrentAffairResult> ca, List<HomeBanner> banners, List<HomeNews> news, HomeUser user, HomeResponse response) {
                events.add("home " + user.getUser_name());
                homeResponse = response;
            }
            public void onHomeFailure(String msg) { events.add("home failed " + msg); }
        }, otpResponse.getId(), 40);
        AppHost.settle();
        assertEquals("home Asha", events.get(4));
        assertEquals(0, homeResponse.getPayment_status());
        assertNotNull(homeResponse.getHomeBanners());
        assertFalse(homeResponse.getHomeBanners().isEmpty());
    }
}
