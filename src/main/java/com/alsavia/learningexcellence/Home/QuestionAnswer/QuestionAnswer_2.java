/*
 * Shows the top-level subjects for the chosen type as a vertical list. onCreate reads level and
 * type from the intent and course_id from SharedPreferences, builds the adapter with an empty
 * list, then asks the presenter for root subjects. The presenter then calls onQuestionSubSuccess,
 * which fills the adapter and hides the spinner, or onQuestionSubFailure, which swaps this screen
 * for ConnectionFail. Row taps are handled in QuestionAnswer_2_Adapter, which carries level and
 * type onward.
 */
package com.alsavia.learningexcellence.Home.QuestionAnswer;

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

public class QuestionAnswer_2 extends AppCompatActivity implements QuestionAnswer_2_Presenter.QuestionSubInterface {

    SubjectsResult subjectsResult;
    QuestionAnswer_2_Adapter questionAnswer_2_adapter;
    QuestionAnswer_2_Presenter questionAnswer_2_presenter;
    SubjectsResponse subjectsResponse;
    int level;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_2);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        // The spinner stays visible until a success callback hides it; on failure the screen is
        // closed instead.
        circularProgressBar.setVisibility(View.VISIBLE);

        level = getIntent().getIntExtra("level",0);
        int type = getIntent().getIntExtra("type",0);

        Log.e("q2", "onCreate: level: "+level);

        subjectsResult = new SubjectsResult();
        // The adapter starts empty so the list can be attached before the network reply arrives;
        // setListData replaces the list later.
        questionAnswer_2_adapter = new QuestionAnswer_2_Adapter(new ArrayList<SubjectsResult>(),this,level,type);
        questionAnswer_2_presenter = new QuestionAnswer_2_Presenter();
        subjectsResponse = new SubjectsResponse();

        RecyclerView subRV = findViewById(R.id.question_ans_2RV);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        subRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        subRV.setAdapter(questionAnswer_2_adapter);

        //get course_id from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // A missing course_id falls back to 0, which is still sent to the server.
        int  course_id = sharedPreferences.getInt("course_id",0);
        Log.e("TAG", "onCourseSelect: course_id: "+course_id);

        // A parent_id of 0 requests root subjects. cls is always 0 here.
        questionAnswer_2_presenter.getSubjects(this,0,type,0,course_id);
    }

    public void onClickSubject(View view) {
        startActivity(new Intent(this,QuestionAnswer_3.class));

    }

    public void onClickBack(View view) {
        finish();
    }


    @Override
    public void onQuestionSubSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse) {

        String respo = new Gson().toJson(subjectsResponse);

        // A null list inside a successful response replaces this screen with PageNotFound, while
        // an empty list just shows no rows.
        if (subjectsResults != null){
            // The cast holds only while the response model hands back an ArrayList.
            questionAnswer_2_adapter.setListData((ArrayList<SubjectsResult>) subjectsResults);
        }
        else {

            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        Log.e("Ques&ans_2", "onCreate: sub: "+subjectsResult.getSub_name()
                +"   respo: "+respo);
        //hide progress bar
        circularProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void onQuestionSubFailure(String errorMsg) {
        // finish runs before startActivity so that Back from ConnectionFail skips this half-loaded
        // screen.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
