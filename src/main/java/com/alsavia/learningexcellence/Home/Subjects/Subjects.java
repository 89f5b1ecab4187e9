/*
 * Top-level subject list. onCreate shows a spinner and puts an empty SubjectsAdapter, carrying the
 * Intent's type, into the RecyclerView. It then asks SubjectsPresenter for subjects under the
 * saved course id. onSubjectsSuccess hands the list to the adapter, or replaces this screen with
 * PageNotFound when the list is null. onSubjectsFailure replaces it with ConnectionFail. Row taps
 * are handled inside SubjectsAdapter, which opens Subjects_2 or Subjects_3.
 */
package com.alsavia.learningexcellence.Home.Subjects;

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

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Subjects extends AppCompatActivity implements SubjectsPresenter.SubjectsInterface {

    SubjectsAdapter subjectsAdapter;
    SubjectsResult subjectsResult;
    SubjectsPresenter subjectsPresenter;
    SubjectsResponse subjectsResponse;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);


        Intent intent = getIntent();
        // 0 when the caller sets no type; the same value goes to the adapter and to the request.
        int type = intent.getIntExtra("type",0);
        subjectsResult = new SubjectsResult();

        // The adapter keeps type so it can forward it when a row opens Subjects_2.
        subjectsAdapter = new SubjectsAdapter(new ArrayList<SubjectsResult>(),this,type);
        subjectsPresenter = new SubjectsPresenter();
        subjectsResponse = new SubjectsResponse();

        RecyclerView subjectRV = findViewById(R.id.subjectsRV);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        subjectRV.setLayoutManager(linearLayoutManager);
        subjectRV.setAdapter(subjectsAdapter);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The same preference file and key StudyMaterials reads, so both screens filter by one
        // saved course.
        SharedPreferences saved_course_id = getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        int id = saved_course_id.getInt("course_id",0);
        Log.e("TAG", "onCourseSelect: course_id: "+id);
        // Subject 0 asks for the top level, with sem 0. A missing saved course id is sent as 0.
        subjectsPresenter.getSubjects(this,0,type,0,id);

    }


    /**
     * Called from the layout's onClick; returns to the previous screen.
     */
    public void onClickHome(View view) {
        finish();
    }

    /**
     * Starts Subjects_2 with no extras, so there sub_id and type default to 0 and sub_name is
     * null.
     */
    public void onClickSubjects_2(View view) {
        startActivity(new Intent(this,Subjects_2.class));
    }

    @Override
    public void onSubjectsSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse) {
        Gson gson = new Gson();
        // Serialised only for the log line below.
        String json = gson.toJson(subjectsResponse);
        if (subjectsResults != null){
            // The cast throws ClassCastException unless the list is an ArrayList at run time.
            subjectsAdapter.setListData((ArrayList<SubjectsResult>) subjectsResults);
        }else {
            // finish runs before startActivity so PageNotFound replaces this screen.
            finish();
            Intent intent = new Intent(Subjects.this,PageNotFound.class);
            startActivity(intent);
        }


        Log.e("TAG", "onCreate: sub: "+subjectsResult.getSub_name()+"   respo: "+json);
        // Reached on both branches, so the spinner stops whatever the list held.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSubjectsFailure(String message) {
        // finish runs first so ConnectionFail replaces this screen rather than stacking over it.
        finish();
        Intent intent = new Intent(this,ConnectionFail.class);
        startActivity(intent);
    }

}
