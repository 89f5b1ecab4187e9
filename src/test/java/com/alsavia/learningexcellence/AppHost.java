package com.alsavia.learningexcellence;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The tests' host: the backend from stubs/ on a free port (ApiClient pointed at it), the content
 * providers a phone creates at start, and a way to let HTTP calls and the main looper settle.
 * Only here can a user be made paid (paidUsers), as the payment check is the backend's.
 */
public final class AppHost {

    public static final Set<Integer> paidUsers = new HashSet<>();
    private static Backend backend;
    private static final StringBuffer console = new StringBuffer();

    private AppHost() {
    }

    /** Starts the backend once, and the providers for the current test. */
    public static void start() {
        if (backend == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    console.append((char) b);
                    out.write(b);
                }
            }, true));
            backend = new Backend() {
                @Override
                protected int paymentStatus(int userId) {
                    return paidUsers.contains(userId) ? 1 : 0;
                }
            }.start(0);
            System.setProperty("api.base.url", "http://localhost:" + backend.port() + "/");
        }
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The last OTP the backend "sent" to this phone, as a person reads it on its console. */
    public static String lastOtp(String phone) {
        Matcher m = Pattern.compile("OTP for " + phone + ": (\\d{4})").matcher(console);
        String otp = null;
        while (m.find()) otp = m.group(1);
        return otp;
    }

    /** What the backend printed on its console so far. */
    public static String console() {
        return console.toString();
    }

    /** Lets the app's HTTP calls finish and the main looper run what they posted (10 s at most). */
    public static void settle() {
        Dispatcher d = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (d.runningCallsCount() + d.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (d.runningCallsCount() + d.queuedCallsCount() == 0) return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
