/*
 * Lists the years available for one exam whose id and title arrive as intent extras. onCreate
 * shows the title, starts Pq_Year_Presenter's request with the stored course id, and gives the
 * adapter the exam id and title for its rows. The callbacks fill the list, or finish this screen
 * and open an error screen. onClickParent skips the year choice and opens PreviousQuestions_5 for
 * the whole exam.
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
import com.alsavia.learningexcellence.Model.Pq_Year_Response;
import com.alsavia.learningexcellence.Model.Pq_Year_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class PreviousQuestions_3 extends AppCompatActivity implements Pq_Year_Presenter.PqYearInterface
{
    Pq_Year_Presenter pq_year_presenter;
    Pq_Year_Response pq_year_response;
    Pq_Year_Result pq_year_result;
    PreviousQuestions_3_Adapter previousQuestions_3_adapter;
    TextView parentSub;
    /**
     * pqyear_id and pqdist_id are only assigned in onClickParent, where both are set to null.
     */
    String pqexam_id, pqexam, sub_id, pqyear_id, pqdist_id;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_3);

        circularProgressBar = findViewById(R.id.circularProgressBar);

        //Turn on ProgressBar
        circularProgressBar.setVisibility(View.VISIBLE);

        // Both extras are null when the screen is started without them, as PreviousQuestions_2
        // does. The title view then shows empty text.
        pqexam_id = getIntent().getStringExtra("pqexam_id");
        pqexam = getIntent().getStringExtra("pqexam");
        // No subject filter, so the year request is sent with a null subject id.
        sub_id = null;

        pq_year_presenter = new Pq_Year_Presenter();
        pq_year_response = new Pq_Year_Response();
        // The adapter gets the exam id and title so that each year row can pass them on.
        previousQuestions_3_adapter = new PreviousQuestions_3_Adapter(new ArrayList<>(), PreviousQuestions_3.this,pqexam_id,pqexam);
        pq_year_result = new Pq_Year_Result();

        parentSub = findViewById(R.id.subParent);
        parentSub.setText(pqexam);


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(PreviousQuestions_3.this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(previousQuestions_3_adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager
                .LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences3 = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // Falls back to 0 when no course id has been stored.
        int courseId = sharedPreferences3.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + courseId);

        // Asynchronous: the spinner stays up until onPqYearSuccess hides it.
        pq_year_presenter.getPqYear(PreviousQuestions_3.this, pqexam_id, sub_id, courseId);
    }


    public void onClickHome(View view)
    {
        finish();
    }


    @Override
    public void onPqYearSuccess(List<Pq_Year_Result> pq_year_results, Pq_Year_Response pq_year_response)
    {
        Gson gson= new Gson();
        String json = gson.toJson(pq_year_response);//response to str

        if(pq_year_results != null)
        {
            // The cast needs an ArrayList from the presenter, and any other List type would throw
            // ClassCastException.
            previousQuestions_3_adapter.setListData((ArrayList<Pq_Year_Result>) pq_year_results);
        }
        else
        {
            // A null list means the response held no years: this screen finishes and PageNotFound
            // opens.
            finish();
            startActivity(new Intent(PreviousQuestions_3.this, PageNotFound.class));
        }

        //Turn off ProgressBar
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPqYearFailure(String message)
    {
        // Every failure path closes this screen and shows ConnectionFail.
        finish();
        startActivity(new Intent(PreviousQuestions_3.this, ConnectionFail.class));
    }

    public void onClickParent(View view)
    {
        Intent intent = new Intent(PreviousQuestions_3.this, PreviousQuestions_5.class);
        // The year and district ids are put as explicit null extras, so getStringExtra returns
        // null for both in PreviousQuestions_5. Together with mode 0, this asks for the whole exam
        // rather than one year or district.
        pqyear_id = null;
        pqdist_id = null;
        intent.putExtra("pqexam_id", pqexam_id);
        intent.putExtra("pqyear_id", pqyear_id);
        intent.putExtra("pqdist_id", pqdist_id);
        intent.putExtra("mode", 0);
        Log.e("TAG", "pq3: year: " + pqyear_id + "  exam: " + pqexam_id + "   dist: " + pqdist_id);
        startActivity(intent);
    }
}
