/*
 * Lists six performance categories and opens Performance_2 for whichever one is tapped, passing an
 * int extra named "ptype" that identifies the category. Every listener follows the same steps: it
 * sets the ptype field, builds an intent into the intent field, and starts it.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class PerformanceFirst extends AppCompatActivity {
    RelativeLayout all, dailyExam, scert, qAndA, omrPractice, pqExam;
    Intent intent;
    /**
     * ptype and intent are shared fields overwritten on each tap; they carry no state from one tap
     * to the next.
     */
    int ptype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_first);

        all = findViewById(R.id.all);
        dailyExam = findViewById(R.id.dailyExam);
        scert = findViewById(R.id.scert);
        qAndA = findViewById(R.id.qAndA);
        omrPractice = findViewById(R.id.omrPractice);
        pqExam = findViewById(R.id.pqExam);

        all.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category codes: all 0, dailyExam 1, scert 2, pqExam 3, omrPractice 4, qAndA 5.
                // The order of the listeners does not follow this numbering.
                ptype = 0;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                // "ptype" is the key the receiving screen must use to read this value from the
                // intent.
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });

        dailyExam.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptype = 1;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });

        scert.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptype = 2;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });

        qAndA.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qAndA sends 5, not 3; pqExam below sends 3.
                ptype = 5;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });

        omrPractice.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptype = 4;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });

        pqExam.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pqExam fills code 3, which falls between scert and omrPractice.
                ptype = 3;
                intent = new Intent(PerformanceFirst.this, Performance_2.class);
                intent.putExtra("ptype", ptype);
                startActivity(intent);
            }
        });
    }

    //    for back button
    public void onClickBack(View view){
        // Closes the category list.
        this.finish();
    }
}
