/*
 * Lists the subjects for the class and type passed in the Intent. onCreate reads cls and type,
 * builds an empty SCERT_2_Adapter holding those values, reads the stored course id, and requests
 * subjects through SCERT_2_Presenter with a subject id of 0. The presenter answers through
 * onSCERTSubSuccess, which fills the adapter and hides the spinner, or through onSCERTSubFailure,
 * which closes this screen and opens the connection error screen. Row taps are handled by the
 * adapter, which starts the next screen itself.
 */
package com.alsavia.learningexcellence.Home.SCERT;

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
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class SCERT_2 extends AppCompatActivity implements SCERT_2_Presenter.SCERTSubInterface {

    SCERT_2_Presenter scert_2_presenter;
    RecyclerView recyclerView;
    SCERT_2_Adapter scert_2_adapter;
    SubjectsResponse subjectsResponse;
    SubjectsResult subjectsResult;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert_2);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        // Stays visible until a successful response hides it.
        circularProgressBar.setVisibility(View.VISIBLE);

        int cls = getIntent().getIntExtra("cls", 0);
        int type = getIntent().getIntExtra("type", 0);

        Log.e("scert2", "onCreate: cls: " + cls);

        subjectsResult = new SubjectsResult();
        // cls and type are handed to the adapter so it can pass them on when a subject is tapped.
        scert_2_adapter = new SCERT_2_Adapter(new ArrayList<>(), this, cls, type);
        scert_2_presenter = new SCERT_2_Presenter();
        subjectsResponse = new SubjectsResponse();
        recyclerView = findViewById(R.id.scert_2RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView.setAdapter(scert_2_adapter);

        // Read from a private preferences file under the key course_id; the value is 0 if nothing
        // was stored.
        SharedPreferences preferences = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = preferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + course_id);

        // SCERT_3 sends this same request with the id of a chosen subject instead of 0.
        int sub_id = 0;
        scert_2_presenter.getSubjects(this, sub_id, type, cls, course_id);
    }

    public void onClickHome(View view) {
        finish();
    }

    public void onClickScert_2(View view) {
        Intent i = new Intent(SCERT_2.this, SCERT_3.class);
        startActivity(i);

    }


    @Override
    public void onSCERTSubSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse response) {
        // A null list with a true status opens PageNotFound. finish runs first, so this screen is
        // not left on the back stack.
        if (subjectsResults != null) {
            scert_2_adapter.setListData((ArrayList<SubjectsResult>) subjectsResults);
        } else {
            finish();
            startActivity(new Intent(SCERT_2.this, PageNotFound.class));
        }

        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSCERTSubFailure(String msg) {
        // Closing before ConnectionFail starts means Back from the error screen skips this one.
        finish();
        startActivity(new Intent(SCERT_2.this, ConnectionFail.class));
    }
}
