/*
 * Shows a subject list for the course stored on the device. onCreate shows the spinner and reads
 * the type extra and the stored user and course ids. It installs an empty Pq_Sub_Adapter, then
 * asks SubjectsPresenter for the subjects, with this activity as the callback. onSubjectsSuccess
 * swaps the list into the adapter and hides the spinner. A null list, or any failure, closes this
 * screen and opens an error screen instead.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.Subjects.SubjectsPresenter;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pq_Sub extends AppCompatActivity implements SubjectsPresenter.SubjectsInterface, Serializable {

    int type;

    CircularProgressBar circularProgressBar;

    Pq_Sub_Adapter pq_sub_adapter;
    SubjectsPresenter subjectsPresenter;
    SubjectsResponse subjectsResponse;
    SubjectsResult subjectsResult;

    RecyclerView subjectsRV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        subjectsRV = findViewById(R.id.subjectsRV);

        // Without a type extra the value falls back to 0, and that 0 goes into the subjects
        // request as it is.
        type = getIntent().getIntExtra("type", 0);
        Log.e("TAG", "onCreate: type: " + type);


        subjectsPresenter = new SubjectsPresenter();
        subjectsResponse = new SubjectsResponse();
        subjectsResult = new SubjectsResult();

        // Missing keys read as 0, so with nothing stored the adapter is built with user_id 0.
        SharedPreferences shared1 =  getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int user_id = (shared1.getInt("user_id", 0));
        int ins_id = (shared1.getInt("institute_id", 0));
        // The adapter starts empty so the RecyclerView can be attached before the asynchronous
        // reply arrives; setListData fills it later.
        pq_sub_adapter = new Pq_Sub_Adapter(new ArrayList<SubjectsResult>(), Pq_Sub.this, user_id);
        subjectsRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        subjectsRV.setAdapter(pq_sub_adapter);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences shared = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // Falls back to course 0 when no course has been stored, and that 0 is sent to the server.
        int course_id = shared.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + course_id);
        subjectsPresenter.getSubjects(Pq_Sub.this, 0, type, 0, course_id);
    }

    public void onClickBack(View view) {
        finish();
    }


    @Override
    public void onSubjectsSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse) {
        if (subjectsResults!=null) {
            // setListData takes an ArrayList, so the returned List is cast. The list must be an
            // ArrayList instance or the cast throws ClassCastException.
            pq_sub_adapter.setListData((ArrayList<SubjectsResult>) subjectsResults);
        } else {
            // finish runs before startActivity, so pressing Back on the error screen does not
            // return to this empty list.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSubjectsFailure(String msg) {

        // The spinner is left alone here because the activity closes and the connection error
        // screen replaces it.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
