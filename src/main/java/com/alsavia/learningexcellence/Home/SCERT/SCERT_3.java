/*
 * Lists the subjects returned for a chosen subject, and offers a way to open that chosen subject
 * directly. onCreate reads sub_id, sub_name, type and cls from the Intent. It then sets up an
 * empty SCERT_3_Adapter carrying cls and type, and reuses SCERT_2_Presenter to request subjects
 * for this sub_id and the stored course id. Results arrive through onSCERTSubSuccess or
 * onSCERTSubFailure and are handled as in SCERT_2. onClickParent opens SCERT_4 for the chosen
 * subject with a status extra of 1.
 */
package com.alsavia.learningexcellence.Home.SCERT;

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
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class SCERT_3 extends AppCompatActivity implements
        SCERT_2_Presenter.SCERTSubInterface, BookmarkPresenter.BookmarkInterface {

    SCERT_2_Presenter scert_2_presenter;
    RecyclerView recyclerView;
    SCERT_3_Adapter scert_3_adapter;
    SubjectsResponse subjectsResponse;
    SubjectsResult subjectsResult;
    TextView parentSub;
    /**
     * sub_id and cls are kept as fields because onClickParent reads them after onCreate.
     */
    int sub_id;
    int cls;
    String sub_name;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert_3);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        sub_id = getIntent().getIntExtra("sub_id", 0);
        // Set by SCERT_2_Adapter when it opens this screen, and shown in the header below.
        sub_name = getIntent().getStringExtra("sub_name");
        int type = getIntent().getIntExtra("type", 0);
        cls = getIntent().getIntExtra("cls", 0);

        Log.e("scert_3", "onCreate: type: " + type + "   cls: " + cls + "  sub_id: " + sub_id);

        subjectsResult = new SubjectsResult();
        scert_3_adapter = new SCERT_3_Adapter(new ArrayList<>(), this, cls, type);
        scert_2_presenter = new SCERT_2_Presenter();
        subjectsResponse = new SubjectsResponse();
        parentSub = findViewById(R.id.subParent);
        recyclerView = findViewById(R.id.scert_3RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView.setAdapter(scert_3_adapter);

        // Same preferences file and key as SCERT_2, so both screens request subjects for the same
        // course.
        SharedPreferences preferences = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = preferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + course_id);

        // Same request as SCERT_2, but with the chosen sub_id instead of 0.
        scert_2_presenter.getSubjects(this, sub_id, type, cls, course_id);
        Log.e("scert3", "onCreate:  sub:" + sub_id);

        // Set immediately without waiting for the response; for example, sub_name "Science" shows
        // "All in Science".
        parentSub.setText("All in " + sub_name);
    }

    public void onClickScert(View view) {
        finish();
    }


    @Override
    public void onSCERTSubSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse response) {
        // Serialised only for the log line below.
        String respo = new Gson().toJson(response);

        // A null list closes this screen and opens PageNotFound, so Back does not return to an
        // empty list.
        if (subjectsResults != null) {
            scert_3_adapter.setListData((ArrayList<SubjectsResult>) subjectsResults);
        } else {
            finish();
            startActivity(new Intent(SCERT_3.this, PageNotFound.class));
        }

        Log.e("scert3", "onCreate:  respo: " + respo);

        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSCERTSubFailure(String msg) {
        // finish runs before ConnectionFail starts, so Back from the error screen does not return
        // here.
        finish();
        startActivity(new Intent(SCERT_3.this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkSuccess(int status) {

    }

    @Override
    public void onBookmarkFailure(String message) {

    }

    /**
     * Uses the sub_id and cls fields set in onCreate. Unlike the adapter's path to SCERT_4, this
     * sends no sub_name but adds status 1.
     */
    public void onClickParent(View view) {
        Log.e("TAG", "onClickParent: " + sub_id);
        Intent intent = new Intent(SCERT_3.this, SCERT_4.class);
        intent.putExtra("sub_id", sub_id);
        intent.putExtra("cls", cls);
        intent.putExtra("status", 1);
        startActivity(intent);
    }
}
