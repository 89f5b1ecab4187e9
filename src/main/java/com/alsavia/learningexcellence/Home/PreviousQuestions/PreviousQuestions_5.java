/*
 * Shows the previous questions for one exam, year and optional district, loading them in pages of
 * up to 20 as the user scrolls. onCreate reads the ids and mode from the intent, requests page 0
 * through Pq_Questions_Presenter, and sets a scroll listener that requests the next page at the
 * bottom. onPqQuestionSuccess appends each page and refreshes the mark and deleted-question
 * counts. isLoading and isLastPage are shared between the listener and the callbacks to block
 * overlapping or further requests. Mode decides whether the grid is shown, and the learning and
 * practice buttons open LearningMode or PracticeMode for the same ids.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Home.LearningMode.LearningMode;
import com.alsavia.learningexcellence.Home.Practice.Practice;
import com.alsavia.learningexcellence.Home.PracticeMode.PracticeMode;
import com.alsavia.learningexcellence.Model.Pq_Questions_Response;
import com.alsavia.learningexcellence.Model.Pq_Questions_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class PreviousQuestions_5 extends AppCompatActivity implements Pq_Questions_Presenter.PqQuestionInterface, BookmarkPresenter.BookmarkInterface {
    Pq_Questions_Presenter pq_questions_presenter;
    String pqyear_id;
    String pqexam_id;
    String pqdist_id;

    PreviousQuestions_5_Adapter previousQuestions_5_adapter;
    TextView maxMark,totalTime,deletedQstn;
    String mark,deleted;
    CircularProgressBar circularProgressBar;
    int mode;
    RelativeLayout grid;
     /**
      * Zero-based page index, incremented before each request triggered by scrolling.
      */
     int page=0;
    /**
     * True from a scroll-triggered request until a callback returns, so that reaching the bottom
     * repeatedly does not fire duplicate requests.
     */
    private boolean isLoading=false;
    /**
     * Set once a page comes back short or null; after that the scroll listener sends no further
     * requests.
     */
    private boolean isLastPage=false;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_5);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        grid = findViewById(R.id.grid);
        // A missing mode defaults to 0, which hides the grid. PreviousQuestions_4_Adapter sends 1
        // and PreviousQuestions_4.onClickParent sends 0.
        mode = getIntent().getIntExtra("mode",0);
        pqdist_id = getIntent().getStringExtra("pqdist_id");
        pqexam_id = getIntent().getStringExtra("pqexam_id");
        pqyear_id = getIntent().getStringExtra("pqyear_id");



        if (mode==0){
            grid.setVisibility(View.GONE);
        }
        else {
            grid.setVisibility(View.VISIBLE);
        }
        pq_questions_presenter = new Pq_Questions_Presenter();
        deletedQstn = findViewById(R.id.deletedQstn);
        maxMark = findViewById(R.id.maxMark);
        totalTime = findViewById(R.id.totalTime);

        SharedPreferences pref2 = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Defaults to 0 when no user id is stored. The adapter and every page request receive the
        // same value.
        int user_id = pref2.getInt("user_id", 0);



        previousQuestions_5_adapter = new PreviousQuestions_5_Adapter(new ArrayList<Pq_Questions_Result>(),this,user_id);

        RecyclerView recyclerView=findViewById(R.id.pq_ResultQstn);
         layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(previousQuestions_5_adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences pref = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = pref.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: "+course_id );
        // Requests page 0. isLoading stays false during this first request.
        pq_questions_presenter.getPqQuestions(this,pqexam_id,pqyear_id,pqdist_id,page,user_id,course_id);

        NestedScrollView nestedScrollView = findViewById(R.id.nestedScroll);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //Scrolled to the bottom of the Nested Scroll View
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())
                        && !isLoading && !isLastPage) {
                    //request the next page
                    page++;
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height, e.g. 3000 − 1200 = 1800. Page has just been incremented, so
                    // after page 0 this requests page 1.
                    pq_questions_presenter.getPqQuestions(PreviousQuestions_5.this, pqexam_id, pqyear_id, pqdist_id, page, user_id, course_id);
                    // Set after the request is issued; both the success and failure callbacks
                    // clear it.
                    isLoading = true;
                    circularProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        TextView learning = findViewById(R.id.learning);
        learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PreviousQuestions_5.this, LearningMode.class);
                intent.putExtra("pqdist_id",pqdist_id);
                intent.putExtra("pqexam_id",pqexam_id);
                intent.putExtra("pqyear_id",pqyear_id);
                intent.putExtra("type",LearningMode.TYPE_LEARN_PQ);
                startActivity(intent);

            }
        });

        TextView practice = findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PreviousQuestions_5.this, PracticeMode.class);
                intent.putExtra("pqdist_id",pqdist_id);
                intent.putExtra("pqexam_id",pqexam_id);
                intent.putExtra("pqyear_id",pqyear_id);
                // PracticeMode receives the same three ids and LearningMode.TYPE_LEARN_PQ as its
                // type; the two buttons differ only in the activity they open.
                intent.putExtra("type",LearningMode.TYPE_LEARN_PQ);
                startActivity(intent);

            }
        });

    }

    public void onClickBack(View view) {

        this.finish();
    }

    @Override
    public void onPqQuestionSuccess(List<Pq_Questions_Result> pq_questions_results, Pq_Questions_Response pq_questions_response) {

        Gson gson=new Gson();
        String response=gson.toJson(pq_questions_response);
        Log.e("in pq5", "onCreate:  respo: "+response );
        if (pq_questions_results!=null){
            // A page with fewer than 20 items counts as the last. For example, 45 questions arrive
            // as 20, 20 and 5, and the 5-item page stops further loading. If the final page has
            // exactly 20, isLastPage stays false until a following request returns null.
            if (pq_questions_results.size() < 20) {
                isLastPage = true;
            }
            // addListData appends, so rows from earlier pages are kept.
            previousQuestions_5_adapter.addListData((ArrayList<Pq_Questions_Result>) pq_questions_results);
            // The counts are rewritten from every page's response, so the latest page's values are
            // shown.
            deleted = String.valueOf(pq_questions_response.getDeleted_questions());
            mark = String.valueOf(pq_questions_response.getTotal_mark());
            deletedQstn.setText(String.valueOf(deleted));
            maxMark.setText(String.valueOf(mark));
            // Always shows a fixed "75 M", whatever the response contains.
            totalTime.setText("75 M");
        }else {
            // A null result with nothing loaded yet means there is nothing to show, so the screen
            // closes and PageNotFound opens. On a later page a null result only ends pagination.
            if (previousQuestions_5_adapter.getItemCount()==0){
                finish();
                startActivity(new Intent(this, PageNotFound.class));
            }
            else {
                isLastPage = true;
            }
        }
        circularProgressBar.setVisibility(View.GONE);
        isLoading = false;
    }

    @Override
    public void onPqQuestionFailure(String msg) {
        // Any failure, including one on a later page, closes the screen and opens ConnectionFail,
        // so rows already loaded are dropped.
        isLoading = false;
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    /**
     * Opens Practice without passing any of the ids.
     */
    public void onClickPractice(View view) {
        Intent intent=new Intent(this, Practice.class);
        startActivity(intent);
    }


    @Override
    public void onBookmarkFailure(String msg) {

    }

    @Override
    public void onBookmarkSuccess(int bookmark) {

    }
}
