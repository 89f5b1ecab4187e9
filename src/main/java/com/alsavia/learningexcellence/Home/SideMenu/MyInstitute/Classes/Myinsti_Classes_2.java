/*
 * Displays a static class-detail layout with no data binding; its one handler closes the activity
 * so the user returns to whatever screen opened it.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Classes;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Myinsti_Classes_2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__classes_2);
    }

    public void onClickMyinsti_Classes(View view) {
        finish();
    }
}
