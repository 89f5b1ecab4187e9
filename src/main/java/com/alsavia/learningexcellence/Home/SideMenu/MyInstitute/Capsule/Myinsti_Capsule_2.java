/*
 * Shows the children of one subject in a two-column grid, with a heading naming the parent.
 * onCreate reads sub_id and sub_name from the launching Intent, builds an empty adapter, then asks
 * MyInsti_CapsulePresenter for subjects under sub_id, with this activity receiving the result
 * callbacks. From here the user can go back, or open Myinsti_Capsule_3 for the same sub_id through
 * onClickParent.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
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

public class Myinsti_Capsule_2 extends AppCompatActivity implements MyInsti_CapsulePresenter.MyInsti_CapsuleInterface {
    int sub_id;
    String sub_name;
    TextView parentSub;
    SubjectsResponse subjectsResponse;
    MyInsti_CapsulePresenter myInsti_capsulePresenter;
    SubjectsResult subjectsResult;

    MyInsti_CapsuleAdapter myInsti_capsuleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__capsule_2);
        // A missing sub_id extra gives 0, which is then sent to the presenter as the parent id.
        sub_id = getIntent().getIntExtra("sub_id", 0);
        sub_name = getIntent().getStringExtra("sub_name");
        Log.e("caps_2", "onCreate: type: ");

        subjectsResult = new SubjectsResult();
        myInsti_capsuleAdapter = new MyInsti_CapsuleAdapter(new ArrayList<SubjectsResult>(), this, 1);
        myInsti_capsulePresenter = new MyInsti_CapsulePresenter();
        subjectsResponse = new SubjectsResponse();

        parentSub = findViewById(R.id.subParent);

        RecyclerView myInsti_capsuleRecyclerview = findViewById(R.id.capsule_2RV);
        myInsti_capsuleRecyclerview.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 2));
        myInsti_capsuleRecyclerview.setAdapter(myInsti_capsuleAdapter);

        SharedPreferences preferences_course = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = preferences_course.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + course_id);
        myInsti_capsulePresenter.getSubjects(this, sub_id, 1, 0, course_id);
        // If the sub_name extra is absent, getStringExtra returns null and the heading reads "All
        // in null".
        parentSub.setText("All in " + sub_name);

    }

    public void onClickMyinsti_Capsule(View view) {
        finish();
    }

    @Override
    public void onMyInsti_CapsuleSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse) {
        Gson gson = new Gson();
        // The whole response is serialized only for the log line below, and this happens before
        // the null check on the list.
        String respo = gson.toJson(subjectsResponse);
        if (subjectsResults != null) {
            // Replacing the list in one call lets the adapter redraw the grid; a null list leaves
            // the previous rows on screen and shows a toast instead.
            myInsti_capsuleAdapter.setListData((ArrayList) subjectsResults);
        } else
            Toast.makeText(this, "Server not responding...", Toast.LENGTH_SHORT).show();
        Log.e("TAG", "onCreate: sub: " + subjectsResult.getSub_name() + "   respo: " + respo);
    }

    @Override
    public void onMyInsti_CapsuleFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onClickParent(View view) {
        Log.e("TAG", "onClickParent: " + sub_id);
        // Only sub_id is forwarded, so Myinsti_Capsule_3 receives no sub_name from this path.
        Intent intent = new Intent(this, Myinsti_Capsule_3.class);
        intent.putExtra("sub_id", sub_id);
        startActivity(intent);
    }
}
