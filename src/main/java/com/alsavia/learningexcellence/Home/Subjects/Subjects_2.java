/*
 * Second-level subject list for the subject id and name passed in the Intent. onCreate follows the
 * same steps as Subjects: it shows a spinner, sets an empty Subjects_2_Adapter with the type, and
 * asks SubjectsPresenter for the children of sub_id under the saved course. The header reads "All
 * in " plus the name. The callbacks fill the adapter, or replace the screen with PageNotFound on a
 * null list or with ConnectionFail on failure. onClickParent opens Subjects_3 for the parent
 * subject itself with status 1.
 */
package com.alsavia.learningexcellence.Home.Subjects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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

public class Subjects_2 extends AppCompatActivity implements SubjectsPresenter.SubjectsInterface {

    SubjectsResult subjectsResult;
    SubjectsPresenter subjectsPresenter;
    Subjects_2_Adapter subjects_2_Adapter;
    SubjectsResponse subjectsResponse;
    TextView parentSub;
    int sub_id;
    String sub_name;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_2);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        // 0 when absent, which sends the same subject value as the top-level request in Subjects.
        sub_id = this.getIntent().getIntExtra("sub_id", 0);
        // Null when absent, as when opened from Subjects.onClickSubjects_2; the header then reads
        // "All in null".
        sub_name = this.getIntent().getStringExtra("sub_name");
        // Forwarded by SubjectsAdapter from Subjects; 0 when absent.
        int type = getIntent().getIntExtra("type", 0);
        Log.e("sub_2", "onCreate: type: " + type);
        subjectsResult = new SubjectsResult();

        // The adapter gets the type too, as SubjectsAdapter does in Subjects.
        subjects_2_Adapter = new Subjects_2_Adapter(new ArrayList<SubjectsResult>(), Subjects_2.this, type);
        subjectsPresenter = new SubjectsPresenter();
        subjectsResponse = new SubjectsResponse();
        parentSub = findViewById(R.id.subParent);
        RecyclerView subjects_2RV = findViewById(R.id.subjects_2RV);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        subjects_2RV.setLayoutManager(linearLayoutManager);
        subjects_2RV.setAdapter(subjects_2_Adapter);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences saved_course_id = getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        int id = saved_course_id.getInt("course_id",0);
        Log.e("TAG", "onCourseSelect: course_id: "+id);
        // The same request as Subjects, for the children of sub_id. A missing course id is sent
        // as 0.
        subjectsPresenter.getSubjects(Subjects_2.this, sub_id, type, 0,id);

        // Set at once, before the reply arrives, from the Intent's name alone.
        parentSub.setText("All in " + sub_name);
    }

    /**
     * Called from the layout's onClick; returns to the previous screen.
     */
    public void onClickSubjects(View view) {
        finish();
    }

    @Override
    public void onSubjectsSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse) {
        Gson gson = new Gson();
        String json = gson.toJson(subjectsResponse);
        if (subjectsResults != null){
            // The cast throws ClassCastException unless the list is an ArrayList at run time.
            subjects_2_Adapter.setListData((ArrayList<SubjectsResult>) subjectsResults);
        }else {
            // finish runs before startActivity so PageNotFound replaces this screen.
            finish();
            Intent intent = new Intent(Subjects_2.this,PageNotFound.class);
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

    /**
     * Opens Subjects_3 for sub_id itself with status 1 and no sub_name, whereas SubjectsAdapter
     * sends sub_name and no status.
     */
    public void onClickParent(View view) {
        Log.e("TAG", "onClickParent: "+sub_id );
        Intent intent = new Intent(Subjects_2.this,Subjects_3.class);
        intent.putExtra("status",1);
        intent.putExtra("sub_id",sub_id);
        startActivity(intent);
    }
}
