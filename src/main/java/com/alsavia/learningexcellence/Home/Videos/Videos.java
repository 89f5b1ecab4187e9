/*
 * Activity that lists a subject's videos vertically. It reads the user id from shared preferences
 * and the subject id from its intent, asks VideosPresenter for the videos, and gets the answer
 * back through the VideosInterface callbacks. A spinner shows until a successful answer fills the
 * adapter. A null list or a failed request closes this screen and opens an error screen instead.
 * The bookmark callbacks are accepted but do nothing.
 */
package com.alsavia.learningexcellence.Home.Videos;

import android.content.Context;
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
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Model.VideosResponse;
import com.alsavia.learningexcellence.Model.VideosResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Videos extends AppCompatActivity implements VideosPresenter.VideosInterface, BookmarkPresenter.BookmarkInterface {

    VideosAdapter videosAdapter;
    VideosPresenter videosPresenter;
    VideosResponse videosResponse;
    VideosResult videosResult;
    CircularProgressBar circularProgressBar;

    int id, bookmark_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        videosAdapter = new VideosAdapter(new ArrayList<VideosResult>(), Videos.this);
        videosPresenter = new VideosPresenter();
        videosResult = new VideosResult();
        videosResponse = new VideosResponse();
        // Copies the adapter's id once, at creation; later changes to that adapter field are not
        // seen here.
        id = videosAdapter.id;

        // Both ids fall back to 0 when nothing was saved in this preferences file.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int user_id = sharedPreferences.getInt("user_id", 0);
        int institute_id = sharedPreferences.getInt("institute_id", 0);
        Log.e("TAG", "onCreate: new user_id: " + user_id);
        int sub_id;
        sub_id = getIntent().getIntExtra("sub_id", 0);
        RecyclerView videosRV = findViewById(R.id.videosRV);
        videosRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        videosRV.setAdapter(videosAdapter);

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The activity passes itself as the callback target, so the result comes back in
        // onVideosSuccess or onVideosFailure.
        videosPresenter.getVideos(this, sub_id, 1, 1, user_id);
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onVideosSuccess(List<VideosResult> videosResults, VideosResponse videosResponse) {
        String successResponse = new Gson().toJson(videosResponse);
        // The cast needs the presenter to hand over an ArrayList at runtime; any other List type
        // throws ClassCastException.
        if (videosResults != null)
            videosAdapter.setListData((ArrayList<VideosResult>) videosResults);
        else {
            // finish comes first, so going back from the error screen skips this empty list.
            finish();
            startActivity(new Intent(Videos.this, PageNotFound.class));
        }

        Log.e("TAG-------", "successResponse: " + successResponse + "   status: " + videosResponse.getStatus());
        Log.e("TAG", "onVideosSuccess:   thumb: " + videosResult.getThumbnail());
        // The spinner is hidden only on success; on failure the activity closes instead.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onVideosFailure(String failureResponse) {
        finish();
        startActivity(new Intent(Videos.this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkSuccess(int bookmark_status) {

    }

    @Override
    public void onBookmarkFailure(String failureResponse) {

    }

}
