/*
 * Shows a fixed notification detail layout with no data bound from code; its back handler only
 * finishes the activity, returning to the screen that started it.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Notifications;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Myinsti_Notifications_2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__notifications_2);
    }

    public void onClickMyinsti_Notifications(View view){
        finish();
    }
}
