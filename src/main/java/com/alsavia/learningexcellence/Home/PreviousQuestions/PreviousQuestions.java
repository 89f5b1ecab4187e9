/*
 * Entry screen for previous questions with two paths. The year path opens PreviousQuestions_2 with
 * id 1. The subject path opens Pq_Sub with id 2 and the type this screen received at launch.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class PreviousQuestions extends AppCompatActivity
{
    RelativeLayout year, subject;
    int type, id;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Defaults to 0 when the launching intent has no "type" extra, and is only forwarded on
        // the subject path.
        type = getIntent().getIntExtra("type", 0);
    }

    public void onClickYear(View view)
    {
        id = 1;
        Intent intent = new Intent(PreviousQuestions.this, PreviousQuestions_2.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }


    public void onClickSub(View view)
    {
        id = 2;
        Intent intent = new Intent(PreviousQuestions.this, Pq_Sub.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Closes this screen and returns to whichever activity is below it.
     */
    public void onClickBack(View view)
    {
        finish();
    }
}
