/*
 * Lists the questions the user left unanswered. onCreate reads the "result" JSON and "exam_id"
 * String from the Intent, attaches an empty adapter, and sends both to the presenter with the
 * stored user id. A success callback with a list fills the adapter. A null list leads to
 * PageNotFound, and a failure leads to ConnectionFail. The spinner shows until a success callback
 * arrives.
 */
package com.alsavia.learningexcellence.Home.Practice;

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
import com.alsavia.learningexcellence.Model.UnAnswered_Response;
import com.alsavia.learningexcellence.Model.UnAnswered_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class UnAnswered extends AppCompatActivity implements UnAnswered_Presenter.PracticeUnansweredInterface {
    UnAnswered_Presenter unAnswered_presenter;
    RecyclerView recyclerView;
    UnAnswered_Adapter unAnswered_adapter;
    CircularProgressBar circularProgressBar;
    String result;
    String exam_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_answered);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        result = getIntent().getStringExtra("result");
        exam_id = getIntent().getStringExtra("exam_id");
        recyclerView = findViewById(R.id.unansweredRV);
        unAnswered_presenter = new UnAnswered_Presenter();
        // Starts with an empty list so the RecyclerView has an adapter before the data arrives.
        // setListData fills it later.
        unAnswered_adapter = new UnAnswered_Adapter(new ArrayList<>(),UnAnswered.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(UnAnswered.this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(unAnswered_adapter);
        // FLAG_SECURE blocks screenshots of the question list and hides it in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences pref = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        int userId = pref.getInt("user_id",0);

        // The user id defaults to 0 when none is stored. exam_id is whatever String the caller
        // sent, which is a today-exam id or a practice exam id.
        unAnswered_presenter.getSkipped(this,userId,result, exam_id);

    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onPracticeSkippedSuccess(List<UnAnswered_Result> unAnswered_results, UnAnswered_Response unAnswered_response) {
        if (unAnswered_results!=null){
            // The cast requires the presenter to return an ArrayList, because setListData accepts
            // only that type.
            unAnswered_adapter.setListData((ArrayList<UnAnswered_Result>) unAnswered_results);
        }
        else {
            finish();
            startActivity(new Intent(UnAnswered.this,PageNotFound.class));
        }
        // Runs in both branches, so the spinner is hidden even when the screen is finishing.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPracticeSkippedFailure(String message) {
        // The message is ignored. The screen is replaced by ConnectionFail and left out of the
        // back stack.
        finish();
        startActivity(new Intent(UnAnswered.this,ConnectionFail.class));
    }
}
