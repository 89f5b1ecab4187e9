/*
 * Shows a static layout with two click handlers: one closes this screen and the other opens
 * Myinsti_TodayExam_2.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Myinsti_TodayExam extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__today_exam);
    }

    //back button
    public void onClickMyinstitute(View view){
        // finish() removes this activity, so the screen that started it shows again.
        this.finish();
    }

    //next screen
    public void onClickMyinsti_TodayExam_2(View view){
        // Starting the next screen keeps this one on the back stack, so going back from there
        // returns here.
        Intent intent = new Intent(this,Myinsti_TodayExam_2.class);
        startActivity(intent);
    }
}
