/*
 * Shows a subject's capsules as a paged list and loads more pages as the user scrolls. onCreate
 * reads status and sub_id from the intent, and user_id and course_id from shared preferences. It
 * then fills an empty Capsule_3_Adapter through Capsule_3_Presenter, starting with page 0. A
 * scroll listener and the presenter callbacks share page, isLoading and isLastPage: the listener
 * asks for the next page, and the callbacks append it, end the paging, or replace this screen with
 * PageNotFound or ConnectionFail.
 */
package com.alsavia.learningexcellence.Home.Capsule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Model.CapsuleResponse;
import com.alsavia.learningexcellence.Model.CapsuleResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Also implements BookmarkPresenter.BookmarkInterface because Capsule_3_Adapter casts its context
 * to that interface when a bookmark button is pressed.
 */
public class Capsule_3 extends AppCompatActivity implements Capsule_3_Presenter.CapsuleResultInterface, BookmarkPresenter.BookmarkInterface {

    CircularProgressBar circularProgressBar;
    CapsuleResult capsuleResult;
    int sub_id;
    Capsule_3_Adapter capsule_3_adapter;
    Capsule_3_Presenter capsule_3_presenter;
    /**
     * Zero-based page counter: onCreate requests page 0, and each scroll trigger increments before
     * requesting, so the second request asks for page 1.
     */
    int page= 0;
    int status,course_id;

    private LinearLayoutManager layoutManager;
    /**
     * Set while a page request is in flight, so scroll events fired before the reply cannot send
     * the same page twice.
     */
    private boolean isLoading = false;
    /**
     * Once true, the scroll listener stops requesting pages for the rest of this activity's life.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_3);

        // Defaults to 0 when the extra is missing; the value is only forwarded to the server.
        status = getIntent().getIntExtra("status",0);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        capsuleResult = new CapsuleResult();

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Both ids default to 0 when nothing has been stored under these keys.
        int user_id = sharedPreferences.getInt("user_id", 0);

        SharedPreferences sharedPreferences1 = getSharedPreferences("laksya_course_id" ,MODE_PRIVATE);
        course_id = sharedPreferences1.getInt("course_id",0);

        Log.e("TAG", "onCourseSelect: course_id: "+course_id );

        // Starts with an empty list; every page, including the first, arrives through addListData.
        capsule_3_adapter = new Capsule_3_Adapter(new ArrayList<>(),this,user_id);
        capsule_3_presenter = new Capsule_3_Presenter();
        RecyclerView recyclerView = findViewById(R.id.capsule_3RV);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(capsule_3_adapter);

        sharedPreferences.getInt("institute_id", 0);
        sub_id = getIntent().getIntExtra("sub_id", 0);

        Log.e("cap3 start", "onCreate: "+sub_id+"  status: "+status);

        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Reached the end of the list: request the next page
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0) {
                        page++;
                        capsule_3_presenter.getCapsule(Capsule_3.this, sub_id, status, course_id, page, user_id);

                        // The reply comes later, through an enqueued call, so the flag must be set
                        // here to block further scroll events until onCapsuleResultSuccess clears
                        // it.
                        isLoading = true;
                        circularProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        Log.e("TAG", "onCreate: sub_id: "+sub_id+" status: "+status+" course_id: "+course_id+" page: "+page+" userId: "+user_id);
        // The first load runs after the listener is attached, with page still 0.
        capsule_3_presenter.getCapsule(this, sub_id, status, course_id, page, user_id);
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCapsuleResultSuccess(List<CapsuleResult> results, CapsuleResponse capsuleResponse) {

        // The whole response is serialised only for the log line.
        Gson gson = new Gson();
        String jsonRespo = gson.toJson(capsuleResponse);
        Log.e("in caps_3", "onCreate: sub: "+capsuleResult.getSub_name()+"   respo: "+jsonRespo );

        // A null list and an empty list are handled differently. An empty list has size 0 < 20, so
        // it ends paging and appends nothing. A null list ends paging if rows are already shown,
        // or opens PageNotFound if the adapter is still empty.
        if (results != null){
            // A page shorter than 20 items is the last one
            if (results.size() < 20){
                isLastPage = true;
            }
            // The cast requires the presenter to hand over an ArrayList; any other List type
            // throws ClassCastException here.
            capsule_3_adapter.addListData((ArrayList<CapsuleResult>) results);
        } else {
            if (capsule_3_adapter.getItemCount() == 0){
                // finish() comes before starting the replacement screen, so Back from PageNotFound
                // does not return to this empty list.
                finish();
                Intent intent = new Intent(Capsule_3.this, PageNotFound.class);
                startActivity(intent);
            } else {
                isLastPage = true;
            }
        }

        // Reached on every success branch, so scrolling can request again unless isLastPage was
        // set above.
        circularProgressBar.setVisibility(View.GONE);
        isLoading = false;
    }

    @Override
    public void onCapsuleResultFailure(String message) {
        // Any failure, even for a later page, closes the list that is already loaded and shows
        // ConnectionFail instead.
        finish();
        Intent intent = new Intent(Capsule_3.this, ConnectionFail.class);
        startActivity(intent);
    }

    /**
     * Bookmark results are ignored here; the adapter has already flipped the row's local bookmark
     * state.
     */
    @Override
    public void onBookmarkSuccess(int status) {

    }

    @Override
    public void onBookmarkFailure(String message) {

    }
}
