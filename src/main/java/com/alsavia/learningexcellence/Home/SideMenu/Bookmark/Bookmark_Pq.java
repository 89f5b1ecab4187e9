/*
 * Shows the user's bookmarked items of list type 2 through BookmarkPq_Adapter. onCreate reads the
 * user id from the "user_and_institute_id" preferences, attaches an empty adapter with that id and
 * asks Bm_List_Presenter for the list. The list callback and the unbookmark callback both hand the
 * returned rows to the adapter, or close the screen and open PageNotFound when the rows are null.
 * A load failure opens ConnectionFail instead.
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

public class Bookmark_Pq extends AppCompatActivity implements Bm_List_Presenter.BmListInterface, Unbookmark_Presenter.UnbookmarkInterfce {

    BookmarkPq_Adapter bookmarkPq_adapter;

    Bm_List_Presenter bm_list_presenter;
    Bm_List_Response bm_list_response;
    Bm_List_Result bm_list_result;

    /**
     * Hidden from onCreate onward, so no spinner appears while the list loads.
     */
    CircularProgressBar circularProgressBar;

        //Type 2

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark__pq);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.GONE);

        bm_list_presenter = new Bm_List_Presenter();
        bm_list_response = new Bm_List_Response();
        bm_list_result = new Bm_List_Result();

        // FLAG_SECURE keeps the list out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Defaults to 0 when no user id has been stored.
        int user_id = sharedPreferences.getInt("user_id",0);


        // Built with an empty list and filled when the presenter calls onBmListSuccess.
        bookmarkPq_adapter = new BookmarkPq_Adapter(new ArrayList<>(), this, user_id);
        RecyclerView recyclerView = findViewById(R.id.pqRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(bookmarkPq_adapter);
        // The 2 selects this screen's bookmark list type; results arrive through the
        // BmListInterface callbacks.
        bm_list_presenter.getBmList(this, user_id,2);

    }


    @Override
    public void onBmListSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response) {
        circularProgressBar.setVisibility(View.GONE);
        // A null result closes the screen and opens PageNotFound, while any non-null list, even an
        // empty one, is shown.
        if (bm_list_results != null) {
            // The cast assumes the presenter delivers an ArrayList.
            bookmarkPq_adapter.setListData((ArrayList<Bm_List_Result>) bm_list_results);

        } else {
            // finish comes first, so back from PageNotFound does not return to this empty screen.
            finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBmListFailure(String message) {
        // The failure message is not shown; ConnectionFail replaces this screen.
        finish();
        Intent intent = new Intent(this, ConnectionFail.class);
        startActivity(intent);
    }

    @Override
    public void onUnbookmarkSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response) {
        circularProgressBar.setVisibility(View.GONE);
        if (bm_list_results != null) {
            bookmarkPq_adapter.setListData((ArrayList<Bm_List_Result>) bm_list_results);

        } else {
            finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);
        }
    }

    @Override
    public void onUnbookmarkFailure(String message) {

    }

    public void onClickback(View view)
    {
        finish();
    }
}
