/*
 * Shows the exam-history menu and opens ExamHistoryDetails when an entry is tapped, passing an
 * exam_type extra that picks which list to load: 1 from onClickTodayExam and 4 from onClickOMR.
 */
package com.alsavia.learningexcellence.Home.SideMenu.ExamHistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class ExamHistory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history);
        // FLAG_SECURE stops screenshots and screen recording of this window and hides its content
        // on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }
    public void onClickBack(View view) {
        finish();
    }
    public void onClickTodayExam(View view) {
        Intent goToHistoryList=new Intent(this,ExamHistoryDetails.class);
        goToHistoryList.putExtra("exam_type",1);
        startActivity(goToHistoryList);
    }
    public void onClickOMR(View view) {
        Intent goToHistoryList=new Intent(this,ExamHistoryDetails.class);
        goToHistoryList.putExtra("exam_type",4);
        startActivity(goToHistoryList);
    }
}
