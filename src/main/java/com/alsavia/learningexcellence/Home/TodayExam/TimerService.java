/*
 * Runs an exam countdown in a foreground service so it keeps going when the app's screens are not
 * in front. The first start that carries a duration extra posts an ongoing notification and starts
 * a CountDownTimer. The timer broadcasts the remaining milliseconds and the total duration under
 * COUNTDOWN_BR about once a second. At the end it sets the static flags on TodayExam_4 and
 * Practice_2 and sends a last broadcast with countdown 0. Stopping the service cancels the timer.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.alsavia.learningexcellence.Home.Practice.Practice_2;
import com.alsavia.learningexcellence.R;

public class TimerService extends Service {

/**
 * Action of every countdown broadcast; receivers register for this string.
 */
public static final String COUNTDOWN_BR = "com.alsavia.myinstituter.countdown_br";
public static final String CHANNEL_ID = "ForegroundServiceChannel";
    /**
     * One intent is reused for all broadcasts, so each send overwrites the previous countdown and
     * duration extras.
     */
    Intent countdownIntent = new Intent(COUNTDOWN_BR);

CountDownTimer countDownTimer = null;

    long duration;

    public TimerService() {
    }

    public TimerService(int millisInFuture) {
        duration = millisInFuture;
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Cancelling stops further ticks and keeps onFinish from running after the service is stopped.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart delivers a null intent
        if (countDownTimer == null && intent != null && intent.hasExtra("duration")) {
            // The countDownTimer check means a second start while counting neither restarts the
            // timer nor resets the duration. On API 26 and later, the channel must exist before the
            // notification is posted.
            createNotificationChannel();
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("Ongoing Exam")
                    .setContentText("Continue")
                    .setSmallIcon(R.drawable.applogo_36)
                    .build();
            // Notification id 1 keeps the notification tied to this service while it runs in the
            // foreground.
            startForeground(1, notification);

             duration = intent.getLongExtra("duration", 0);

            // Broadcasts the remaining time every second
            countDownTimer = new CountDownTimer(duration, 1000) {

                public void onTick(long millisUntilFinished) {
                    countdownIntent.putExtra("countdown", millisUntilFinished);
                    countdownIntent.putExtra("duration", duration);
                    sendBroadcast(countdownIntent);
                }

                public void onFinish() {

                    countdownIntent.putExtra("countdown", 0);
                    countdownIntent.putExtra("duration", duration);
                    // The flags are set before the broadcast, so code reading them on receipt
                    // already sees true.
                    TodayExam_4.timerFinishedInBg = true;
                    Practice_2.timerFinishedInBg = true;

                    sendBroadcast(countdownIntent);
                }
            };
            countDownTimer.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // passes a null intent, so no new timer starts.
        return START_STICKY;
    }


    private void createNotificationChannel() {
        // Below API 26 channels do not exist and nothing is done; creating a channel that already
        // exists has no effect, so calling this on each start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
    }
}
