/*
 * Lists the signed-in user's notifications. onCreate attaches an empty adapter, asks
 * NotificationPresenter for data using ids from the "user_and_institute_id" preferences, and
 * resets the unread counter. The presenter's callbacks then fill the list or replace this screen
 * with an error page. While the screen is in the foreground, a local broadcast receiver reloads
 * the list whenever a notification-type message arrives.
 */
package com.alsavia.learningexcellence.Home.Notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.FCM.PscFirebaseMessagingService;
import com.alsavia.learningexcellence.Model.NotificationResponse;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Notifications extends AppCompatActivity implements NotificationPresenter.NotificationInterface{

    CircularProgressBar circularProgressBar;
    NotificationsAdapter adapter;
    NotificationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications);

        // FLAG_SECURE blocks screenshots and keeps the window content out of the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        circularProgressBar = findViewById(R.id.circularProgressBar);

        RecyclerView recyclerView = findViewById(R.id.notifRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list starts empty so the RecyclerView has an adapter at once; resetData swaps in the
        // fetched list later.
        List<NotificationModel> list = new ArrayList<>();
        adapter = new NotificationsAdapter(this,list);
        recyclerView.setAdapter(adapter);

        presenter = new NotificationPresenter();

        loadData();

        // Opening the list counts as seeing everything, so the shared "notif" counter goes to 0;
        // the details screen decrements the same key.
        SharedPreferences sp = getSharedPreferences("notif", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("count", 0);
        editor.apply();

    }

    public void onClickHome(View view) {
        finish();
    }

    private void loadData()
    {
        circularProgressBar.setVisibility(View.VISIBLE);
        SharedPreferences sp = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Missing ids fall back to 0 and are still sent to the server.
        int userId = sp.getInt("user_id",0);
        int insId = sp.getInt("institute_id", 0);
        presenter.getNotifications(this, userId, insId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered in onResume and unregistered in onPause, so reloads happen
        // only while the screen is visible.
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }

    /**
     * Listens for local broadcasts with action "task". Only intents whose "type" extra equals
     * TYPE_NOTIFICATION trigger a reload; other types and intents without the extra are ignored.
     */
    private BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", 0);
                if(type == PscFirebaseMessagingService.TYPE_NOTIFICATION)
                {
                    loadData();
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver,
                new IntentFilter("task"));
    }

    public void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }

    @Override
    public void onNotificationSuccess(NotificationResponse response) {

        circularProgressBar.setVisibility(View.GONE);
        // A successful response with no notification list closes this screen and opens
        // PageNotFound instead.
        if(response!=null && response.getNotificationModels()!=null) {
            adapter.resetData(response.getNotificationModels());
        }else
        {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

    }

    @Override
    public void onNotificationFailure(String message) {

        // Any failure closes the list and opens ConnectionFail; the message text is not shown.
        circularProgressBar.setVisibility(View.GONE);
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
