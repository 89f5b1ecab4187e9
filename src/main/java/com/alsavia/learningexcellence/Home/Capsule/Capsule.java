/*
 * Shows the first level of subjects in a vertical list and sends a tap on one of them to the next
 * screen. onCreate builds an empty list and adapter, reads the stored course id and asks
 * CapsulePresenter for subjects. The presenter answers later through onCapsuleSuccess or
 * onCapsuleFailure. On success the list moves into the adapter and the spinner is hidden; a null
 * list or any failure closes this screen and opens an error screen. The "type" extra goes
 * unchanged both to the request and to the adapter, which passes it on to deeper screens.
 */
package com.alsavia.learningexcellence.Home.Capsule;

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

public class Capsule extends AppCompatActivity implements CapsulePresenter.CapsuleInterface {

    CircularProgressBar circularProgressBar;


    CapsuleAdapter capsuleAdapter;
    CapsulePresenter capsulePresenter;
    SubjectsResult subjectsResult;
    SubjectsResponse subjectsResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule);

        Intent intent = getIntent();
        // A missing "type" extra gives 0, and that 0 is sent to the request and the adapter like
        // any other value.
        int type = intent.getIntExtra("type", 0);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        // The spinner stays visible until onCapsuleSuccess hides it; on failure the whole activity
        // is finished instead.
        circularProgressBar.setVisibility(View.VISIBLE);

        subjectsResult =  new SubjectsResult();

        // Starting with an empty list makes getItemCount return 0 until setListData replaces the
        // list with the server result.
        capsuleAdapter = new CapsuleAdapter(new ArrayList<SubjectsResult>(), this, type);
        capsulePresenter = new CapsulePresenter();
        subjectsResponse = new SubjectsResponse();

        RecyclerView recyclerView = findViewById(R.id.capsuleRV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(capsuleAdapter);


        // FLAG_SECURE blocks screenshots and hides this window's content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        Log.e("TAG", "onCreate: type: "+type);

        // get courseID
        SharedPreferences prefs = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // If no course was ever stored, course_id 0 goes to the server.
        int course_id = prefs.getInt("course_id", 0);//0 is the default value.
        Log.e("TAG", "onCourseSelect: course_id: "+course_id);

        // sub_id 0 is sent here, while Capsule_2 sends the tapped subject's id, so this screen
        // asks for the first level; the call is asynchronous and onCreate returns before any data
        // arrives.
        capsulePresenter.getSubjects(this, 0, type, 0, course_id);



    }

    public void onClickHome(View view) {
        finish();

    }

    /**
     * No extras are added, so Capsule_2 reads sub_id 0, type 0 and a null sub_name.
     */
    public void onClickCapsule_2(View view) {
        startActivity(new Intent(this, Capsule_2.class));
    }

    @Override
    public void onCapsuleSuccess(List<SubjectsResult> results, SubjectsResponse subjectsResponse1) {
        Gson gson = new Gson();
        String json = gson.toJson(subjectsResponse1);
        if (results != null) {
            // Replaces the adapter's whole list, which then redraws every row.
            capsuleAdapter.setListData((ArrayList<SubjectsResult>) results);
        }else {
            // finish comes before the error screen starts, so Back from PageNotFound does not
            // return to this empty list.
            finish();
            startActivity(new Intent(Capsule.this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
        Log.e("TAG", "onCreate: sub: "+subjectsResult.getSub_name()+"   respo: "+json);
    }

    @Override
    public void onCapsuleFailure(String msg) {
        // The presenter routes a network error, a null body and a false status all here; msg is
        // not shown, and this screen is swapped for ConnectionFail.
        finish();
        startActivity(new Intent(Capsule.this, ConnectionFail.class));
    }
}
