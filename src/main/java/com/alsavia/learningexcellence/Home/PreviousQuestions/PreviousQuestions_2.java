/*
 * Lists previous exams for the stored course. onCreate shows a spinner, attaches an empty adapter,
 * reads the course id from shared preferences and starts Pq_Exam_Presenter's request with a null
 * subject id. The presenter then calls onPqExamSuccess or onPqExamFailure. These fill the adapter,
 * or finish this screen and open an error screen in its place.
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

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Pq_Exam_Response;
import com.alsavia.learningexcellence.Model.Pq_Exam_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class PreviousQuestions_2 extends AppCompatActivity implements Pq_Exam_Presenter.PqExamInterface
{
    int id;
    PreviousQuestions_Adapter previousQuestions_adapter;
    Pq_Exam_Presenter pq_exam_presenter;
    Pq_Exam_Response pq_exam_response;
    Pq_Exam_Result pq_exam_result;
    CircularProgressBar circularProgressBar;
    String sub_id;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_2);

        circularProgressBar = findViewById(R.id.circularProgressBar);

        //Turn on ProgressBar
        circularProgressBar.setVisibility(View.VISIBLE);

        // No subject filter on this path, so null is passed to getPqExam.
        sub_id = null;

        pq_exam_presenter = new Pq_Exam_Presenter();
        pq_exam_response = new Pq_Exam_Response();
        // Starts empty and is filled by setListData when the response arrives.
        previousQuestions_adapter = new PreviousQuestions_Adapter(new ArrayList<>(), 10, PreviousQuestions_2.this);
        pq_exam_result = new Pq_Exam_Result();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(PreviousQuestions_2.this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(previousQuestions_adapter);

        // FLAG_SECURE blocks screenshots and screen recording of this list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager
                .LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences3 = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // Falls back to 0 when no course id has been stored.
        int courseId = sharedPreferences3.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + courseId);

        // Asynchronous: the spinner stays visible until onPqExamSuccess hides it.
        pq_exam_presenter.getPqExam(PreviousQuestions_2.this, sub_id, courseId);
    }




    public void onClickHome(View view)
    {
        finish();
    }

    public void onClickPrevious_2(View view)
    {
        // Starts PreviousQuestions_3 with no extras, so its "pqexam_id" and "pqexam" come out
        // null.
        startActivity(new Intent(PreviousQuestions_2.this, PreviousQuestions_3.class));
    }

    @Override
    public void onPqExamSuccess(List<Pq_Exam_Result> pq_exam_results, Pq_Exam_Response pq_exam_response)
    {
        Gson gson= new Gson();
        String json = gson.toJson(pq_exam_response);//response to str



        if(pq_exam_results != null)
        {
            // The cast needs the presenter to deliver an ArrayList, and any other List type would
            // throw ClassCastException.
            previousQuestions_adapter.setListData((ArrayList<Pq_Exam_Result>) pq_exam_results);
        }
        else
        {
            // A null list means the response held no results: this screen finishes and
            // PageNotFound opens. The spinner is still hidden afterwards.
            finish();
            startActivity(new Intent(PreviousQuestions_2.this, PageNotFound.class));
        }

        //Turn off ProgressBar
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPqExamFailure(String message)
    {
        // Any failure closes this screen and opens ConnectionFail in its place. The spinner is not
        // hidden because the activity is finishing.
        finish();
        startActivity(new Intent(PreviousQuestions_2.this, ConnectionFail.class));
    }
}
