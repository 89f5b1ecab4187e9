/*
 * Second-level subject screen. It lists the children of the subject passed in as sub_id and lets
 * the user jump to all videos of that parent. onCreate reads sub_id, sub_name and type from the
 * intent, asks VideosSubPresenter for subjects with that sub_id as parent, and sets the header to
 * "All in" followed by the name. The callbacks fill VideosSub_2_Adapter. On a null list the screen
 * closes and opens PageNotFound, and on a failed request it closes and opens ConnectionFail.
 */
package com.alsavia.learningexcellence.Home.Videos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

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

public class VideosSub_2 extends AppCompatActivity implements VideosSubPresenter.VideosSubInterface {

    TextView parentSub;
    VideosSubPresenter videosSubPresenter;
    VideosSub_2_Adapter videosSub_2_adapter;
    SubjectsResult subjectsResult;
    SubjectsResponse subjectsResponse;
    String sub_name;
    int sub_id;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_sub_2);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        // sub_id defaults to 0, which requests the same top-level list as VideosSub_1. sub_name is
        // null when the extra is absent, and the header then reads "All in null".
        sub_id = getIntent().getIntExtra("sub_id", 0);
        sub_name = getIntent().getStringExtra("sub_name");
        int type = getIntent().getIntExtra("type", 0);
        Log.e("Videosub_2", "onCreate: type: " + type);

        subjectsResult = new SubjectsResult();
        videosSub_2_adapter = new VideosSub_2_Adapter(new ArrayList<>(), this, type);
        videosSubPresenter = new VideosSubPresenter();
        subjectsResponse = new SubjectsResponse();
        parentSub = findViewById(R.id.subParent);

        RecyclerView recyclerView = findViewById(R.id.videos_sub_2RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(videosSub_2_adapter);

        // FLAG_SECURE blocks screenshots and keeps this window's content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: "+course_id );

        // This is the same request as in VideosSub_1, except that the parent is this screen's
        // sub_id rather than 0.
        videosSubPresenter.getSubjects(this, sub_id, type, 0, course_id);

        parentSub.setText("All in " + sub_name);
    }

    @Override
    public void onVideosSubSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse) {
        Gson gson = new Gson();
        String respo = gson.toJson(subjectsResponse);
            if (subjectsResults != null) {
                // The cast relies on the parsed list being an ArrayList, which is Gson's default
                // type for List fields.
                videosSub_2_adapter.setListData((ArrayList<SubjectsResult>) subjectsResults);
            } else {
                // Finishing first keeps this screen off the back stack behind the error page.
                finish();
                startActivity(new Intent(VideosSub_2.this, PageNotFound.class));
            }

        Log.e("TAG", "onCreate: sub: " +subjectsResult.getSub_name()+"   respo: "+respo);
        // Reached only on the success callback. The failure path closes the screen without hiding
        // the spinner.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onVideosSubFailure(String message) {
        finish();
        startActivity(new Intent(VideosSub_2.this, ConnectionFail.class));
    }

    /**
     * Opens Videos for the parent subject itself with only sub_id. Unlike the row path in
     * VideosSub_1_Adapter, it sends no sub_name extra.
     */
    public void onClickParent(View view) {
        Log.e("TAG", "onClickParent: " + sub_id);
        Intent i = new Intent(VideosSub_2.this, Videos.class);
        i.putExtra("sub_id", sub_id);
        startActivity(i);
    }

    public void onClickBack(View view) {
        finish();
    }
}
