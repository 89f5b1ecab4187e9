/*
 * Shows the notes of one subject as an endlessly scrolling list. onCreate reads sub_id and status
 * from the intent and the user id from shared preferences, wires up a Subjects_3_Adapter and asks
 * Subjects_3_Presenter for page 0. Scrolling to the end requests the next page. isLoading blocks
 * overlapping requests, and isLastPage stops paging once a short or empty page arrives. Results
 * come back through the NotesInterface callbacks, which either append rows or leave for an error
 * screen. The activity is also the BookmarkInterface that the adapter's bookmark buttons report
 * to.
 */
package com.alsavia.learningexcellence.Home.Subjects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Model.NotesResponse;
import com.alsavia.learningexcellence.Model.NotesResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Subjects_3 extends AppCompatActivity implements Subjects_3_Presenter.NotesInterface ,
        BookmarkPresenter.BookmarkInterface{
CircularProgressBar circularProgressBar;
NotesResponse notesResponse;
NotesResult notesResult;
int status;
    Subjects_3_Adapter subjects_3_adapter;
    Subjects_3_Presenter subjects_3_presenter;

    private LinearLayoutManager layoutManager;
    /**
     * page counts from 0 and is incremented before each further request, so it always names the
     * page most recently asked for.
     */
    int sub_id,page = 0;

    /**
     * Together these gate the scroll listener. isLoading is set when a request starts and cleared
     * in onNotesSuccess. isLastPage is never reset once it has been set.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_3);
        Intent intent = getIntent();
         // Defaults to 0 when the extra is absent. It is sent to the server as status.
         status = intent.getIntExtra("status", 0);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        notesResponse = new NotesResponse();
        notesResult = new NotesResult();
        // A missing user_id falls back to 0, and that 0 is sent to the server as is.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        int user_id = sharedPreferences.getInt("user_id", 0);
        subjects_3_adapter = new Subjects_3_Adapter(new ArrayList<NotesResult>(),this,user_id);
        subjects_3_presenter = new Subjects_3_Presenter();
        RecyclerView notes = findViewById(R.id.subjectsRV);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        notes.setLayoutManager(layoutManager);
        notes.setAdapter(subjects_3_adapter);

        // FLAG_SECURE keeps this screen out of screenshots and out of the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

         sub_id= intent.getIntExtra("sub_id",0);
        notes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                if (!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();

                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Fires when the last item is at least partly in view. For example, 5 children
                    // with the first at position 15 and 20 items in total gives 5 + 15 >= 20. The
                    // >= 0 check skips the state where nothing is laid out yet and the position is
                    // -1.
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0) {

                        page++;
                        subjects_3_presenter.getNotes(Subjects_3.this,sub_id,status,page,user_id);
                        // Set right after the request is queued. The response arrives later, so
                        // scroll events in the meantime see the flag and do not request the same
                        // page again.
                        isLoading = true;
                        circularProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        subjects_3_presenter.getNotes(this,sub_id,status,page,user_id);
    }
    public void onClickSubjects_2(View view) {
        finish();
    }

    @Override
    public void onNotesSuccess(List<NotesResult> notesResults, NotesResponse notesResponse) {
        String js = new Gson().toJson(notesResponse);
        if (notesResults != null) {

            // Pages are taken to hold 20 rows, so a page with 19 or fewer rows ends paging.
            if (notesResults.size() < 20) {
                isLastPage = true;
            }
            subjects_3_adapter.addListData((ArrayList<NotesResult>) notesResults);

        } else {

            // A null list with no rows shown means the subject has no notes, so the screen is
            // replaced by PageNotFound. When rows are already shown, a null list only ends paging.
            if (subjects_3_adapter.getItemCount()==0) {
                finish();
                startActivity(new Intent(this, PageNotFound.class));
            }else {
                isLastPage = true;
            }

        }

        // Reached on every success path, including right after finish has been called.
        isLoading = false;
        circularProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void onNotesFailure(String string) {
        // Any failure, including a response whose status is false, closes this screen and opens
        // ConnectionFail, so notes already loaded are dropped.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));

    }

    /**
     * Bookmark replies are ignored here; the adapter has already flipped the icon locally.
     */
    @Override
    public void onBookmarkSuccess(int bookmark_user) {

    }

    @Override
    public void onBookmarkFailure(String string) {

    }
}
