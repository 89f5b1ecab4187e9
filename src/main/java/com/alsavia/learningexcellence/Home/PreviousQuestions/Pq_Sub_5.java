/*
 * Lists previous questions for one exam, year, district and subject, loading them in pages as the
 * user scrolls. The first page (0) is requested in onCreate, and the scroll listener asks for each
 * next page once the last row is visible. isLoading and isLastPage gate those requests and are
 * updated by onPqQuestionSuccess, which appends each page to the adapter. The Learning and
 * Practice buttons open LearningMode or PracticeMode with the same ids, the subject under the key
 * "subject". Any failure replaces the screen with ConnectionFail.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Home.LearningMode.LearningMode;
import com.alsavia.learningexcellence.Home.PracticeMode.PracticeMode;
import com.alsavia.learningexcellence.Model.Pq_Questions_Response;
import com.alsavia.learningexcellence.Model.Pq_Questions_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Pq_Sub_5 extends AppCompatActivity implements Pq_Sub_Quest_Presenter.PqSubQuestionInterface , BookmarkPresenter.BookmarkInterface {
    Pq_Sub_5_Adapter pq_sub_5_adapter;
    Pq_Sub_Quest_Presenter pq_sub_quest_presenter;
    Pq_Questions_Response pq_questions_response;
    Pq_Questions_Result pq_questions_result;
    CircularProgressBar circularProgressBar;
    TextView deletedQstn,maxMark,totalTime;
    String pqexam_id;
    String pqyear_id;
    /**
     * May be null when opened from Pq_Sub_4's header; it is forwarded as is to the presenter and
     * both modes.
     */
    String pqdist_id;
    String sub_id;
    int mode;
    /**
     * Zero-based page index sent to the presenter; it is increased before each scroll-triggered
     * request.
     */
    int page = 0;
    /**
     * True while a page request is in flight, so further scroll events cannot fire a second
     * request for the same stretch.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back short or null; after that, scrolling never asks for more.
     */
    private boolean isLastPage = false;
    private LinearLayoutManager layoutManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_5);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        mode = getIntent().getIntExtra("mode", 0);
        pqdist_id = getIntent().getStringExtra("pqdist_id");
        pqexam_id =  getIntent().getStringExtra("pqexam_id");
        pqyear_id = getIntent().getStringExtra("pqyear_id");
        sub_id =   getIntent().getStringExtra("sub_id");

        pq_sub_quest_presenter = new Pq_Sub_Quest_Presenter();
        pq_questions_response = new Pq_Questions_Response();
        pq_questions_result = new Pq_Questions_Result();

        deletedQstn  = findViewById(R.id.deletedQstn);
        maxMark = findViewById(R.id.maxMark);
        totalTime = findViewById(R.id.totalTime);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences user_and_institute_id = this.getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Defaults to 0 when no user id is stored; both the adapter and every page request receive
        // this value.
        int user_id = user_and_institute_id.getInt("user_id", 0);

        pq_sub_5_adapter = new Pq_Sub_5_Adapter(new ArrayList<>(),Pq_Sub_5.this,user_id);


        RecyclerView recyclerView = findViewById(R.id.pq_ResultQstn);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pq_sub_5_adapter);

        // Page 0 is requested before the scroll listener exists. Each later page comes only from
        // scrolling.
        pq_sub_quest_presenter.getPqSubQuestions(this,pqexam_id,pqyear_id,pqdist_id,sub_id,page,user_id);

        // Loads the next page once the end of the list is visible
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                if (!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // Example: with 20 rows loaded, 6 on screen and the first visible at position
                    // 14, 6 + 14 >= 20 holds, so page 1 is requested.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                        // findFirstVisibleItemPosition returns -1 when no row is laid out, which
                        // blocks a request while the list is still empty.
                        if (pastVisibleItems >= 0) {
                            page++;
                            pq_sub_quest_presenter.getPqSubQuestions(Pq_Sub_5.this,pqexam_id,pqyear_id,pqdist_id,sub_id,page, user_id);
                            // Set right after the request so later onScrolled calls skip the check
                            // until onPqQuestionSuccess clears it.
                            isLoading = true;
                            circularProgressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });


        TextView learning = findViewById(R.id.learning);
        learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pq_Sub_5.this, LearningMode.class);
                intent.putExtra("pqdist_id", pqdist_id);
                intent.putExtra("pqexam_id", pqexam_id);
                intent.putExtra("pqyear_id", pqyear_id);
                // The subject id goes under "subject" here, not "sub_id" as used between the list
                // screens.
                intent.putExtra("subject", sub_id);
                intent.putExtra("type", LearningMode.TYPE_LEARN_PQ_SUB);
                startActivity(intent);
            }
        });
        TextView practice = findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pq_Sub_5.this, PracticeMode.class);
                intent.putExtra("pqdist_id", pqdist_id);
                intent.putExtra("pqexam_id", pqexam_id);
                intent.putExtra("pqyear_id", pqyear_id);
                intent.putExtra("subject", sub_id);
                intent.putExtra("type", LearningMode.TYPE_LEARN_PQ_SUB);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onPqQuestionSuccess(List<Pq_Questions_Result> pq_questions_resultList, Pq_Questions_Response pq_questions_response) {

        Log.e("in pq5", "onCreate:  respo: "+new Gson().toJson(pq_questions_response) );
        if (pq_questions_resultList != null) {
            // A page shorter than 20 rows ends paging. If the last page holds exactly 20, one more
            // request follows, and its short, empty or null result then ends it.
            if(pq_questions_resultList.size()<20 )
                isLastPage = true;
            pq_sub_5_adapter.addListData((ArrayList<Pq_Questions_Result>) pq_questions_resultList);
        } else {
            // A null result with nothing loaded yet means the set has no questions, so
            // PageNotFound replaces this screen. A null result after earlier pages just marks the
            // end.
            if(pq_sub_5_adapter.getItemCount()==0) {
                finish();
                startActivity(new Intent(Pq_Sub_5.this, PageNotFound.class));
            }
            else
                isLastPage = true;
        }
        circularProgressBar.setVisibility(View.GONE);
        // Cleared on every success so the scroll listener can ask for the next page.
        isLoading = false;
    }

    @Override
    public void onPqQuestionFailure(String s) {
        // A failed later page also closes the screen, dropping rows already shown.
        finish();
        startActivity(new Intent(Pq_Sub_5.this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkSuccess(int status) {

    }

    @Override
    public void onBookmarkFailure(String message) {

    }

    public void onClickBack(View view) {
        finish();
    }
}
