/*
 * Feeds data messages straight into PscFirebaseMessagingService.onMessageReceived and inspects the
 * shadow NotificationManager, the notif preferences and any open screens. push turns alternating
 * key and value arguments into the message data, tapOfLatest reads the intent behind the last
 * posted notification, and badge reads the stored unread count. The tests cover four cases: a
 * message is dropped before a user id is stored; messages for a signed-in user notify, raise the
 * badge, and refresh an open Notifications list and Home's counter; a picture that cannot load
 * still notifies; and a new token reaches the backend only after sign-in.
 */
package com.alsavia.learningexcellence.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alsavia.learningexcellence.AppHost;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Home.Notifications.Notifications;
import com.alsavia.learningexcellence.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PscFirebaseMessagingServiceTest {

    private Application app;
    private NotificationManager nm;
    private PscFirebaseMessagingService service;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service = Robolectric.buildService(PscFirebaseMessagingService.class).create().get();
    }

    private void push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments pair up as key then value, so the data map gets keyValues.length / 2 entries.
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
    }

    private Intent tapOfLatest() {
        // The last element is taken as the newest message. Its contentIntent is the PendingIntent
        // a tap fires, and the saved intent carries the target screen and extras.
        Notification n = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private int badge() {
        return app.getSharedPreferences("notif", 0).getInt("count", 0);
    }

    @Test
    public void messagesForASignedInUserNotifyCountAndReloadNotifications() {
        push("id", "7", "type", "4", "title", "Hi", "message", "Hello");
        // No user_id is stored yet, so this message posts no notification and leaves the badge at
        // 0.
        assertEquals(0, shadowOf(nm).size());
        assertEquals(0, badge());

        app.getSharedPreferences("user_and_institute_id", 0).edit().putInt("user_id", 1004).putInt("institute_id", 40).commit();
        Notifications list = Robolectric.buildActivity(Notifications.class).setup().get();
        AppHost.settle();
        push("id", "7", "type", "4", "title", "Hi", "message", "Hello");
        View progress = list.findViewById(R.id.circularProgressBar);
        // Steps the main looper one task at a time to catch the progress bar while the list
        // reloads. The later settle lets the reload finish and hide it again.
        while (progress.getVisibility() != View.VISIBLE && !shadowOf(Looper.getMainLooper()).isIdle())
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, progress.getVisibility());
        AppHost.settle();
        assertEquals(View.GONE, progress.getVisibility());
        // Only the second push counts; the one sent before sign-in added nothing.
        assertEquals(1, badge());
        Intent tap = tapOfLatest();
        assertEquals(Home.class.getName(), tap.getComponent().getClassName());
        assertEquals(4, tap.getIntExtra("type", 0));

        // A type 2 message carries its title, its message as description, its author and its
        // numeric id into Home's tap intent.
        push("id", "8", "type", "2", "title", "Exam news", "message", "Body", "author", "Ed");
        // This type 2 message leaves the badge at 1, while the next type 4 push raises it to 2.
        assertEquals(1, badge());
        tap = tapOfLatest();
        assertEquals(2, tap.getIntExtra("type", 0));
        assertEquals("Exam news", tap.getStringExtra("title"));
        assertEquals("Body", tap.getStringExtra("description"));
        assertEquals("Ed", tap.getStringExtra("author"));
        assertEquals(8, tap.getIntExtra("id", 0));
        push("id", "9", "type", "4", "title", "Again", "message", "More");
        assertEquals(2, badge());

        // A Home opened now shows the stored count 2, and a further push updates its counter to 3
        // once the main looper runs.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals("2", ((TextView) home.findViewById(R.id.notifCount)).getText().toString());
        push("id", "10", "type", "4", "title", "Third", "message", "Yet more");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) home.findViewById(R.id.notifCount)).getText().toString());
        AppHost.settle();
    }

    @Test
    public void aMessageWhosePictureCantLoadStillNotifies() throws InterruptedException {
        app.getSharedPreferences("user_and_institute_id", 0).edit().putInt("user_id", 1001).putInt("institute_id", 40).commit();
        // FCM delivers data messages on a worker thread, where the picture's download may block.
        Thread worker = new Thread(() -> push("id", "7", "type", "4", "title", "Exam", "message", "Open", "image", "http://localhost:1/a.png"));
        worker.start();
        worker.join();
        assertEquals(1, shadowOf(nm).size());
        assertEquals(4, tapOfLatest().getIntExtra("type", 0));
    }

    @Test
    public void aNewTokenReachesTheBackendOnlyForASignedInUser() {
        // No user_id is stored yet, so this token never appears on the backend's console.
        service.onNewToken("token-before-sign-in");
        app.getSharedPreferences("user_and_institute_id", 0).edit().putInt("user_id", 1003).commit();
        service.onNewToken("token-of-1003");
        AppHost.settle();
        // The stub backend prints each token it receives, and AppHost captures that console
        // output.
        assertTrue(AppHost.console().contains("[fcm] token for user 1003: token-of-1003"));
        assertFalse(AppHost.console().contains("token-before-sign-in"));
    }
}
