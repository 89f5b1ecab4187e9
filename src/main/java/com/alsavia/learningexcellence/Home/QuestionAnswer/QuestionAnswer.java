/*
 * Lets the user pick one of three levels and opens the subject list for it. The type extra from
 * the launching intent is kept as is, each of the three click handlers sets a fixed level code,
 * and onSelectLevelSuccess forwards both values as extras to QuestionAnswer_2.
 */
package com.alsavia.learningexcellence.Home.QuestionAnswer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class QuestionAnswer extends AppCompatActivity {

    /**
     * type is read once from the incoming intent and only passed on, while level is overwritten by
     * whichever click handler runs.
     */
    int type,level;
    LinearLayout tenthLayout,plusTwoLayout,degreeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);

        type=getIntent().getIntExtra("type",0);
        level=getIntent().getIntExtra("level",0);

        // FLAG_SECURE blocks screenshots and shows the window blank on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);



        tenthLayout = findViewById(R.id.tenth);
        plusTwoLayout = findViewById(R.id.plustwo);
        degreeLayout = findViewById(R.id.degree);


    }

    public void onClickTenth(View view) {
        level=5;
        onSelectLevelSuccess();



    }
    public void onClickPlustwo(View view) {

         level=6;

        onSelectLevelSuccess();



    }

    public void onClickDegree(View view) {

          level=8;

        onSelectLevelSuccess();



    }

    public void onSelectLevelSuccess(){

        Intent intent=new Intent(this,QuestionAnswer_2.class);
        intent.putExtra("level",level);
        intent.putExtra("type",type);
        startActivity(intent);

    }

    /**
     * Closes only this screen, returning to the activity that launched it.
     */
    public void onClickHome(View view) {

        finish();

    }
}
