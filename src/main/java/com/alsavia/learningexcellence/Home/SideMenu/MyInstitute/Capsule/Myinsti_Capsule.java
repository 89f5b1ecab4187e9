/*
 * Lists subjects for the saved course in a two-column grid and lets the user go back or move on to
 * the second capsule screen. onCreate builds an empty adapter, attaches it to the RecyclerView,
 * then asks MyInsti_CapsulePresenter for subjects, passing this activity as the callback. The
 * presenter answers through onMyInsti_CapsuleSuccess or onMyInsti_CapsuleFailure, so the adapter
 * must exist before getSubjects is called.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Myinsti_Capsule extends AppCompatActivity implements MyInsti_CapsulePresenter.MyInsti_CapsuleInterface {
    SubjectsResponse subjectsResponse;
    MyInsti_CapsulePresenter myInsti_capsulePresenter;
    SubjectsResult subjectsResult;
    MyInsti_CapsuleAdapter myInsti_capsuleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__capsule);

        subjectsResult = new SubjectsResult();
        // The adapter starts with an empty list so the grid can be attached now and filled later
        // through setListData.
        myInsti_capsuleAdapter = new MyInsti_CapsuleAdapter(new ArrayList<SubjectsResult>(), this, 1);
        myInsti_capsulePresenter = new MyInsti_CapsulePresenter();
        subjectsResponse = new SubjectsResponse();

        RecyclerView myInsti_capsuleRecyclerview = findViewById(R.id.capsuleRV);
        myInsti_capsuleRecyclerview.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 2));
        myInsti_capsuleRecyclerview.setAdapter(myInsti_capsuleAdapter);

        SharedPreferences preferences_course = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // If no course has been saved, course_id falls back to 0 and that value is still sent to
        // the presenter.
        int course_id = preferences_course.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + course_id);
        myInsti_capsulePresenter.getSubjects(this, 0, 3, 0, course_id);

    }

    public void onClickMyinstitute(View view) {
        finish();
    }

    public void onClickMyinsti_Capsule_2(View view) {
        startActivity(new Intent(this, Myinsti_Capsule_2.class));
    }

    @Override
    public void onMyInsti_CapsuleSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse) {
        Gson gson = new Gson();
        String respo = gson.toJson(subjectsResponse);
        if (subjectsResults != null) {
            // The raw cast requires the presenter to hand over an ArrayList; any other List
            // implementation would throw ClassCastException here.
            myInsti_capsuleAdapter.setListData((ArrayList) subjectsResults);
        } else
            Toast.makeText(this, "Server not responding...", Toast.LENGTH_SHORT).show();
        // subjectsResult is the empty object made in onCreate, not an item from the response, so
        // the name logged here comes from that object.
        Log.e("TAG", "onCreate: sub: " + subjectsResult.getSub_name() + "   respo: " + respo);
    }

    @Override
    public void onMyInsti_CapsuleFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
