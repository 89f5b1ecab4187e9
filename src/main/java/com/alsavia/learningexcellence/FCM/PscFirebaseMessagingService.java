/*
 * Turns incoming Firebase data messages into system notifications that open Home, and sends
 * refreshed tokens to the server. A message is parsed into a NotificationModel, and the type
 * decides which extras the Home intent carries. The message is shown only when "user_id" and
 * "institute_id" in the "user_and_institute_id" preferences are both positive. TYPE_NOTIFICATION
 * messages also increase a counter in the "notif" preferences, and every message shown ends with a
 * local "task" broadcast carrying its type.
 */
package com.alsavia.learningexcellence.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Home.Notifications.NotificationModel;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

public class PscFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * These codes are compared with the payload's "type" value; only NEWS, CAPSULE, STUDY_MATERIAL
     * and NOTE add extra fields, and NOTIFICATION updates the counter.
     */
    public static final int TYPE_EXAM = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_PAYMENT = 3;
    public static final int TYPE_NOTIFICATION = 4;
    public static final int TYPE_CAPSULE = 5;
    public static final int TYPE_NOTE = 6;
    public static final int TYPE_STUDY_MATERIAL = 7;
    public static final int TYPE_VIDEO_CLASS = 8;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Map<String, String> data = remoteMessage.getData();

            try {
                // "id" and "type" must parse as integers; a missing key or non-numeric text
                // throws, and the catch below drops the message with only a log line. "author" and
                // "file_name" default to "", while image, title and message may be null.
                NotificationModel notificationModel = new NotificationModel(Integer.parseInt(data.get("id")),
                        data.get("image"), data.get("title"),
                        data.get("message"),
                        Integer.parseInt(data.get("type")),
                        0,
                        data.containsKey("author")?data.get("author"):"",
                        data.containsKey("file_name")?data.get("file_name"):"");

                sendNotification(notificationModel);
            } catch (Exception e) {
                Log.e(TAG, "Error in parsing notification" + e.toString());
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // Send the new token to the app server so it can target this instance.
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // A stored value of 0, the default, means no user has been saved yet, so a token that
        // arrives before that point is not sent from here.
        int id = sharedPreferences.getInt("user_id", 0);

        if (id>0){
            FCMPresenter fcmPresenter = new FCMPresenter();
            fcmPresenter.updateToken(id, token);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param notificationModel FCM message body received.
     */
    private void sendNotification(NotificationModel notificationModel) {
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int id = sharedPreferences.getInt("user_id", 0);
        int insti_id = sharedPreferences.getInt("institute_id", 0);
        // If either id is missing, nothing is shown, counted or broadcast.
        if (id > 0 && insti_id > 0) {
            Intent intent = new Intent(this, Home.class);
            intent.putExtra("type", notificationModel.getType());
            // The other types (EXAM, PAYMENT, NOTIFICATION, VIDEO_CLASS and unknown values) carry
            // only "type". NEWS uses the "title" key, while the other cases use "heading".
            switch (notificationModel.getType()) {
                case TYPE_NEWS:
                    intent.putExtra("title", notificationModel.getTitle());
                    intent.putExtra("description", notificationModel.getMessage());
                    intent.putExtra("image", notificationModel.getImage());
                    intent.putExtra("author", notificationModel.getAuthor());
                    intent.putExtra("id", notificationModel.getId());
                    break;
                case TYPE_CAPSULE:
                    intent.putExtra("heading", notificationModel.getTitle());
                    intent.putExtra("description", notificationModel.getMessage());
                    break;
                case TYPE_STUDY_MATERIAL:
                    intent.putExtra("heading", notificationModel.getTitle());
                    intent.putExtra("is_study", true);
                    intent.putExtra("file_name", notificationModel.getFileName());
                    break;
                case TYPE_NOTE:
                    intent.putExtra("heading", notificationModel.getTitle());
                    intent.putExtra("is_study", false);
                    intent.putExtra("file_name", notificationModel.getFileName());
                    break;
            }
            // If Home is already in the task, the activities above it are cleared and the existing
            // Home receives this intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every notification uses request code 0, so they share one PendingIntent:
            // FLAG_UPDATE_CURRENT replaces the extras with the newest message's, and FLAG_ONE_SHOT
            // lets it fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // The same channel id is used to create the channel on Oreo and later below.
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.applogo_36)
                            .setContentTitle(notificationModel.getTitle())
                            .setContentText(notificationModel.getMessage())
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            // adding image to notification
            if (notificationModel.getImage() != null) {
                Bitmap bitmap;
                try {
                    // Picasso's synchronous get() blocks until the download finishes and is not
                    // allowed on the main thread; Firebase calls onMessageReceived on a background
                    // thread. An IOException only leaves the notification without a picture.
                    bitmap = Picasso.get().load(notificationModel.getImage()).get();
                    NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
                    notificationBuilder.setStyle(style);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {

                // Since android Oreo notification channel is needed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // This runs for every message; creating a channel whose id already exists
                    // keeps the importance the user set.
                    NotificationChannel channel = new NotificationChannel(channelId,
                            "Channel human readable title",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }

                // A fixed id of 0 means each new notification replaces the previous one instead of
                // stacking.
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }

            if (notificationModel.getType() == TYPE_NOTIFICATION) {
                SharedPreferences preferences = getSharedPreferences("notif", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // For example, a stored count of 2 becomes 3, and apply writes it asynchronously.
                int count = preferences.getInt("count", 0);
                count++;
                editor.putInt("count", count);
                editor.apply();
            }

            // Sent for every notification shown, whatever its type, so in-app receivers listening
            // for "task" can refresh.
            sendBroadcast(notificationModel.getType());
        }
    }


    /**
     * LocalBroadcastManager delivers only to receivers inside this app process.
     */
    public void sendBroadcast(int type) {
        Intent intent = new Intent("task");
        intent.putExtra("type", type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
