/*
 * Lists the previous-question exams for the subject whose id arrives in the sub_id extra. onCreate
 * shows the spinner and attaches an empty Pq_Sub_2_Adapter that carries sub_id. It then starts
 * Pq_Exam_Presenter.getPqExam with the stored course id. The reply comes back through the
 * PqExamInterface methods below. Tapping an exam row in the adapter opens Pq_Sub_3 for that exam.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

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
import com.alsavia.learningexcellence.Model.Pq_Exam_Response;
import com.alsavia.learningexcellence.Model.Pq_Exam_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Pq_Sub_2 extends AppCompatActivity implements Pq_Exam_Presenter.PqExamInterface{

    CircularProgressBar circularProgressBar;

    Pq_Sub_2_Adapter pq_sub_2_adapter;

    String sub_id;

    Pq_Exam_Presenter pq_exam_presenter;
    Pq_Exam_Response pq_exam_response;
    Pq_Exam_Result pq_exam_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_2);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        Intent i = getIntent();
        // This is null when the extra is absent. It is passed unchanged to both the adapter and
        // the exam request.
        sub_id = i.getStringExtra("sub_id");

        pq_exam_presenter = new Pq_Exam_Presenter();
        pq_exam_response = new Pq_Exam_Response();
        pq_exam_result = new Pq_Exam_Result();

        pq_sub_2_adapter = new Pq_Sub_2_Adapter(new ArrayList<Pq_Exam_Result>(), Pq_Sub_2.this, sub_id);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        recyclerView.setAdapter(pq_sub_2_adapter);

        // A device with no stored course sends course 0 to the server.
        SharedPreferences shared = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = shared.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + course_id);
        // The call is asynchronous, so the list stays empty and the spinner stays visible until
        // one of the two callbacks runs.
        pq_exam_presenter.getPqExam(Pq_Sub_2.this, sub_id, course_id);

    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onPqExamSuccess(List<Pq_Exam_Result> pq_exam_results, Pq_Exam_Response pq_exam_response) {
        // A success with a null list is handled like a missing page. An empty list is shown as an
        // empty screen and the spinner is still hidden.
        if (pq_exam_results!=null) {
            pq_sub_2_adapter.setListData((ArrayList<Pq_Exam_Result>) pq_exam_results);
        } else {
            // finish comes first so that Back from PageNotFound skips this screen.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPqExamFailure(String msg) {
        // Any failure, whether network or a false status, closes the screen and opens
        // ConnectionFail without hiding the spinner, since the activity is going away.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
