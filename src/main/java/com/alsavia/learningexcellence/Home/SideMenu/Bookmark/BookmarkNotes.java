/*
 * Shows the bookmarked notes of one type for the user stored in shared preferences, fetched from
 * the server, and handles both list and unbookmark callbacks. onCreate reads the type from the
 * intent and the user id from preferences, builds an empty adapter and asks Bm_List_Presenter for
 * the list. The spinner stays up until an answer arrives. A successful list answer or unbookmark
 * answer replaces the adapter's whole list. A null list or a failed list request closes this
 * screen and opens an error screen.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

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
import com.alsavia.learningexcellence.Model.Bm_List_Response;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkNotes extends AppCompatActivity implements Bm_List_Presenter.BmListInterface, Unbookmark_Presenter.UnbookmarkInterfce {

    CircularProgressBar circularProgressBar;
    Bm_List_Response bm_list_response;
    Bm_List_Result bm_list_result;
    Bm_List_Presenter bm_list_presenter;
    int user_id, type;
    BookmarkNotes_Adapter bookmarkNotes_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_notes);
        // type defaults to 0. It goes both to the adapter and, as the type argument, to the
        // bookmark list request.
        type = getIntent().getIntExtra("type",0);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        bm_list_presenter = new Bm_List_Presenter();
        // This class never reads these two objects; the callbacks use their own parameters, which
        // shadow the response field.
        bm_list_response = new Bm_List_Response();
        bm_list_result = new Bm_List_Result();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // When no user id is stored, 0 is used and sent to the server as is.
        user_id = sharedPreferences.getInt("user_id", 0);

        // The adapter receives this activity, which also implements the unbookmark callbacks,
        // together with user_id and type.
        bookmarkNotes_adapter = new BookmarkNotes_Adapter(
                new ArrayList<>(),
                BookmarkNotes.this,
                user_id,type);

        // define RecyclerView and add adapter to it
        RecyclerView notesRV = findViewById(R.id.notesRV);
        notesRV.setLayoutManager(
                new LinearLayoutManager(
                        BookmarkNotes.this, RecyclerView.VERTICAL, false));
        notesRV.setAdapter(bookmarkNotes_adapter);

        bm_list_presenter.getBmList(BookmarkNotes.this, user_id,type);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onBmListSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response) {
        Gson gson = new Gson();
        String respo = gson.toJson(bm_list_response);
        // The full response is logged as Gson JSON.
        Log.e("TAG", "onBmListSuccess: respo: "+respo);
        circularProgressBar.setVisibility(View.GONE);

        if (bm_list_results != null) {
            // The cast requires the list to be an ArrayList at runtime; any other List type throws
            // ClassCastException here.
            bookmarkNotes_adapter.setListData((ArrayList<Bm_List_Result>) bm_list_results);
        }else {
            // finish runs before startActivity, so going back from PageNotFound skips this screen.
            finish();
            startActivity(new Intent(BookmarkNotes.this, PageNotFound.class));
        }
    }

    @Override
    public void onBmListFailure(String msg) {
        // Every presenter failure ends here, including a false status or missing body, so server
        // refusals also lead to ConnectionFail.
        finish();
        startActivity(new Intent(BookmarkNotes.this, ConnectionFail.class));
    }

    @Override
    public void onUnbookmarkSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response) {
        Gson gson = new Gson();
        String respo = gson.toJson(bm_list_response);
        circularProgressBar.setVisibility(View.GONE);

        // The list delivered with the unbookmark result replaces the shown one in full, with no
        // separate list request.
        if (bm_list_results != null) {
            bookmarkNotes_adapter.setListData((ArrayList<Bm_List_Result>) bm_list_results);
        }else {
            finish();
            startActivity(new Intent(BookmarkNotes.this, PageNotFound.class));
        }
    }

    /**
     * A failed unbookmark changes nothing on screen, and the list stays as it was.
     */
    @Override
    public void onUnbookmarkFailure(String msg) {

    }
}
