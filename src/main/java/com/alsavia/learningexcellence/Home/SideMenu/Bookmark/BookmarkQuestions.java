/*
 * Screen listing the bookmarked question-and-answer items of one type for the saved user. onCreate
 * reads the type from the intent and the user id from shared preferences. It then attaches an
 * empty BookmarkQuestions_Adapter and asks Bm_List_Presenter for the list. The presenter answers
 * through the BmListInterface callbacks, which either fill the adapter or leave for an error
 * screen. The activity also receives the adapter's unbookmark results, and a successful removal
 * replaces the whole list with the one passed back.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Bm_List_Response;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkQuestions extends AppCompatActivity implements Bm_List_Presenter.BmListInterface, Unbookmark_Presenter.UnbookmarkInterfce{

    Bm_List_Presenter bm_list_presenter;
    Bm_List_Response bm_list_response;
    Bm_List_Result bm_list_result;
    BookmarkQuestions_Adapter bookmarkQuestions_adapter;
    int type;

    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_questions);

        // type is 0 when the extra is absent. It is sent unchanged both to the list request and
        // with each unbookmark.
        type = getIntent().getIntExtra("type",0);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        bm_list_presenter=new Bm_List_Presenter();
        bm_list_response=new Bm_List_Response();
        bm_list_result=new Bm_List_Result();

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // userId is 0 if no user id has been stored.
        int userId = preferences.getInt("user_id",0);

        // Block screenshots and screen recording of this screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // this is passed twice: as the Context for the adapter's dialogs and toasts, and as the
        // callback for unbookmark results.
        bookmarkQuestions_adapter = new BookmarkQuestions_Adapter(new ArrayList<>(),this,userId,type,this);
        RecyclerView recyclerView = findViewById(R.id.bookmarkquestionsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(bookmarkQuestions_adapter);

        // The progress bar stays visible until a success callback hides it.
        bm_list_presenter.getBmList(this,userId,type);
    }


    public void onClickBookmark(View view) {
        finish();
    }

    @Override
    public void onBmListSuccess(List<Bm_List_Result> results, Bm_List_Response response) {
        circularProgressBar.setVisibility(View.GONE);
        // The cast requires the presenter to hand over an ArrayList. With null results this screen
        // finishes before PageNotFound opens, so going back does not return here.
        if (results!=null){
            bookmarkQuestions_adapter.setListData((ArrayList<Bm_List_Result>) results);
        }else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onBmListFailure(String message) {

            // Any list failure, whatever its message, ends this screen and opens ConnectionFail.
            finish();
            startActivity(new Intent(this,ConnectionFail.class));
    }

    @Override
    public void onUnbookmarkSuccess(List<Bm_List_Result> results, Bm_List_Response response) {

        circularProgressBar.setVisibility(View.GONE);

        // The rows passed back after a removal replace the whole list, which is how the removed
        // item leaves the screen.
        if (results!=null){
            bookmarkQuestions_adapter.setListData((ArrayList<Bm_List_Result>) results);
        }else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    /**
     * A failed removal leaves the current rows in place.
     */
    @Override
    public void onUnbookmarkFailure(String message) {

    }
}
