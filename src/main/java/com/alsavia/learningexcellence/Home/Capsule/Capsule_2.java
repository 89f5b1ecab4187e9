/*
 * Shows the subjects one level below a tapped subject. It reads sub_id, sub_name, type and icon
 * from the launching intent, asks CapsulePresenter for that subject's children and shows them
 * through Capsule_2_Adapter. The header reads "All in <name>"; tapping it calls onClickParent,
 * which opens Capsule_3 for the parent subject itself. Tapping a child can open another Capsule_2
 * one level deeper, so several of these screens can stack on the back stack. Callbacks behave as
 * in Capsule: data fills the adapter, and a null list or a failure replaces the screen with an
 * error page.
 */
package com.alsavia.learningexcellence.Home.Capsule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class Capsule_2 extends AppCompatActivity implements CapsulePresenter.CapsuleInterface {

    CircularProgressBar circularProgressBar;
    int sub_id;
    String sub_name, icon;
    RelativeLayout parent;

    Capsule_2_Adapter capsule_2_adapter;
    CapsulePresenter capsulePresenter;
    SubjectsResult subjectsResult;
    SubjectsResponse subjectsResponse;

    TextView parentSub, sub_nameTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_2);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        // Missing int extras give 0 and missing strings give null; Capsule_2_Adapter sends no
        // icon, so icon is null on deeper levels.
        int type = getIntent().getIntExtra("type", 0);
        sub_id = getIntent().getIntExtra("sub_id", 0);
        sub_name = getIntent().getStringExtra("sub_name");
        icon = getIntent().getStringExtra("icon");
        Log.e("caps_2", "onCreate: type: "+type);


        subjectsResult =  new SubjectsResult();

        // type is passed to the adapter so deeper children send the same type in their requests.
        capsule_2_adapter = new Capsule_2_Adapter(new ArrayList<SubjectsResult>(), this, type);
        capsulePresenter = new CapsulePresenter();
        subjectsResponse = new SubjectsResponse();

        parentSub = findViewById(R.id.subParent);

        parent = findViewById(R.id.parent);

        RecyclerView recyclerView = findViewById(R.id.capsule_2RV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(capsule_2_adapter);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // get courseID
        SharedPreferences prefs = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = prefs.getInt("course_id", 0);//0 is the default value.
        Log.e("TAG", "onCourseSelect: course_id: "+course_id);
        // The tapped subject's sub_id selects its children; the call returns before data arrives.
        capsulePresenter.getSubjects(this, sub_id, type, 0, course_id);
        // With a missing sub_name the header reads "All in null".
        parentSub.setText("All in " +sub_name);
    }

    public void onClickBack(View view) {
        finish();

    }



    @Override
    public void onCapsuleSuccess(List<SubjectsResult> results, SubjectsResponse subjectsResponse1) {
        Gson gson = new Gson();
        String json = gson.toJson(subjectsResponse1);
        if (results != null) {
            // Replaces the adapter's list wholesale and redraws every row.
            capsule_2_adapter.setListData((ArrayList<SubjectsResult>) results);
        }else {
            // finish runs before PageNotFound starts, so Back skips this empty screen.
            finish();
            startActivity(new Intent(Capsule_2.this, PageNotFound.class));
        }
        if (results == null) {
            // This still runs on a null list after finish was requested, because finish does not
            // stop the method.
            parent.setVisibility(View.GONE);
        }
        Log.e("TAG", "onCreate: sub: "+subjectsResult.getSub_name()+"   respo: "+json);
        // The spinner is hidden on both the data path and the null path.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCapsuleFailure(String msg) {
        // Any failure reported by the presenter closes this level and opens ConnectionFail; levels
        // below it on the back stack are kept.
        finish();
        startActivity(new Intent(Capsule_2.this, ConnectionFail.class));
    }

    /**
     * Opens Capsule_3 for the current subject with status 1, while a tapped leaf child sends
     * status 0; no sub_name is passed here.
     */
    public void onClickParent(View view) {
        Log.e("TAG", "onClickParent: "+sub_id);
        Intent intent = new Intent(this, Capsule_3.class);
        intent.putExtra("sub_id", sub_id);
        intent.putExtra("status", 1);
        startActivity(intent);
    }
}
