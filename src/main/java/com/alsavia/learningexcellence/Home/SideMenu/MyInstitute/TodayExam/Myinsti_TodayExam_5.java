/*
 * Shows a static layout whose only handler finishes the activity, returning to the screen that
 * opened it.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Myinsti_TodayExam_5 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__today_exam_5);
    }

    //back button
    public void onClickMyinstitute(View view){
        this.finish();
    }
}
