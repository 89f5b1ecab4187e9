/*
 * Shows the district-level entries of previous questions for one exam, year and subject, and lets
 * the user open their questions. onCreate reads the exam, year and subject ids from the launching
 * intent and the course id from preferences. It then attaches an empty adapter and asks
 * Pq_Dist_Presenter for the list. The presenter answers through onPqDistSuccess, which fills the
 * adapter or opens PageNotFound, or through onPqDistFailure, which opens ConnectionFail. Tapping
 * the header opens Pq_Sub_5 with no district id, while tapping a row opens it with that row's
 * district id.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Pq_Districts_Response;
import com.alsavia.learningexcellence.Model.Pq_Districts_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Pq_Sub_4 extends AppCompatActivity implements Pq_Dist_Presenter.PqDistInterface {
    /**
     * pqdist_id is only assigned in onClickParent, where it is always null; the ids read from the
     * intent are handed on unchanged to the adapter, the presenter and Pq_Sub_5.
     */
    String pqyear_id,pqdist_id,pqexam_id,sub_id,pqyear,pqexam;
    Pq_Sub_4_Adapter pq_sub_4_adapter;
    Pq_Dist_Presenter pq_dist_presenter;
    Pq_Districts_Response pq_districts_response;
    CircularProgressBar circularProgressBar;
    TextView parentSub;
    Pq_Districts_Result pq_districts_result;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_4);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        // The progress bar stays visible until onPqDistSuccess hides it.
        circularProgressBar.setVisibility(View.VISIBLE);

        pqyear_id = getIntent().getStringExtra("pqyear_id");
        pqexam_id =  getIntent().getStringExtra("pqexam_id");
        pqyear =  getIntent().getStringExtra("pqyear");
        pqexam = getIntent().getStringExtra("pqexam");
         parentSub = findViewById(R.id.subParent);

         sub_id = getIntent().getStringExtra("sub_id");

         pq_dist_presenter = new Pq_Dist_Presenter();
         pq_districts_response = new Pq_Districts_Response();

         // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                 WindowManager.LayoutParams.FLAG_SECURE);

        // The adapter starts with an empty list so the RecyclerView can be attached before the
        // network answer arrives; it also receives the ids it must forward when a row is tapped.
        pq_sub_4_adapter = new Pq_Sub_4_Adapter(new ArrayList<>(),Pq_Sub_4.this,pqyear_id,pqexam_id , sub_id);
        pq_districts_result = new Pq_Districts_Result();


        parentSub.setText(pqexam+" in "+pqyear);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pq_sub_4_adapter);

        SharedPreferences laksya_course_id = this.getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // Falls back to 0 when no course has been stored, and 0 is then sent to the presenter as
        // the course id.
        int course_id = laksya_course_id.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: "+course_id );
        pq_dist_presenter.getPqDistricts(this,pqexam_id,pqyear_id,sub_id,course_id);
    }

    @Override
    public void onPqDistSuccess(List<Pq_Districts_Result> pq_districts_resultList, Pq_Districts_Response pq_districts_response) {
        // A null list is treated as no data. This screen is then replaced by PageNotFound:
        // finish() closes it first, so back navigation skips the empty screen.
        if(pq_districts_resultList!=null) {
            // The presenter's list is passed on as an ArrayList, which this cast requires it to
            // be.
            pq_sub_4_adapter.setListData((ArrayList<Pq_Districts_Result>) pq_districts_resultList);
        }
        else{
            finish();
            startActivity(new Intent(Pq_Sub_4.this, PageNotFound.class));
        }
        // Runs on both branches, so the spinner is hidden even while the activity is finishing.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPqDistFailure(String message) {

        // Any load failure closes this screen and shows ConnectionFail in its place.
        finish();
        startActivity(new Intent(Pq_Sub_4.this, ConnectionFail.class));
    }

    public void onClickParent(View view) {
        Intent intent = new Intent(Pq_Sub_4.this,Pq_Sub_5.class);
        // The header path deliberately sends a null district id, while row taps from
        // Pq_Sub_4_Adapter send a real one. Pq_Sub_5 reads it with getStringExtra and so gets null
        // here.
        pqdist_id = null;
        intent.putExtra("pqyear_id", pqyear_id);
        intent.putExtra("pqexam_id", pqexam_id);
        intent.putExtra("pqdist_id", pqdist_id);
        intent.putExtra("sub_id", sub_id);
        // mode 0 marks the header path; a row tap in the adapter ends up sending mode 1.
        intent.putExtra("mode", 0);

        Log.e("TAG", "onClickParent: year: "+pqyear_id+"  exam: "+pqexam_id+"   dist: "+pqdist_id+"   sub_id: "+sub_id );
        startActivity(intent);

    }

    public void onClickBack(View view) {
        finish();
    }

}
