/*
 * Lists the child subjects of the subject passed in as sub_id and offers the parent itself as a
 * tappable header. It fetches the children through QuestionAnswer_2_Presenter, using sub_id as
 * parent_id. On success it fills QuestionAnswer_3_Adapter and hides the spinner; on failure it
 * replaces itself with ConnectionFail. Because the adapter opens this same activity for children
 * whose sub is 1, screens of this class can stack one per nesting level.
 */
package com.alsavia.learningexcellence.Home.QuestionAnswer;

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
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswer_3 extends AppCompatActivity implements QuestionAnswer_2_Presenter.QuestionSubInterface {

    SubjectsResult subjectsResult;
    QuestionAnswer_3_Adapter questionAnswer_3_adapter;
    QuestionAnswer_2_Presenter questionAnswer_2_presenter;
    SubjectsResponse subjectsResponse;
    CircularProgressBar circularProgressBar;

    TextView parentSub;
    /**
     * sub_id and level are kept as fields because onClickParent needs them after onCreate returns.
     */
    int sub_id,level;
    String sub_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_3);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        sub_id = getIntent().getIntExtra("sub_id",0);
        // getStringExtra returns null when no sub_name extra was sent.
        sub_name = getIntent().getStringExtra("sub_name");
        int type = getIntent().getIntExtra("type",0);
        level=getIntent().getIntExtra("level",0);


        Log.e("qna_3", "onCreate: type: "+type);

        subjectsResult = new SubjectsResult();
        questionAnswer_3_adapter = new QuestionAnswer_3_Adapter(new ArrayList<SubjectsResult>(),this,level,type);
        questionAnswer_2_presenter = new QuestionAnswer_2_Presenter();
        subjectsResponse = new SubjectsResponse();

        parentSub = findViewById(R.id.subParent);

        RecyclerView subRV = findViewById(R.id.question_ans_3RV);

        subRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        subRV.setAdapter(questionAnswer_3_adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        //get course_id from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int  course_id = sharedPreferences.getInt("course_id",0);
        Log.e("TAG", "onCourseSelect: course_id: "+course_id);

        // Example: opened with sub_id 12 and type 2, this asks for the subjects whose parent is
        // 12, with cls fixed at 0 and the saved course_id or 0.
        questionAnswer_2_presenter.getSubjects(this,sub_id,type,0,course_id);


        Log.e("q&a3", "onCreate:  sub:"+sub_id);

        // The header is set right away from the intent and does not wait for the network reply.
        parentSub.setText("All in "+sub_name);


    }

    public void onClickBackto2(View view) {

        finish();
    }

    public void onClickQstn_3(View view) {
        // Opens QuestionAnswer_4 with no extras, unlike onClickParent.
        startActivity(new Intent(this,QuestionAnswer_4.class));
    }


    @Override
    public void onQuestionSubSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse) {

        String respo = new Gson().toJson(subjectsResponse);

        // A null list means the reply carried no children, and this screen is replaced by
        // PageNotFound; an empty list leaves the list blank.
        if (subjectsResults != null){
            questionAnswer_3_adapter.setListData((ArrayList<SubjectsResult>) subjectsResults);
        }
        else {

            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        Log.e("qstn&answer3", "onCreate: sub: "+subjectsResult.getSub_name()
                +"   respo: "+respo);
        //hide progress bar
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onQuestionSubFailure(String errorMsg) {
        // Closing first keeps this screen out of the back stack, so Back from ConnectionFail
        // returns to the screen that opened this one.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickParent(View view) {
        //go to question answer details for the parent subject itself
        Log.e("TAG", "onClickParent: "+sub_id);

        // Sends the parent's own sub_id and level, so QuestionAnswer_4 shows details for the
        // header subject rather than for a child.
        Intent qnadetailsIntent = new Intent(this, QuestionAnswer_4.class);
        qnadetailsIntent.putExtra("sub_id",sub_id);
        qnadetailsIntent.putExtra("level",level);
        startActivity(qnadetailsIntent);
    }


}
