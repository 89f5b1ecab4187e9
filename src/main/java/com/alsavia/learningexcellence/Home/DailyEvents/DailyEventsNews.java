/*
 * Detail screen for one current-affairs item: shows the image and formatted date from the
 * launching Intent and lists the item's questions fetched through DE_Quest_Presenter. onCreate
 * reads the extras, attaches an initially empty DE_News_Adapter and requests data for the id. The
 * presenter callbacks then either fill the adapter or close this screen and open an error screen.
 * While resumed, a local broadcast receiver re-fetches the questions when a news-type message
 * arrives.
 */
package com.alsavia.learningexcellence.Home.DailyEvents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.FCM.PscFirebaseMessagingService;
import com.alsavia.learningexcellence.Model.CA_Quest_Response;
import com.alsavia.learningexcellence.Model.CA_Quest_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DailyEventsNews extends AppCompatActivity implements DE_Quest_Presenter.DEQuestInterface {
    DE_News_Adapter de_news_adapter;
    RecyclerView recyclerView;
    TextView time;
    DE_Quest_Presenter de_quest_presenter;
    int id;
    /**
     * Acts only on broadcasts that carry an int type equal to the messaging service's news type;
     * any other type, or no type extra, is ignored.
     */
    private BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", 0);
                if (type == PscFirebaseMessagingService.TYPE_NEWS) {
                    loadData();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_events_news);
        // An id of 0, the default when the extra is absent, means no request is ever sent and the
        // list stays empty.
        id =getIntent().getIntExtra("id",0);
        de_quest_presenter = new DE_Quest_Presenter();

        String heading = getIntent().getStringExtra("heading");
        String des = getIntent().getStringExtra("description");
        String image = getIntent().getStringExtra("image");

        // Starts empty so the RecyclerView has an adapter before the asynchronous reply arrives.
        de_news_adapter = new DE_News_Adapter(new ArrayList<CA_Quest_Result>());
        recyclerView = findViewById(R.id.ca_qnaRV);
        time = findViewById(R.id.time);
        String times=getIntent().getStringExtra("time");

        time.setText(times);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(de_news_adapter);
        getSharedPreferences(
                "user_and_institute_id",MODE_PRIVATE);

        loadData();
        ImageView imageView=findViewById(R.id.imageNews);
        // FLAG_SECURE blocks screenshots and shows the window blank in recent-apps thumbnails.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        Picasso.get().load("https://institute.example/uploads/current_affair/"+image).into(imageView);
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCAQuestResultSuccess(List<CA_Quest_Result> ca_quest_results,CA_Quest_Response response) {
        if (ca_quest_results != null) {
            // The cast requires the response's list to be an ArrayList, the only type setListData
            // accepts; an empty list is shown as an empty screen, not as an error.
            de_news_adapter.setListData((ArrayList<CA_Quest_Result>) ca_quest_results);

        } else {
            // A successful reply without a result list is treated as a missing page: this screen
            // closes and PageNotFound opens.
            finish();
            startActivity(new Intent(DailyEventsNews.this, PageNotFound.class));
        }
    }
    @Override
    public void onCAQuestResultFailure(String message) {
        // Any failure, whether network error, HTTP error or false status, replaces this screen
        // with ConnectionFail, so Back from there skips this screen.
        finish();
        startActivity(new Intent(DailyEventsNews.this, ConnectionFail.class));
    }
    private void loadData(){
        // Guards every fetch, including those triggered by broadcasts, against the missing-id
        // default.
        if (id !=0){
            de_quest_presenter.getCAQuest(this, id);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registering only while resumed means news messages that arrive while the screen is
        // paused do not trigger a reload.
        registerBroadcastReceiver();
    }
    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }
    public void registerBroadcastReceiver() {
        // Only broadcasts sent through LocalBroadcastManager with the "task" action reach the
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandleMessageReceiver,new IntentFilter("task"));
    }
    public void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }
}
