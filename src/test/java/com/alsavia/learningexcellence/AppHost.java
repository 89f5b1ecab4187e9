package com.alsavia.learningexcellence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
 * Only here can a user be made paid (paidUsers), as the payment check is the backend's, and every
 * call made to fail (outage; each test's start sets it back to 0).
 * Also the steps the screen tests share: Home's preferences, opening screens, the next started
 * screen, and the rows of a list.
 */
public final class AppHost {

    public static final Set<Integer> paidUsers = new HashSet<>();
    /** Every call fails while this is set: an HTTP status (500) gives an empty error reply, -1 no reply. */
    public static volatile int outage;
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

                @Override
                protected int outage() {
                    return outage;
                }
            }.start(0);
            System.setProperty("api.base.url", "http://localhost:" + backend.port() + "/");
        }
        outage = 0;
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

    /**
     * Starts the host and writes the preferences Home leaves behind for the screens behind it:
     * this student of this institute, the player key "k", and this course.
     */
    public static void signIn(int userId, int instituteId, int courseId) {
        start();
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putInt("user_id", userId).putInt("institute_id", instituteId).putString("y_key", "k").commit();
        c.getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE).edit().putInt("course_id", courseId).commit();
    }

    /** Builds and sets up the screen with a plain intent for it, and lets it settle. */
    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Builds and sets up the screen with this intent, and lets it settle. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** The intent of the screen the app started last, or null if it started none. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent of the screen the app started last, checked to be for this screen. */
    public static Intent nextIntent(Class<?> cls) {
        Intent i = nextIntent();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The screen the app started last, checked and built as the phone would. */
    public static <T extends Activity> T next(Class<T> cls) {
        return open(cls, nextIntent(cls));
    }

    /** Scrolls row n into view (which asks for the next page at the end), lets it settle and returns its view. */
    public static View row(RecyclerView rv, int n) {
        rv.scrollToPosition(n);
        settle();
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Lays the list out height pixels tall at the given row and returns that row's view. */
    public static View row(RecyclerView list, int position, int height) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, height);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
