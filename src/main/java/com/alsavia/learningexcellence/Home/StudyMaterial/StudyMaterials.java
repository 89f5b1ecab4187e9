/*
 * Lists study materials for the saved course, the saved user and today's date. onCreate reads type
 * from the Intent, shows the exams link only when type is 0 and shows a spinner. It then puts an
 * empty StudyMaterialAdapter into the RecyclerView and asks StudyMaterialPresenter for the list.
 * The presenter calls back onStudySuccess, which fills the adapter, or onStudyFailure, which
 * closes this screen and opens ConnectionFail. onClickExams opens another copy of this screen with
 * type 1.
 */
package com.alsavia.learningexcellence.Home.StudyMaterial;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.NotesResponse;
import com.alsavia.learningexcellence.Model.NotesResult;
import com.alsavia.learningexcellence.Model.StudyMaterialResponse;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class StudyMaterials extends AppCompatActivity implements StudyMaterialPresenter.StudyInterface{

    StudyMaterialAdapter adapter;
    StudyMaterialPresenter presenter;
    int sub_id;
    CircularProgressBar circularProgressBar;
    NotesResponse notesResponse;
    NotesResult notesResult;

    /**
     * 0 when the Intent has no type, which shows the exams link; onClickExams opens the screen
     * with 1. It is sent with the request and decides what a null list does.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_materials);
        sub_id = getIntent().getIntExtra("sub_id",0);
        type = getIntent().getIntExtra("type",0);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        LinearLayout exams = findViewById(R.id.examsLyt);
        // Any type other than 0 hides the exams link, so the copy opened by onClickExams offers no
        // further exams link.
        if (type == 0 ){

            exams.setVisibility(View.VISIBLE);
        }else {
            exams.setVisibility(View.GONE);
        }


        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        notesResponse = new NotesResponse();
        notesResult = new NotesResult();

        // Starts empty so the RecyclerView has an adapter before the reply arrives.
        adapter = new StudyMaterialAdapter(new ArrayList<>(),StudyMaterials.this);

        RecyclerView materialRV = findViewById(R.id.subjectsRV);
        LinearLayoutManager manager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        materialRV.setLayoutManager(manager);
        materialRV.setAdapter(adapter);

        // yyyy-MM-dd in the default locale; the formatted day goes to the server as the date
        // filter.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = dateFormat.format(new Date());


        SharedPreferences pref = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // 0 if no course id was ever saved, and 0 is sent as is.
        int course = pref.getInt("course_id",0);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // Likewise 0 if no user id was saved.
        int user_id = preferences.getInt("user_id",0);

        presenter = new StudyMaterialPresenter();
        // Passes this activity as the callback, so the result lands in onStudySuccess or
        // onStudyFailure.
        presenter.getMaterials(this,course , today,type,user_id);
    }



    /**
     * Called from the layout's onClick; just closes this screen.
     */
    public void onClickSubjects_2(View view) {
        finish();
    }


    @Override
    public void onStudySuccess(StudyMaterialResponse studyMaterialResponse) {

        // A null list leaves the adapter empty when type is 0, but when type is 1 it closes this
        // screen and opens PageNotFound.
        if (studyMaterialResponse.getMaterials() != null)
        {
            adapter.setListData(studyMaterialResponse.getMaterials());
        }else {
            if (type == 1){
                finish();
                Intent intent = new Intent(StudyMaterials.this, PageNotFound.class);
                startActivity(intent);
            }
        }
        // Reached on every branch, so the spinner stops once a success reply arrives.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStudyFailure(String message) {
        // finish runs before startActivity so ConnectionFail replaces this screen and Back skips
        // it.
        finish();
        Intent intent = new Intent(this, ConnectionFail.class);
        startActivity(intent);
    }

    public void onClickExams(View view) {

        // Starts a new instance on top rather than reloading this one; type 1 hides its exams link
        // and turns a null list into PageNotFound.
        Intent intent = new Intent(StudyMaterials.this, StudyMaterials.class);
        intent.putExtra("type",1);
        startActivity(intent);

    }
}
