/*
 * Loads a user's performance data through PerformancePresenter and shows it in a Daily_Fragment.
 * The user id comes from shared preferences and ptype from the launching intent. The daily, weekly
 * and monthly tabs change only the type (1, 2 or 3) sent with the request and which underline view
 * is visible. The presenter reports back through onPerformanceSuccess, which stores the list and
 * result and swaps in a new fragment carrying them as arguments. On onPerformanceFailure it closes
 * this screen and opens a connection error screen.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Performance;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.SideMenu.Performance.Daily.Daily_Fragment;
import com.alsavia.learningexcellence.Model.Performance_ParentWise;
import com.alsavia.learningexcellence.Model.Performance_Response;
import com.alsavia.learningexcellence.Model.Performance_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class Performance_2 extends AppCompatActivity implements PerformancePresenter.PerformanceInterface {
    CircularProgressBar circularProgressBar;
    FrameLayout frameLayout;
    LinearLayout daily, weekly, monthly;
    View dailyV, weeklyV, monthlyV;
    PerformancePresenter presenter;
    /**
     * Read once in onCreate from "user_and_institute_id"; 0 when no user id was stored.
     */
    int user_id;
    /**
     * Period sent to the presenter: 1 daily, 2 weekly, 3 monthly. It starts at 1 to match the
     * initial request and the visible daily underline.
     */
    int type = 1;
    /**
     * Taken from the "ptype" intent extra, 0 when absent, and passed unchanged with every request.
     */
    int ptype;
    /**
     * Starts empty and is replaced by each successful response before loadFragment bundles it.
     */
    ArrayList<Performance_ParentWise> performance_parentWises;
    Performance_Result performance_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_performance_2);

        frameLayout = findViewById(R.id.frameLayout);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        daily = findViewById(R.id.daily);
        weekly = findViewById(R.id.weekly);
        monthly = findViewById(R.id.monthly);
        dailyV = findViewById(R.id.dailyV);
        weeklyV = findViewById(R.id.weeklyV);
        monthlyV = findViewById(R.id.monthlyV);
        presenter = new PerformancePresenter();
        performance_parentWises = new ArrayList<>();
        performance_result = new Performance_Result();

        ptype = getIntent().getIntExtra("ptype", 0);
        SharedPreferences sp = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        user_id = sp.getInt("user_id", 0);

        // FLAG_SECURE keeps the screen contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor( getApplicationContext(),R.color.lakshya_red));
            window.getDecorView().getSystemUiVisibility();
        }

        dailyV.setVisibility(View.INVISIBLE);
        weeklyV.setVisibility(View.INVISIBLE);
        monthlyV.setVisibility(View.INVISIBLE);

        // After all three underlines are hidden, daily is shown so the initial tab matches type 1.
        dailyV.setVisibility(View.VISIBLE);
        weeklyV.setVisibility(View.INVISIBLE);
        monthlyV.setVisibility(View.INVISIBLE);

        daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                // Each tab click shows the spinner and requests again. Only onPerformanceSuccess
                // hides the spinner, as the failure path closes the activity.
                circularProgressBar.setVisibility(View.VISIBLE);
                presenter.getPerformance(Performance_2.this, user_id, type, ptype);
                dailyV.setVisibility(View.VISIBLE);
                weeklyV.setVisibility(View.INVISIBLE);
                monthlyV.setVisibility(View.INVISIBLE);
            }
        });

        weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                circularProgressBar.setVisibility(View.VISIBLE);
                presenter.getPerformance(Performance_2.this, user_id, type, ptype);
                dailyV.setVisibility(View.INVISIBLE);
                weeklyV.setVisibility(View.VISIBLE);
                monthlyV.setVisibility(View.INVISIBLE);
            }
        });

        monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
                circularProgressBar.setVisibility(View.VISIBLE);
                presenter.getPerformance(Performance_2.this, user_id, type, ptype);
                dailyV.setVisibility(View.INVISIBLE);
                weeklyV.setVisibility(View.INVISIBLE);
                monthlyV.setVisibility(View.VISIBLE);
            }
        });

        circularProgressBar.setVisibility(View.VISIBLE);
        // Initial request, made with type 1.
        presenter.getPerformance(Performance_2.this, user_id, type, ptype);
    }

    private void loadFragment(Fragment fragment) {
        // "performance" and "result" are the keys Daily_Fragment.onCreate reads; the list goes in
        // as Parcelable and the result as Serializable.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("performance",performance_parentWises);
        bundle.putSerializable("result",performance_result);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace removes any fragment already in frameLayout, so each response shows a single
        // fresh fragment.
        transaction.replace(R.id.frameLayout, fragment);
        // isDestroyed exists only from API 17. A response can arrive after the activity is gone,
        // and committing then would throw; one that arrives after the state was saved (the app in
        // the background) is still shown, as the response is fetched again after a restore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (!isDestroyed()){
                transaction.commitAllowingStateLoss();
            }
        }else {
            transaction.commitAllowingStateLoss();
        }
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onPerformanceSuccess(Performance_Response performance_response) {
        // A response without a result counts as invalid even if the list is present: the screen
        // closes and a not-found screen opens.
        if (performance_response != null && performance_response.getPerformance_results() != null) {
            // The cast needs the presenter's list to be an ArrayList at runtime; any other List
            // type would throw ClassCastException here.
            performance_parentWises = (ArrayList<Performance_ParentWise>) performance_response.getPerformance_parentWises();
            performance_result = performance_response.getPerformance_results();

            circularProgressBar.setVisibility(View.GONE);

            // A Daily_Fragment is used for all three types; only the data differs.
            loadFragment(new Daily_Fragment());
        } else {
            finish();
            startActivity(new Intent(Performance_2.this, PageNotFound.class));
        }
    }

    @Override
    public void onPerformanceFailure(String msg) {
        // finish runs before the error screen starts, so going back from it does not return here.
        finish();
        startActivity(new Intent(Performance_2.this, ConnectionFail.class));
    }
}
