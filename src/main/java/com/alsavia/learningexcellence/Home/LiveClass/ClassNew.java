/*
 * Shows the live classes of the institute whose id is stored in shared preferences. onCreate
 * attaches an empty adapter first and then asks LiveClass_Presenter for the classes. The presenter
 * answers through onClassSuccess, which hands the list to the adapter, or through onClassFailure.
 * On failure, or on success with a null list, this screen closes and an error screen opens.
 * onDestroy detaches the adapter.
 */
package com.alsavia.learningexcellence.Home.LiveClass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.LiveClassResponse;
import com.alsavia.learningexcellence.Model.LiveClassResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class ClassNew extends AppCompatActivity implements LiveClass_Presenter.LiveClassInterface {
    RecyclerView videoClassRV;
    ClassNew_Adapter classNew_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_class_new);
        videoClassRV = findViewById(R.id.videoClassRV);
        // The third argument reverses the layout, so the first class in the list is drawn at the
        // bottom and later ones stack above it.
        videoClassRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        ArrayList<LiveClassResult> videoClassResults = new ArrayList<>();
        classNew_adapter = new ClassNew_Adapter(this, videoClassResults);
        videoClassRV.setAdapter(classNew_adapter);
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // With no stored id the request is still sent, with institute id 0.
        int institute_id = prefs.getInt("institute_id", 0);
        new LiveClass_Presenter().getLiveClass(ClassNew.this, institute_id);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling the rows cancels their countdown timers.
        videoClassRV.setAdapter(null);
    }

    @Override
    public void onClassSuccess(List<LiveClassResult> results, LiveClassResponse liveClassResponse) {
        // An empty list still goes to the adapter and shows no rows; only a null list counts as
        // missing data.
        if (results != null) {
            classNew_adapter.resetData(results);
        } else{
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onClassFailure(String message) {
        // The message is ignored; every failure leads to the same connection screen.
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }
}
