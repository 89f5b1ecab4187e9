/*
 * Opens the live-class layout and keeps a reference to its list view; onClickBack, a click handler
 * that takes a View, closes the screen.
 */
package com.alsavia.learningexcellence.Home.LiveClass;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.R;

public class LiveClass extends AppCompatActivity {
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class);
        recyclerView = findViewById(R.id.liveClassRV);
    }

    public void onClickBack(View view) {
        finish();
    }
}
