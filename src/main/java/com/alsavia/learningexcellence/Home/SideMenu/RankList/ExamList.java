/*
 * Shows the user's exam list. It reads the user and institute ids from shared preferences, asks
 * ExamList_Presenter for the list, and feeds the result into an Exams_Adapter that starts empty.
 * The presenter answers through onExamListSuccess or onExamListFailure. A reply without a list, or
 * any failure, closes this screen and opens an error screen. Tapping a row opens RankList for that
 * exam.
 */
package com.alsavia.learningexcellence.Home.SideMenu.RankList;

import android.content.Context;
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
import com.alsavia.learningexcellence.Model.ExamListResponse;
import com.alsavia.learningexcellence.Model.ExamListResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class ExamList extends AppCompatActivity implements ExamList_Presenter.ExamListInteface {

    RecyclerView recyclerView;
    Exams_Adapter examsAdapter;
    private int user_id,institute_id;
    ExamList_Presenter examPresenter;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        circularProgressBar=findViewById(R.id.circularProgressBar);
        // The spinner stays until a success callback hides it; the failure path closes the
        // activity instead.
        circularProgressBar.setVisibility(View.VISIBLE);

        // Missing ids read as 0, which loadData treats as absent.
        SharedPreferences sharedPreferences=getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        user_id=sharedPreferences.getInt("user_id",0);
        institute_id=sharedPreferences.getInt("institute_id",0);

        examPresenter=new ExamList_Presenter();

        // The adapter starts with an empty list so the RecyclerView can be wired up before the
        // reply arrives.
        examsAdapter=new Exams_Adapter(new ArrayList<ExamListResult>(),ExamList.this);
        recyclerView=findViewById(R.id.todayitemsRV);
        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(examsAdapter);
        // FLAG_SECURE blocks screenshots and blanks the window in recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        loadData();
    }

    @Override
    public void onExamListSuccess(ExamListResponse listResponse) {
        circularProgressBar.setVisibility(View.GONE);
        // A successful reply that carries no list is handled like a missing page.
        if (listResponse.getExamListResults()!=null){
            examsAdapter.setListData((ArrayList<ExamListResult>) listResponse.getExamListResults());
        }else {
            // Because this activity is finished first, Back from the error screen does not return
            // here.
            finish();
            startActivity(new Intent(ExamList.this, PageNotFound.class));
        }
    }

    /**
     * Sends the request only when both ids are non-zero. Otherwise no callback ever arrives and
     * the spinner stays visible over an empty list.
     */
    private void loadData(){
        if (user_id!=0){
            if (institute_id!=0){
                examPresenter.getExamList(ExamList.this,user_id,institute_id);
            }
        }
    }

    @Override
    public void onExamListFailure(String message) {
        // Every presenter failure, whether network or status, ends here and shows the
        // connection-failure screen.
        finish();
        startActivity(new Intent(ExamList.this, ConnectionFail.class));
    }


    /**
     * Public with a single View parameter, the form Android's XML onClick attribute requires.
     */
    public void onClickHome(View view) {
        finish();
    }
}
