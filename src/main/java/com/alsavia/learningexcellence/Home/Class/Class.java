/*
 * Hosts the class screen with two tabs, recorded video classes and scheduled classes, and swaps
 * one fragment into R.id.frameLayout for whichever tab is tapped. The user id and course id are
 * read once from shared preferences in onCreate. Both click listeners capture them, and they reach
 * every fragment through its arguments bundle. The video tab loads at start, and each tap builds a
 * fresh fragment, so a tab's list and scroll position are not kept across switches.
 */
package com.alsavia.learningexcellence.Home.Class;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alsavia.learningexcellence.R;

public class Class extends AppCompatActivity {

    private View videoUnderLine, scheduledUnderLine;
    TextView videoClassTV, scheduledTV;
    LinearLayout videoClass, scheduled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);

        // setStatusBarColor exists only from Lollipop on, hence the guard; older devices keep the
        // theme's status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.lakshya_red));
        }
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays for as long
        // as the activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences2 = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Both ids fall back to 0 when nothing was stored, and that 0 is passed on to the
        // fragments as is.
        int userId = sharedPreferences2.getInt("user_id", 0);
        SharedPreferences sharedPreferences = getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        int courseId = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + courseId);

        videoClassTV = findViewById(R.id.videoClassTV);
        scheduledTV = findViewById(R.id.scheduledTV);
        videoClass = findViewById(R.id.videoClass);
        scheduled = findViewById(R.id.scheduled);
        videoUnderLine = findViewById(R.id.videoUnderLine);
        scheduledUnderLine = findViewById(R.id.scheduledUnderLine);

        videoClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab's underline turns white and the other turns red; the guard limits
                // the color change to Jelly Bean and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    videoUnderLine.setBackgroundColor(getResources().getColor(R.color.white));
                    scheduledUnderLine.setBackgroundColor(getResources().getColor(R.color.lakshya_red));
                }

                loadFragment(1, userId, courseId);
            }
        });
        scheduled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    scheduledUnderLine.setBackgroundColor(getResources().getColor(R.color.white));
                    videoUnderLine.setBackgroundColor(getResources().getColor(R.color.lakshya_red));
                }

                loadFragment(2, userId, courseId);
            }
        });

        // Starts on the video tab without a tap, so the underline colors stay as the layout sets
        // them until the first click.
        loadFragment(1, userId, courseId);

    }

    /**
     * Any value other than 1 picks the scheduled list. replace() drops whatever fragment holds the
     * frame, and no back-stack entry is added, so Back leaves the activity instead of returning to
     * the previous tab.
     */
    @SuppressLint("CommitTransaction")
    private void loadFragment(int value, int userId, int courseId) {
        Fragment fragment;
        if (value != 1)
            fragment = new ScheduledFragment();
        else
            fragment = new VideoClassFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    /**
     * Closes the class screen and returns to the activity below it.
     */
    public void onClickHome(View view) {
        finish();
    }

}
