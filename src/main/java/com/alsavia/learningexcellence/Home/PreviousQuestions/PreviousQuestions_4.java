/*
 * Shows the districts for one exam and year, using the ids passed by PreviousQuestions_3_Adapter.
 * onCreate reads the extras, attaches an empty list adapter, sets the heading and asks
 * Pq_Dist_Presenter for districts with the stored course id. The presenter reports back through
 * onPqDistSuccess or onPqDistFailure. A non-null list replaces the adapter's data. A null list
 * sends the user to PageNotFound and a failure sends them to ConnectionFail, and both of these
 * close this screen. A district row opens PreviousQuestions_5 in mode 1, while onClickParent opens
 * it with no district in mode 0.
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

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Pq_Districts_Response;
import com.alsavia.learningexcellence.Model.Pq_Districts_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class PreviousQuestions_4 extends AppCompatActivity implements Pq_Dist_Presenter.PqDistInterface {

    Pq_Districts_Response pq_districts_response;
    Pq_Dist_Presenter pq_dist_presenter;
    PreviousQuestions_4_Adapter previousQuestions_4_adapter;
    String pqyear_id;
    String pqexam_id;
    String pqyear;
    String pqexam;
    TextView parentSub;
    String sub_id;
    String pqdist_id;
    CircularProgressBar circularProgressBar;
    Pq_Districts_Result pq_districts_result;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_4);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        // The spinner stays visible until the success callback hides it; the failure path closes
        // the screen instead.
        circularProgressBar.setVisibility(View.VISIBLE);

        pqyear_id = getIntent().getStringExtra("pqyear_id");
        pqexam_id = getIntent().getStringExtra("pqexam_id");
        pqyear = getIntent().getStringExtra("pqyear");
        pqexam = getIntent().getStringExtra("pqexam");
        parentSub = findViewById(R.id.subParent);
        // No subject filter is set, so the presenter receives null for it on every call.
        sub_id = null;

        pq_dist_presenter = new Pq_Dist_Presenter();
        pq_districts_response = new Pq_Districts_Response();
        // The adapter starts empty so the list can be attached before the network answer arrives.
        previousQuestions_4_adapter = new PreviousQuestions_4_Adapter(new ArrayList<Pq_Districts_Result>(), this,pqyear_id,pqexam_id);
        pq_districts_result = new Pq_Districts_Result();

        // Builds a heading such as "SSC in 2019" from the exam name and year extras.
        parentSub.setText(pqexam +" in "+pqyear);

        RecyclerView recyclerView=findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(previousQuestions_4_adapter);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences pref = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // Falls back to 0 when no course id has been stored.
        int course_id = pref.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: "+course_id );
        pq_dist_presenter.getPqDistricts(this,pqexam_id,pqyear_id,sub_id,course_id);
    }

    public void onClickBack(View view) {

        this.finish();
    }

    @Override
    public void onPqDistSuccess(List<Pq_Districts_Result> pq_districts_results, Pq_Districts_Response pq_districts_response) {

        Gson gson=new Gson();
        String response=gson.toJson(pq_districts_response);
        if (pq_districts_results!=null){
            // The cast needs the presenter to hand over an ArrayList, otherwise a
            // ClassCastException is thrown. setListData then replaces the whole list.
            previousQuestions_4_adapter.setListData((ArrayList<Pq_Districts_Result>) pq_districts_results);
        }else {
            // finish() comes first so that pressing Back on PageNotFound does not return to this
            // empty screen.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void onPqDistFailure(String msg) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickParent(View view) {
        Intent intent=new Intent(this, PreviousQuestions_5.class);
        // A null district id with mode 0 requests the exam and year without a district, and
        // PreviousQuestions_5 hides its grid in that mode.
        pqdist_id=null;

        intent.putExtra("pqyear_id",pqyear_id);
        intent.putExtra("pqexam_id",pqexam_id);
        intent.putExtra("pqdist_id",pqdist_id);
        intent.putExtra("mode",0);
        Log.e("TAG", "onClickParent: year: "+pqyear_id+"  exam: "+pqexam_id+"   dist: "+pqdist_id);
        startActivity(intent);
    }
}
