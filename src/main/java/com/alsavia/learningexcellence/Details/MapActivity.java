package com.alsavia.learningexcellence.Details;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

/**
 * Location screen. Details reads the picked place from these static fields after an OK result;
 * nothing fills them yet, so they stay null.
 */
public class MapActivity extends AppCompatActivity {

    public static String address, latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
    }
}
