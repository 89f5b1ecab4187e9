/*
 * Lists one type of a user's exam history page by page, loading another page each time the list is
 * scrolled to its end. onCreate reads exam_type from the intent and user_id from the
 * user_and_institute_id preferences, then asks ExamHistory_Presenter for page 0. The scroll
 * listener then requests pages 1, 2 and so on, and onHistorySuccess appends each result to the
 * adapter. The isLoading and isLastPage flags are shared by the listener and the callbacks. They
 * stop a new request while a scroll-triggered page is pending, and after a short or empty page.
 * Any failure closes the screen and opens ConnectionFail.
 */
package com.alsavia.learningexcellence.Home.SideMenu.ExamHistory;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class ExamHistoryDetails extends AppCompatActivity implements ExamHistory_Presenter.ExamHistoryInterface {
    ExamHistoryDetails_Adapter examHistoryDetails_adapter;
    ExamHistory_Presenter examHistory_presenter;
    private CircularProgressBar circularProgressBar;
    private  LinearLayoutManager layoutManager;
    /**
     * Zero-based page index sent to the presenter; it is incremented before each scroll-triggered
     * request.
     */
    int page=0;
    private boolean isLoading=false;
    private boolean isLastPage=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history_details);

        int exam_type= getIntent().getIntExtra("exam_type",0);
        circularProgressBar =findViewById(R.id.circularProgressBar);
        examHistory_presenter=new ExamHistory_Presenter();
        examHistoryDetails_adapter=new ExamHistoryDetails_Adapter(new ArrayList<ExamHistoryDetails_Model>(),this,exam_type);

        RecyclerView recyclerView=findViewById(R.id.examHistoryRV);
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(examHistoryDetails_adapter);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = sharedPreferences.getInt("user_id", 0);
        examHistory_presenter.getHistory(this,userId, exam_type,page);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(!isLoading && !isLastPage)
                {
                    int visibleItemCount=layoutManager.getChildCount();
                    int totalItemCount=layoutManager.getItemCount();
                    // Example: with 20 items loaded and rows 12 to 19 on screen, 8 + 12 = 20
                    // reaches the total, so the next page is requested.
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, and the
                    // check below excludes that case.
                    int firstVisibleItemPosition=layoutManager.findFirstVisibleItemPosition();

                    // load the next page once the end of the list is visible
                    if((visibleItemCount+firstVisibleItemPosition)>=totalItemCount && firstVisibleItemPosition>=0)
                    {
                        page++;
                        examHistory_presenter.getHistory(ExamHistoryDetails.this,userId,exam_type,page);
                        // Set right after the request so that further scroll events do nothing
                        // until onHistorySuccess clears the flag.
                        isLoading=true;
                        circularProgressBar.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
    }
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onHistorySuccess(List<ExamHistoryDetails_Model> historyList, ExamHistoryResponse examHistoryResponse) {
        if (historyList!=null)
        {
            // A page shorter than 20 rows is taken as the last one, so paging stops; a page of
            // exactly 20 keeps paging on.
            if (historyList.size() < 20)
                isLastPage=true;
            // addListData takes an ArrayList, so the list is cast; a list of any other class would
            // throw ClassCastException here.
            examHistoryDetails_adapter.addListData((ArrayList<ExamHistoryDetails_Model>) historyList);
        }
        else if (examHistoryDetails_adapter.getItemCount()==0)
        {
            // A null list with nothing shown yet means there is no history, so PageNotFound
            // replaces this screen; a null list after earlier pages only ends paging.
            finish();
            startActivity(new Intent(ExamHistoryDetails.this, PageNotFound.class));
        }
        else
            isLastPage=true;

        // Reached on every success path that does not close the screen; it hides the spinner and
        // allows the next scroll-triggered request.
        circularProgressBar.setVisibility(View.GONE);
        isLoading=false;
    }

    @Override
    public void onHistoryFailure(String errorMsg) {
        finish();
        startActivity(new Intent(ExamHistoryDetails.this, ConnectionFail.class));
    }
}
