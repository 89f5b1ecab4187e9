/*
 * Shows the signed-in user's bookmarked items of list type 1 in a vertical list and reacts to the
 * results of loading them. onCreate reads the user id from the "user_and_institute_id"
 * preferences, attaches an empty BookmarkSCERT_Adapter and asks Bm_List_Presenter for the list.
 * The presenter answers through the BmListInterface callbacks: on success the rows are handed to
 * the adapter, and on failure the screen closes and ConnectionFail opens. The adapter sends
 * unbookmark requests with this activity as the callback target, which is why the class also
 * implements Unbookmark_Presenter.UnbookmarkInterfce.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Bm_List_Response;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkSCERT extends AppCompatActivity implements Bm_List_Presenter.BmListInterface, Unbookmark_Presenter.UnbookmarkInterfce{

    /**
     * Starts empty and receives the loaded rows in onBmListSuccess.
     */
    BookmarkSCERT_Adapter bookmarkSCERT_adapter;

    Bm_List_Presenter bm_list_presenter;
    Bm_List_Response bm_list_response;
    Bm_List_Result bm_list_result;

    /**
     * Visible from onCreate until the list callback arrives.
     */
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_scert);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        bm_list_presenter = new Bm_List_Presenter();
        bm_list_response = new Bm_List_Response();
        bm_list_result = new Bm_List_Result();

        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // A missing entry gives 0, and that 0 is then sent as the user id for both the list
        // request and the adapter's unbookmark requests.
        int user_id = sharedPreferences.getInt("user_id",0);

        // The adapter also needs the user id, because its unbookmark requests use the id it
        // receives here.
        bookmarkSCERT_adapter = new BookmarkSCERT_Adapter(new ArrayList<>(),this, user_id);
        RecyclerView recyclerView = findViewById(R.id.scertRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(bookmarkSCERT_adapter);
        // The 1 selects the list type, and it is the same value the adapter sends with unbookmark
        // and ExamPopup requests. The result comes back later through onBmListSuccess or
        // onBmListFailure.
        bm_list_presenter.getBmList(this, user_id,1);
    }

    public void onClickBack(View view)
    {
        finish();
    }

    @Override
    public void onBmListSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response) {
        // Hiding the spinner first means it is gone in both branches, including the one that
        // closes the screen.
        circularProgressBar.setVisibility(View.GONE);
        if (bm_list_results != null)
        {
            // The cast assumes the presenter delivers an ArrayList; any other List implementation
            // would throw ClassCastException here.
            bookmarkSCERT_adapter.setListData((ArrayList<Bm_List_Result>) bm_list_results);

        }else {
            // Calling finish before starting PageNotFound takes this screen off the back stack, so
            // pressing back does not return to an empty list.
            finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBmListFailure(String message) {
        // The message is not shown. The screen closes and ConnectionFail replaces it on the back
        // stack.
        finish();
        Intent intent = new Intent(this, ConnectionFail.class);
        startActivity(intent);
    }

    @Override
    public void onUnbookmarkSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response) {

    }

    @Override
    public void onUnbookmarkFailure(String message) {

    }

}
