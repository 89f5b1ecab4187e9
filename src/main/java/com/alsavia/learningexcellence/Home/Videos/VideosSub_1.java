/*
 * Screen that lists top-level subjects for videos. onCreate shows the progress spinner, attaches
 * an empty VideosSub_1_Adapter to the list, and asks VideosSubPresenter for subjects with
 * parent_id 0, the incoming type extra and the course_id kept in shared preferences. The presenter
 * answers through this activity's callbacks. A returned list fills the adapter, a null list leads
 * to PageNotFound, and a failed request leads to ConnectionFail. In the last two cases this screen
 * is closed before the new one starts.
 */
package com.alsavia.learningexcellence.Home.Videos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class VideosSub_1 extends AppCompatActivity implements VideosSubPresenter.VideosSubInterface{

    VideosSubPresenter videosSubPresenter;
    VideosSub_1_Adapter videosSub_1_adapter;
    SubjectsResult subjectsResult;
    SubjectsResponse subjectsResponse;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_sub_1);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        // type defaults to 0 when the launching intent has no such extra. It goes both to the
        // request and to the adapter, which forwards it to VideosSub_2.
        final int type = getIntent().getIntExtra("type", 0);
        subjectsResult = new SubjectsResult();
        videosSub_1_adapter = new VideosSub_1_Adapter(new ArrayList<>(), this, type);
        videosSubPresenter = new VideosSubPresenter();
        subjectsResponse = new SubjectsResponse();

        RecyclerView recyclerView = findViewById(R.id.videos_sub_1RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(videosSub_1_adapter);

        // FLAG_SECURE stops screenshots and keeps the window's content off non-secure displays
        // such as screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // course_id falls back to 0 when nothing has been stored under that key, and the request
        // is still sent with it.
        int course_id = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: "+course_id );

        videosSubPresenter.getSubjects(this, 0, type, 0, course_id);
    }

    @Override
    public void onVideosSubSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse) {
        Gson gson = new Gson();
        String respo = gson.toJson(subjectsResponse);

        if (subjectsResults != null) {
                // The cast succeeds only if the parsed list is an ArrayList at runtime, which is
                // the type Gson creates by default for List fields.
                videosSub_1_adapter.setListData((ArrayList<SubjectsResult>) subjectsResults);
        } else {
            // finish runs before startActivity, so pressing back from PageNotFound does not return
            // to this screen.
            finish();
            startActivity(new Intent(VideosSub_1.this, PageNotFound.class));
        }

        Log.e("TAG", "onCreate: sub: " +subjectsResult.getSub_name()+"   respo: "+respo);
        // The spinner is hidden after both branches. On the failure callback it is never hidden,
        // because the screen is closed instead.
        circularProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void onVideosSubFailure(String message) {
        finish();
        startActivity(new Intent(VideosSub_1.this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }
}
