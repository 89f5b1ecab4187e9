/*
 * Shows a paged, scrollable list of question-and-answer items for the subject passed in the
 * intent, and links to the learning and practice screens. The presenter fetches one page at a
 * time, and each result comes back through onQnASuccess or onQnAFailure. A scroll listener asks
 * for the next page once the end of the list is visible, using the isLoading and isLastPage flags
 * so that requests don't overlap. Course and user ids come from two SharedPreferences files, and
 * the user id also goes to the adapter for its bookmark requests. A failed request, or an empty
 * first page, replaces this screen with an error screen.
 */
package com.alsavia.learningexcellence.Home.QuestionAnswer;

import android.content.Context;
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Home.LearningMode.LearningMode;
import com.alsavia.learningexcellence.Home.PracticeMode.PracticeMode;
import com.alsavia.learningexcellence.Model.QnAResponse;
import com.alsavia.learningexcellence.Model.QnAResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing BookmarkInterface is required, because the adapter casts its Context to that
 * interface when a bookmark is tapped.
 */
public class QuestionAnswer_4 extends AppCompatActivity implements QuestionAnswer_4_Presenter.QnAInterface, BookmarkPresenter.BookmarkInterface {
    QuestionAnswer_4_Adapter questionAnswer_4_adapter;
    QuestionAnswer_4_Presenter questionAnswer_4_presenter;
    QnAResponse qnAResponse;
    QnAResult qnAResult;
    int sub_id, level;
    private LinearLayoutManager layoutManager;
    CircularProgressBar circularProgressBar;
    /**
     * Zero-based page index: the first request uses 0, and each later request uses the incremented
     * value.
     */
    int page=0;
    /**
     * Is true while a page request is pending, so that scroll events arriving before the callback
     * don't start a second request.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_4);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        qnAResponse = new QnAResponse();
        qnAResult = new QnAResult();

        // If no course has been stored, course_id falls back to 0; the scroll listener captures it
        // as an effectively final local.
        SharedPreferences sharedPreferences = getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        int  course_id = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: "+ course_id );

        SharedPreferences sf = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int user_id = sf.getInt("user_id", 0);
        // The adapter starts with an empty list, and pages are appended to it through addListData.
        questionAnswer_4_adapter = new QuestionAnswer_4_Adapter(new ArrayList<>(), this, user_id);
        questionAnswer_4_presenter = new QuestionAnswer_4_Presenter();

        RecyclerView qstnanswerRV = findViewById(R.id.qstnanswerRV);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        qstnanswerRV.setLayoutManager(layoutManager);
        qstnanswerRV.setAdapter(questionAnswer_4_adapter);


        sub_id = getIntent().getIntExtra("sub_id", 0);
        level = getIntent().getIntExtra("level", 0);
       // FLAG_SECURE treats the window content as secure, which blocks screenshots and display on
       // non-secure screens.
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
    WindowManager.LayoutParams.FLAG_SECURE);

        qstnanswerRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isLoading || isLastPage) {
                    return;
                }
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Loads when the last item is on screen: with 5 children visible, the first at
                // position 15 and 20 items in total, 5+15>=20 triggers. The
                // firstVisibleItemPosition>=0 check skips the NO_POSITION value (-1) returned for
                // an empty list.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                    // The page counter is advanced before the request is sent, so the callback's
                    // data belongs to the new page number.
                    page++;
                    questionAnswer_4_presenter.getQnA(QuestionAnswer_4.this, sub_id, course_id, page, user_id);
                    isLoading = true;
                    circularProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });


        // Initial request for page 0; the progress bar made visible earlier stays up until the
        // first callback hides it.
        questionAnswer_4_presenter.getQnA(QuestionAnswer_4.this, sub_id, course_id, page, user_id);




        TextView learning = findViewById(R.id.learning);
        learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuestionAnswer_4.this, LearningMode.class);
                intent.putExtra("sub_id", sub_id);
                intent.putExtra("level", level);
                intent.putExtra("type", LearningMode.TYPE_LEARN_QA);
                startActivity(intent);
            }
        });

        TextView practice = findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same three extras as the learning button, including the LearningMode
                // type constant.
                Intent intent = new Intent(QuestionAnswer_4.this, PracticeMode.class);
                intent.putExtra("sub_id", sub_id);
                intent.putExtra("level", level);
                intent.putExtra("type", LearningMode.TYPE_LEARN_QA);
                startActivity(intent);
            }
        });
    }








    /**
     * Closes this screen and returns to whatever activity is below it in the back stack.
     */
    public void onClickBackto3(View view) {
        finish();
    }

    @Override
    public void onQnASuccess(List<QnAResult> qnAResults, QnAResponse qnAResponse) {
        circularProgressBar.setVisibility(View.GONE);
        if(qnAResults !=null) {
            // A page with fewer than 20 items is taken as the final page. For example, 7 results
            // stop further loading, while exactly 20 allow one more request.
            if (qnAResults.size() < 20) {
                // No more pages to load, set the flag to true
                isLastPage = true;
            }
            // New results are appended rather than replacing the list, so earlier pages stay
            // visible.
            questionAnswer_4_adapter.addListData((ArrayList<QnAResult>) qnAResults);
        }
        else {
            // A null list with nothing loaded yet means there is no content at all, so the
            // page-not-found screen replaces this one. After some items have loaded, a null list
            // just ends paging.
            if(questionAnswer_4_adapter.getItemCount() == 0){
                finish();
                startActivity(new Intent(QuestionAnswer_4.this, PageNotFound.class));
            }
            else isLastPage = true;
        }
        // Cleared on every success path, letting the scroll listener request again unless
        // isLastPage was set.
        isLoading = false;
    }

    @Override
    public void onQnAFailure(String message) {
        // Any failure, on any page, closes the list and opens the connection-failure screen.
        isLoading = false;
        finish();
        startActivity(new Intent(QuestionAnswer_4.this, ConnectionFail.class));
    }

    /**
     * Bookmark results are ignored here; the adapter has already toggled the item's status and
     * icon locally.
     */
    @Override
    public void onBookmarkSuccess(int status) {

    }

    @Override
    public void onBookmarkFailure(String message) {

    }
}
