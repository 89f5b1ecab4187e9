/*
 * Screen that pages through current-affairs results by date in a ViewPager and lets the user pick
 * a from and to date to load another range. onCreate wires the views and fires a first request
 * with both bounds null. Later requests start only when a to date is picked, and they use whatever
 * from holds at that moment, which stays null if no from date has been chosen. Replies come back
 * through onCASuccess, which sorts the results by date string and hands them to CA_Adapter, or
 * through onCAFailure. The from and to fields carry the chosen dates between the two picker
 * callbacks.
 */
package com.alsavia.learningexcellence.Home.CurrentAffairs;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Current_Affairs_Response;
import com.alsavia.learningexcellence.Model.Current_Affairs_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;
import com.sembozdemir.viewpagerarrowindicator.library.ViewPagerArrowIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CurrentAffairs extends AppCompatActivity implements Current_Affairs_Presenter.CurrentAffairsInterface {
    ViewPager viewPager;
    Current_Affairs_Response current_affairs_response;
    Current_Affairs_Presenter current_affairs_presenter;
    CA_Adapter ca_adapter;
    Current_Affairs_Result current_affairs_result;
    TextView fromTV, toTV;
    ViewPagerArrowIndicator viewPagerArrowIndicator;
    RelativeLayout fromLayout, toLayout;
    DatePickerDialog picker;
    CircularProgressBar circularProgressBar;
    /**
     * Held in d-M-yyyy form without zero padding, as built in the picker callbacks; both start
     * null.
     */
    String from, to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.lakshya_red));
        }

        current_affairs_result = new Current_Affairs_Result();
        current_affairs_response = new Current_Affairs_Response();
        current_affairs_presenter = new Current_Affairs_Presenter();
        // Starts with an empty list, so the pager shows no pages until the first reply arrives.
        ca_adapter = new CA_Adapter(new ArrayList<>(), new ArrayList<>(), this);

        viewPager = findViewById(R.id.currentRV);

        fromTV = findViewById(R.id.from);
        // TYPE_NULL keeps the soft keyboard from opening; these fields are filled only from the
        // date pickers.
        fromTV.setInputType(InputType.TYPE_NULL);
        fromLayout = findViewById(R.id.fromLayout);
        toLayout = findViewById(R.id.toLayout);

        fromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date each time, not on the date picked before.
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                final int mMonth = c.get(Calendar.MONTH);
                int mYear = c.get(Calendar.YEAR);

                picker = new DatePickerDialog(CurrentAffairs.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0, so month 3 shows as Apr while the request
                        // string gets 3 + 1 = 4.
                        String monthName = null;
                        switch (month) {
                            case 0: monthName = "Jan";
                                break;
                            case 1: monthName = "Feb";
                                break;
                            case 2: monthName = "Mar";
                                break;
                            case 3: monthName = "Apr";
                                break;
                            case 4: monthName = "May";
                                break;
                            case 5: monthName = "Jun";
                                break;
                            case 6: monthName = "Jul";
                                break;
                            case 7: monthName = "Aug";
                                break;
                            case 8: monthName = "Sep";
                                break;
                            case 9: monthName = "Oct";
                                break;
                            case 10: monthName = "Nov";
                                break;
                            case 11: monthName = "Dec";
                                break;
                        }

                        fromTV.setText(day + "  " + monthName + "  " + year);
                        // Day 5 of month index 3 gives "5-4-" followed by the year. Nothing is
                        // sent from here; only the field is updated.
                        from = day + "-" + (month + 1) + "-" + year;
                        Log.e("TAG", "onDateSet: from: "+from);
                    }
                }, mYear, mMonth, mDay);
                picker.show();
            }
        });

        toTV = findViewById(R.id.to);
        toTV.setInputType(InputType.TYPE_NULL);
        toLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                final int mMonth = c.get(Calendar.MONTH);
                int mYear = c.get(Calendar.YEAR);

                picker = new DatePickerDialog(CurrentAffairs.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        String monthName = null;
                        switch (month) {
                            case 0: monthName = "Jan";
                                break;
                            case 1: monthName = "Feb";
                                break;
                            case 2: monthName = "Mar";
                                break;
                            case 3: monthName = "Apr";
                                break;
                            case 4: monthName = "May";
                                break;
                            case 5: monthName = "Jun";
                                break;
                            case 6: monthName = "Jul";
                                break;
                            case 7: monthName = "Aug";
                                break;
                            case 8: monthName = "Sep";
                                break;
                            case 9: monthName = "Oct";
                                break;
                            case 10: monthName = "Nov";
                                break;
                            case 11: monthName = "Dec";
                                break;
                        }
                        toTV.setText(day + "  " + monthName + "  " + year);
                        to = day + "-" + (month + 1) + "-" + year;
                        Log.e("TAG", "onDateSet: to: "+to);

                        // Picking a to date is what sends the request. from is whatever was picked
                        // last, or null if nothing has been picked.
                        current_affairs_presenter.getCurrentAffairs(CurrentAffairs.this, from, to);
                    }
                }, mYear, mMonth, mDay);
                // Only the to picker is capped at the current time, so a to date cannot lie in the
                // future.
                picker.getDatePicker().setMaxDate(new Date().getTime());
                picker.show();
            }
        });

        // FLAG_SECURE blocks screenshots and shows the window blank in the recent-apps view.
        this.getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);

        viewPager.setAdapter(ca_adapter);
        // reverseDrawingOrder true draws pages from last to first, so the page on the left sits
        // above the one coming in from the right.
        viewPager.setPageTransformer(true, new com.eftimoff.viewpagertransformers.DepthPageTransformer());
        // Sent with both bounds null, before any date has been picked.
        current_affairs_presenter.getCurrentAffairs(this, null, null);

    }


    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCASuccess(List<Current_Affairs_Result> current_affairs_results, Current_Affairs_Response current_affairs_response) {
        if (current_affairs_results != null) {
            // Sorts in place, changing the response's own list, which CA_Adapter then keeps by
            // reference. Dates compare as strings, which matches day order for zero-padded
            // year-month-day text such as the yyyy-MM-dd form CA_Adapter parses.
            Collections.sort(current_affairs_results, new Comparator<Current_Affairs_Result>() {
                @Override
                public int compare(Current_Affairs_Result o1, Current_Affairs_Result o2) {
                    return o1.getDate().compareTo(o2.getDate());
                }
            });
            // The cast needs an ArrayList at runtime, otherwise it throws ClassCastException.
            ca_adapter.setListData((ArrayList<Current_Affairs_Result>) current_affairs_results);

        } else {
            // Unlike the questions screen, this one stays open beneath PageNotFound, so going back
            // returns here.
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onCAFailure(String msg) {
        // This screen also stays on the back stack under ConnectionFail.
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
