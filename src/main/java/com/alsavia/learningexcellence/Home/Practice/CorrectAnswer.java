/*
 * Shows the reviewed answers for one practice exam. It reads "result" and "exam_id" from the
 * launching intent and the user id from preferences, then asks CorrectAns_Presenter for the data.
 * Its callbacks either fill CorrectAns_Adapter or replace this screen with an error page.
 */
package com.alsavia.learningexcellence.Home.Practice;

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
import com.alsavia.learningexcellence.Model.CorrectAns_Response;
import com.alsavia.learningexcellence.Model.CorrectAns_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class CorrectAnswer extends AppCompatActivity implements CorrectAns_Presenter.PracticeCorrectInterface{

    CircularProgressBar circularProgressBar;
    RecyclerView recyclerView;

    CorrectAns_Presenter correctAns_presenter;
    CorrectAns_Adapter correctAns_adapter;
    String result;
    String exam_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_correct_answer);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        // The spinner stays up until the success callback hides it; the failure path closes the
        // screen instead.
        circularProgressBar.setVisibility(View.VISIBLE);

        result = getIntent().getStringExtra("result");

        exam_id = getIntent().getStringExtra("exam_id");
        recyclerView = findViewById(R.id.correctRV);
        correctAns_presenter = new CorrectAns_Presenter();
        // The list starts empty so the RecyclerView has an adapter before the asynchronous
        // response arrives.
        correctAns_adapter = new CorrectAns_Adapter(new ArrayList<CorrectAns_Result>(),this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(correctAns_adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sp = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // A missing user id is sent as 0.
        int userId = sp.getInt("user_id",0);
        correctAns_presenter.getCorrect(this,userId,result, exam_id);
    }

    @Override
    public void onPracticeCorrectSuccess(List<CorrectAns_Result> CorrectAns, CorrectAns_Response response) {

        Log.e("TAG", "onCreate: response: "+(new Gson()).toJson(response));

        if (CorrectAns != null) {
            // The cast needs the list built from the response to be an ArrayList, since the
            // adapter accepts only that type.
            correctAns_adapter.setListData((ArrayList<CorrectAns_Result>) CorrectAns);
        } else {
            // A null list under a true status leads to PageNotFound rather than an empty screen.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPracticeCorrectFailure(String message) {

        // Failure leaves the spinner visible but closes the activity and opens ConnectionFail, so
        // the message goes unused.
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }
}
