/*
 * Loads the questions a student answered wrongly in one exam and lists them. onCreate reads the
 * "result" and "exam_id" extras and the stored user id, then hands them to WrongAns_Presenter. The
 * presenter answers through the two callbacks of this class. A list fills the adapter and hides
 * the spinner. A null list or a failure closes this screen and opens an error screen in its place.
 */
package com.alsavia.learningexcellence.Home.Practice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.CorrectAns_Result;
import com.alsavia.learningexcellence.Model.WrongAns_Response;
import com.alsavia.learningexcellence.Model.WrongAns_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is given this activity and reports back through onPracticeWrongSuccess or
 * onPracticeWrongFailure.
 */
public class WrongAnswers extends AppCompatActivity implements WrongAns_Presenter.PracticeWrongInterface{

    CircularProgressBar circularProgressBar;
    RecyclerView recyclerView;

    WrongAns_Presenter wrongAns_presenter;
    // WrongAns_Result extends CorrectAns_Result, so the correct-answer rows serve here too.
    CorrectAns_Adapter correctAns_adapter;
    String result;
    String exam_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wrong_answers);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        result = getIntent().getStringExtra("result");

        exam_id = getIntent().getStringExtra("exam_id");
        recyclerView = findViewById(R.id.wrongRV);
        wrongAns_presenter = new WrongAns_Presenter();
        // Starts with an empty list so the RecyclerView has an adapter before the reply arrives.
        correctAns_adapter = new CorrectAns_Adapter(new ArrayList<CorrectAns_Result>(),this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(correctAns_adapter);

        // FLAG_SECURE blocks screenshots and hides the screen's content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sp = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // Reads 0 when no user id has been stored.
        int userId = sp.getInt("user_id",0);
        wrongAns_presenter.getWrong(this,userId,result, exam_id);
    }

    @Override
    public void onPracticeWrongSuccess(List<WrongAns_Result> WrongAns, WrongAns_Response response) {

        if (WrongAns != null) {
            // Java generics do not treat a List<WrongAns_Result> as a List<CorrectAns_Result>, so
            // the rows are copied into a new list of the supertype.
            correctAns_adapter.setListData(new ArrayList<CorrectAns_Result>(WrongAns));
        } else {
            // Finishing first takes this screen off the back stack, so Back from the error page
            // does not return here.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPracticeWrongFailure(String message) {

        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }
}
