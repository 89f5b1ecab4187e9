/*
 * Runs a small dialog-sized activity where the user types a description of a problem with a
 * content item and submits it through QuestionReport_Presenter. The con_id and type come from
 * intent extras and the user id from shared preferences; all three are passed with the text to the
 * presenter. The window closes only on the presenter's success callback, after a toast of the
 * server message, or on cancel.
 */
package com.alsavia.learningexcellence;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.Home.QuestionReport_Presenter;

public class ExamPopup extends AppCompatActivity implements QuestionReport_Presenter.QReportInterface {

    Button done,cancel;
    int con_id;
    QuestionReport_Presenter questionReport_presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_popup);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The window is later sized to 80% by 40% of the display; a 1080 by 2340 display gives 864
        // by 936 pixels.
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Missing extras default to 0, which is then sent as the id.
        con_id = getIntent().getIntExtra("con_id",0);
        int type = getIntent().getIntExtra("type",0);

        EditText issueET = findViewById(R.id.issue);
        done = findViewById(R.id.done);
        cancel = findViewById(R.id.cancel);
        questionReport_presenter = new QuestionReport_Presenter();

        // A missing user_id reads as 0 and is still posted with the report.
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int user_id = prefs.getInt("user_id", 0);

        // Show as a popup covering part of the screen
        getWindow().setLayout((int)(width*0.8),(int)(height*0.4));



        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty description never reaches the presenter; the user only sees a toast.
                if (issueET.getText().length() > 0){
                    questionReport_presenter.questionReport(ExamPopup.this, user_id, type, con_id, issueET.getText().toString());
                }
                else Toast.makeText(ExamPopup.this, "Please provide description of the issue", Toast.LENGTH_SHORT).show();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Finishing here, not after the click, keeps the popup open until the server has answered.
     */
    @Override
    public void onReportSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onReportFailure(String text) {

    }
}
