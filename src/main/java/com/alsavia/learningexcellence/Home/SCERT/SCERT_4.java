/*
 * Shows a paged list of questions and answers for the subject and class taken from the intent,
 * loading pages through SCERT_4_Presenter and appending them to SCERT_4_Adapter. Page 0 is
 * requested in onCreate, and each later page is requested when the scroll view reaches the bottom.
 * The `isLoading` and `isLastPage` flags gate those requests so only one is in flight at a time
 * and none are sent after the end. A null first page leads to PageNotFound, and any failed request
 * leads to ConnectionFail. Two buttons open learning and practice modes with the same subject,
 * class and status.
 */
package com.alsavia.learningexcellence.Home.SCERT;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Home.LearningMode.LearningMode;
import com.alsavia.learningexcellence.Home.PracticeMode.PracticeMode;
import com.alsavia.learningexcellence.Model.SCERTResponse;
import com.alsavia.learningexcellence.Model.SCERTResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class SCERT_4 extends AppCompatActivity implements SCERT_4_Presenter.SCERTInterface, BookmarkPresenter.BookmarkInterface {
    SCERT_4_Adapter scert_4_adapter;
    SCERT_4_Presenter scert_4_presenter;
    int sub_id, cls;
    /**
     * Zero-based index of the last requested page, increased by one for each scroll-triggered
     * load.
     */
    int page = 0;
    private LinearLayoutManager layoutManager;
    /**
     * Set to true right after a page request and cleared in onSCERTSuccess, so repeated scroll
     * events at the bottom do not queue duplicate requests.
     */
    private boolean isLoading = false;
    /**
     * Becomes true when a page comes back short or null, which stops all further scroll-triggered
     * loads.
     */
    private boolean isLastPage = false;
    CircularProgressBar circularProgressBar;
    int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert_4);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Falls back to 0 when no user id is stored. The value is used both for page requests and
        // for the adapter's bookmark calls.
        int userId = sharedPreferences.getInt("user_id", 0);

        // The adapter starts empty and accumulates every page. This activity is passed both as the
        // Context and as the bookmark callback.
        scert_4_adapter = new SCERT_4_Adapter(new ArrayList<SCERTResult>(), this, this, userId);
        scert_4_presenter = new SCERT_4_Presenter();

        RecyclerView recyclerView = findViewById(R.id.scert_4RV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(scert_4_adapter);


        sub_id = getIntent().getIntExtra("sub_id", 0);
        cls = getIntent().getIntExtra("cls", 0);
        // Absent from the intent built by SCERT_3_Adapter, so it defaults to 0 when this screen is
        // opened from there.
        status = getIntent().getIntExtra("status",0);
        SharedPreferences sharedPreferences2 = getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        int course_id = sharedPreferences2.getInt("course_id", 0);


        // Marks the window as secure, which blocks screenshots and keeps its content out of
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        Log.e("scert_4", "onCreate: sub: "+ sub_id+"   class: "+cls + " course_id: " + course_id + " page: " + page + " status :"+ status + " userId: " + userId +" courseId: "+course_id );

        // Fetches page 0. The progress bar made visible above stays shown until onSCERTSuccess
        // hides it.
        scert_4_presenter.getSCERT(this, sub_id, cls, page, status, userId, course_id);

        NestedScrollView nestedScrollView = findViewById(R.id.nestedScroll);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Load the next page once the bottom of the content is reached
                if (scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) && !isLoading && !isLastPage) {
                    // Incremented before the request so the next index is asked for; after page 0,
                    // the first bottom hit asks for page 1. The check above fires exactly at the
                    // bottom, e.g. content 3000 px tall in a 1200 px view fires at scrollY 1800.
                    page++;
                    scert_4_presenter.getSCERT(SCERT_4.this, sub_id, cls, page, status, userId,course_id);
                    // enqueue is asynchronous, so this flag is already set before the response
                    // callback runs.
                    isLoading = true;
                    circularProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        TextView learning = findViewById(R.id.learning);
        learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SCERT_4.this, LearningMode.class );
                intent.putExtra("sub_id",sub_id);
                intent.putExtra("cls",cls);
                intent.putExtra("status",status);
                // Both modes receive LearningMode's SCERT constant as their type, along with the
                // same subject, class and status as this screen.
                intent.putExtra("type",LearningMode.TYPE_LEARN_SCERT);
                startActivity(intent);
            }
        });

        TextView practice = findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SCERT_4.this, PracticeMode.class );
                intent.putExtra("sub_id",sub_id);
                intent.putExtra("cls",cls);
                intent.putExtra("status",status);
                intent.putExtra("type",LearningMode.TYPE_LEARN_SCERT);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSCERTSuccess(List<SCERTResult> scertResults, SCERTResponse scertResponse) {
        if (scertResults != null) {
            // A full page holds 20 items. For example, 20 results means more may follow, while 13
            // means this was the last page.
            int pageSize = 20;
            if (scertResults.size() < pageSize) {
                isLastPage = true;
            }
            // Appends after the rows already shown, so earlier pages stay in place.
            scert_4_adapter.addListData((ArrayList<SCERTResult>) scertResults);
        } else {
            // A null list with nothing shown yet means there is no content at all, so the screen
            // closes and PageNotFound opens. On later pages a null list just marks the end.
            if (scert_4_adapter.getItemCount() == 0) {
                finish();
                Intent intent = new Intent(SCERT_4.this, PageNotFound.class);
                startActivity(intent);
            } else
                isLastPage = true;
        }
        // Runs in both branches so the spinner hides and the next bottom scroll can load again.
        circularProgressBar.setVisibility(View.GONE);
        isLoading = false;
    }

    @Override
    public void onSCERTFailure(String message) {
        // Any failure, including one on a later page, closes this list entirely and opens
        // ConnectionFail.
        finish();
        startActivity(new Intent(SCERT_4.this, ConnectionFail.class));
    }

    /**
     * Takes a View parameter, which is the signature Android requires for a click handler declared
     * in a layout file.
     */
    public void onClickBack(View view) {
        finish();

    }
    /**
     * Left empty because the adapter updates the bookmark icon itself as soon as it is tapped.
     */
    @Override
    public void onBookmarkSuccess(int status) {

    }

    @Override
    public void onBookmarkFailure(String message) {

    }
}
