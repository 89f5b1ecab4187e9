/*
 * Lists the user's bookmarked videos, which use list type 5, and refreshes the list after an
 * unbookmark. onCreate attaches an empty BookmarkVideos_Adapter, reads the user id from the
 * "user_and_institute_id" preferences and asks Bm_List_Presenter for the list. Both the list
 * callback and the unbookmark callback give the adapter the returned rows, or close the screen and
 * open PageNotFound when the rows are null. A failure to load opens ConnectionFail. The adapter
 * triggers the unbookmark callbacks by casting this activity to UnbookmarkInterfce.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Bm_List_Response;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class  BookmarkVideos extends AppCompatActivity implements Bm_List_Presenter.BmListInterface,  Unbookmark_Presenter.UnbookmarkInterfce{

    BookmarkVideos_Adapter bookmarkVideos_adapter;

    Bm_List_Presenter bm_list_presenter;
    Bm_List_Response bm_list_response;
    Bm_List_Result bm_list_result;

    /**
     * Made visible in onCreate and hidden again once a list or unbookmark result has been handled.
     */
    CircularProgressBar circularProgressBar;

    //type : 5

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_videos);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        bm_list_presenter = new Bm_List_Presenter();
        bm_list_response = new Bm_List_Response();
        bm_list_result = new Bm_List_Result();

        // FLAG_SECURE keeps the video list out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Unlike the other bookmark adapters, this one takes no user id. It reads the id from
        // preferences itself each time it binds a row.
        bookmarkVideos_adapter = new BookmarkVideos_Adapter(new ArrayList<>(),this);
        RecyclerView recyclerView = findViewById(R.id.videosRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(bookmarkVideos_adapter);


        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Defaults to 0 when nothing is stored under "user_id".
        int user_id = sharedPreferences.getInt("user_id", 0);
        int institute_id = sharedPreferences.getInt("institute_id", 0);

        // The 5 selects the video bookmark list, and it matches the type the adapter sends when
        // unbookmarking and opening ExamPopup.
        bm_list_presenter.getBmList(this,user_id,5);




    }

    public void onClickBookmark(View view)
    {
        finish();
    }


    @Override
    public void onBmListSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response) {
        Gson gson = new Gson();
        gson.toJson(bm_list_response);

        // A null list is treated as "nothing to show". The screen closes and is replaced by
        // PageNotFound.
        if (bm_list_results != null) {
            // The cast assumes the presenter returns an ArrayList.
            bookmarkVideos_adapter.setListData((ArrayList<Bm_List_Result>) bm_list_results);

        } else {
            finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);
        }
        // Placed after the branch, so the spinner is hidden whether the list was shown or the
        // screen is closing.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBmListFailure(String message) {
        // Closes first, so back from ConnectionFail does not land on an empty screen.
        finish();
        Intent intent = new Intent(this, ConnectionFail.class);
        startActivity(intent);
    }

    @Override
    public void onUnbookmarkSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response) {
        Gson gson = new Gson();
        gson.toJson(bm_list_response);

        if (bm_list_results != null) {
            bookmarkVideos_adapter.setListData((ArrayList<Bm_List_Result>) bm_list_results);

        } else {
            finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUnbookmarkFailure(String message) {

    }
}
