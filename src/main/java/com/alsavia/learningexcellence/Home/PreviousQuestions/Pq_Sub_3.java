/*
 * Lists the years available for one previous-question exam, and offers a direct jump to Pq_Sub_5
 * with no year or district chosen. It reads pqexam_id, pqexam and sub_id from the intent that
 * Pq_Sub_2_Adapter builds, and shows the exam name as a heading. All three values go to an empty
 * Pq_Sub_3_Adapter before Pq_Year_Presenter fetches the years for the stored course. Results come
 * back through the PqYearInterface methods, which either fill the list or leave for an error
 * screen. Tapping a year row opens Pq_Sub_4 through the adapter.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Pq_Year_Response;
import com.alsavia.learningexcellence.Model.Pq_Year_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Pq_Sub_3 extends AppCompatActivity implements Pq_Year_Presenter.PqYearInterface {

    TextView parentSub;
    String pqexam_id, pqexam, sub_id;
    /**
     * These are set only in onClickParent, where both are cleared just before being sent.
     */
    String pqyear_id, pqdist_id;

    CircularProgressBar circularProgressBar;

    Pq_Sub_3_Adapter pq_sub_3_adapter;

    Pq_Year_Presenter pq_year_presenter;
    Pq_Year_Response pq_year_response;
    Pq_Year_Result pq_year_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_3);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        Intent i = getIntent();
        // All three extras are Strings because Pq_Sub_2_Adapter converts the exam id with
        // String.valueOf before putting it. Any extra that is absent reads as null.
        pqexam_id = i.getStringExtra("pqexam_id");
        pqexam = i.getStringExtra("pqexam");
        sub_id = i.getStringExtra("sub_id");

        pq_year_presenter = new Pq_Year_Presenter();
        pq_year_response = new Pq_Year_Response();
        pq_year_result = new Pq_Year_Result();

        pq_sub_3_adapter = new Pq_Sub_3_Adapter(new ArrayList<Pq_Year_Result>(), Pq_Sub_3.this, pqexam_id, pqexam, sub_id);

        parentSub = findViewById(R.id.subParent);
        // A null pqexam extra leaves the heading empty, since TextView shows null as empty text.
        parentSub.setText(pqexam);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView.setAdapter(pq_sub_3_adapter);

        // A device with no stored course sends course 0.
        SharedPreferences shared = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = shared.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + course_id);
        pq_year_presenter.getPqYear(Pq_Sub_3.this, pqexam_id, sub_id, course_id);

    }

    /**
     * Both ids are set to null and then put in the intent, so getStringExtra in Pq_Sub_5 reads
     * them as null. mode goes as the int 0, and the exam and subject ids are forwarded unchanged.
     */
    public void onClickParent(View view) {
        Intent i = new Intent(this, Pq_Sub_5.class);
        pqyear_id = null;
        pqdist_id = null;
        i.putExtra("pqexam_id", pqexam_id);
        i.putExtra("pqyear_id", pqyear_id);
        i.putExtra("pqdist_id", pqdist_id);
        i.putExtra("sub_id", sub_id);
        i.putExtra("mode", 0);
        Log.e("TAG", "pq3: year: " + pqyear_id + "  exam: " + pqexam_id + "   dist: "+ pqdist_id);
        startActivity(i);
    }

    /**
     * Closes only this screen and returns to the activity below it in the back stack.
     */
    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onPqYearSuccess(List<Pq_Year_Result> pq_year_results, Pq_Year_Response pq_year_response) {
        // A null list counts as a missing page. An empty list is shown as an empty screen.
        if (pq_year_results!=null) {
            pq_sub_3_adapter.setListData((ArrayList<Pq_Year_Result>) pq_year_results);
        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPqYearFailure(String msg) {
        // The spinner is not hidden because the activity is finishing and ConnectionFail takes its
        // place.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
