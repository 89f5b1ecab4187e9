/*
 * Shows the activity_unanswered layout, with screenshots blocked by FLAG_SECURE, and
 * onClickTodayExam_4 closes the screen.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Unanswered extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unanswered);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


    }


    public void onClickTodayExam_4(View view) {
        finish();
    }
}
