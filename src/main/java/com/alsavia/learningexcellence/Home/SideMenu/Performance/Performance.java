/*
 * Hosts three performance views, daily, weekly and monthly, in one FrameLayout and switches
 * between them when the matching tab is tapped. onCreate shows the daily fragment first, and every
 * switch goes through loadFragment, which replaces whatever fragment the container currently
 * holds.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Performance;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.Home.SideMenu.Performance.Daily.Daily_Fragment;
import com.alsavia.learningexcellence.Home.SideMenu.Performance.Monthly.Monthly_Performance;
import com.alsavia.learningexcellence.Home.SideMenu.Performance.Weekly.Weekly_Performance;
import com.alsavia.learningexcellence.R;

public class Performance extends AppCompatActivity {


    FrameLayout frameLayout;
    LinearLayout daily, weekly, monthly;
    TextView date1, date2;
    DatePickerDialog picker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        // FLAG_SECURE marks the window as secure, which blocks screenshots and keeps its content
        // off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        frameLayout = findViewById(R.id.frameLayout);
        daily = findViewById(R.id.daily);
        weekly = findViewById(R.id.weekly);
        monthly = findViewById(R.id.monthly);

        // Runs on every onCreate, including recreation after a configuration change, so the daily
        // view is shown again each time.
        loadFragment(new Daily_Fragment());
        daily.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new fragment instance, even when that tab is already showing.
                loadFragment(new Daily_Fragment());
            }
        });
        weekly.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Weekly_Performance());
            }
        });
        monthly.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new Monthly_Performance());
            }
        });

    }

    /**
     * Uses the framework android.app fragment classes rather than the AndroidX ones, so every
     * fragment passed in must extend android.app.Fragment.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        // There is no addToBackStack call, so Back does not step through earlier tabs; it leaves
        // the activity.
        fragmentTransaction.commit();
    }

    //    for back button
    public void onClickHome(View view){
        this.finish();
    }
}
