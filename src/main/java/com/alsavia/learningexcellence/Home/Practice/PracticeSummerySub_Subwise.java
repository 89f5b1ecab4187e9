/*
 * Shows the subject-wise breakdown of one exam's results, loading the list through
 * PrSubSubDetails_Presenter and showing it in a PrSubSubSummery_Adapter. A parent_id of 0, the
 * default, requests top-level subjects and gives the adapter hasParent false, so rows show a chart
 * and a performance link. Tapping that link opens this same activity with the tapped subject's id
 * as parent_id, one level deeper. Tapping a count area opens the correct, wrong or unanswered
 * list. exam_id and result arrive as intent extras and are passed on unchanged to every screen
 * opened from here.
 */
package com.alsavia.learningexcellence.Home.Practice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Subwise_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class PracticeSummerySub_Subwise extends AppCompatActivity implements PrSubSubDetails_Presenter.PrSummerySubDetailsInterface, PrSubSubSummery_Adapter.SubWiseSummaryInterface {

    RecyclerView subsRV;
    PrSubSubSummery_Adapter adapter;
    CircularProgressBar circularProgressBar;
    PrSubSubDetails_Presenter prSubSubDetails_presenter;
    String exam_id;
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_summery_sub__subwise);
        subsRV=findViewById(R.id.subsRV);
        circularProgressBar=findViewById(R.id.circularProgressBar);


        int parent_id = getIntent().getIntExtra("parent_id", 0);
        exam_id=getIntent().getStringExtra("exam_id");
        result = getIntent().getStringExtra("result");

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // user_id falls back to 0 when nothing is stored.
        int userId = preferences.getInt("user_id", 0);

        prSubSubDetails_presenter =new PrSubSubDetails_Presenter();
        // The adapter starts with an empty list and is filled only when the details request
        // succeeds.
        adapter=new PrSubSubSummery_Adapter(new ArrayList<Subwise_Result>(),PracticeSummerySub_Subwise.this,(parent_id>0),this,userId,exam_id);
        subsRV.setLayoutManager(new LinearLayoutManager(PracticeSummerySub_Subwise.this,RecyclerView.VERTICAL,false));
        subsRV.setAdapter(adapter);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The request starts after the adapter is attached, so the success callback has an adapter
        // to fill.
        prSubSubDetails_presenter.getSubDetails(PracticeSummerySub_Subwise.this,exam_id,parent_id,userId);




    }

    public void onClickHome(View view){

    finish();
    }

    @Override
    public void onPracticeSubDetailsSuccess(List<Subwise_Result> subwise_results) {
        circularProgressBar.setVisibility(View.GONE);

        // The spinner is hidden in both cases. A null list opens PageNotFound, while this activity
        // stays on the stack.
        if(subwise_results!=null) {
            adapter.setListData(subwise_results);
        }else {
            startActivity(new Intent(PracticeSummerySub_Subwise.this,PageNotFound.class));
        }
    }

    @Override
    public void onPracticeSubDetailsFailure(String response) {
        // On failure this screen is finished and ConnectionFail is shown in its place.
        finish();
        startActivity(new Intent(PracticeSummerySub_Subwise.this,ConnectionFail.class));
    }

    @Override
    public void onClickSubWise(int parent_id) {

        // The nested screen keeps the same exam_id and result; only parent_id changes.
        Intent intent = new Intent(PracticeSummerySub_Subwise.this, PracticeSummerySub_Subwise.class);

        intent.putExtra("exam_id",exam_id);
        intent.putExtra("parent_id",parent_id);
        intent.putExtra("result",result);
        Log.e("subwise--onClickSubWse-", "exam_id: "+exam_id+", parent_id:"+parent_id+"----------------------------");
        startActivity(intent);

    }

    @Override
    public void onClickDetail(int type) {

        Intent intent;
        // Any type other than CORRECT or WRONG opens UnAnswered.
        if (type == PrSubSubSummery_Adapter.CORRECT) {

            intent = new Intent(this, CorrectAnswer.class);

        } else if (type == PrSubSubSummery_Adapter.WRONG) {

            intent = new Intent(this, WrongAnswers.class);
        } else {
            intent = new Intent(this, UnAnswered.class);
        }
        intent.putExtra("result", result);
        intent.putExtra("exam_id",exam_id);
        startActivity(intent);
    }
}
