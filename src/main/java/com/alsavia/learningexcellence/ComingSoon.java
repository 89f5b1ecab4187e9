/*
 * Shows a static coming-soon screen with screenshots blocked; the back handler only finishes this
 * activity, returning to whatever launched it.
 */
package com.alsavia.learningexcellence;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class ComingSoon extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickBack(View view) {
        finish();
    }
}
