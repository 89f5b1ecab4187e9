/*
 * Shows the result screen after an exam. It reads the counts, time and result records passed in
 * the Intent, shows them at once, and sends them to TodayExamSummery_Presenter with the records as
 * JSON. The presenter reports back through onTodaysSummerySuccess or onTodaysSummeryFailure. On
 * success, the per-parent list is filled, the score and average time are replaced with the
 * server's values, and the header is colored by result status. On failure, the screen switches to
 * ConnectionFail. The review buttons pass the same JSON and the exam id to the answer screens, and
 * both home and back finish this screen and open Home.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Home.Practice.CorrectAnswer;
import com.alsavia.learningexcellence.Home.Practice.ResultData_Model;
import com.alsavia.learningexcellence.Home.Practice.UnAnswered;
import com.alsavia.learningexcellence.Home.Practice.WrongAnswers;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Myinstitute;
import com.alsavia.learningexcellence.Model.PracticeResult_Parentwise;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.PracticeSummeryResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class TodayExam_5 extends AppCompatActivity implements TodayExamSummery_Presenter.TodaysSummeryInterface {

    /**
     * Exam type codes shared with the adapters; TodayExam_4_Adapter stores TYPE_TODAY_EXAM in each
     * record.
     */
    public static int TYPE_PQ_PRACTICE = 3, TYPE_SCERT_PRACTICE = 2, TYPE_All_PRACTICE = 4, TYPE_TODAY_EXAM = 1;
    public static int TYPE_CURRENT_AFFAIR = 6, TYPE_QUESTION_PRACTICE = 5;

    RecyclerView recyclerView;
    TodayExam_5_Adapter todayExam_5_adapter;
    TodayExamSummery_Presenter todayExamSummery_presenter;
    TextView correct_Ans, wrong_Ans,missed, time, rankTV, yourscoreTV,avgtimeTV,averageTime;
    String resultJson;
    PracticeSummeryResult practiceSummeryResult;
    PracticeSummeryResponse practiceSummeryResponse;
    LinearLayout top;
    RelativeLayout header;

    String perform_value;
    int performance, rank;
    int exam_id, examType;
    float avg_time;
    String totalExam, avgMark, highMark, lowMark;
    CircularProgressBar circularProgressBar;
    float yourScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_5);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        // Every count extra defaults to 0 when absent, so a missing value shows as 0 rather than
        // failing.
        int correct = getIntent().getIntExtra("correct_ans", 0);
        Log.e("TAG", "onCreate: correct: " + correct);
        int attend = getIntent().getIntExtra("attend", 0);
        int wrong = getIntent().getIntExtra("wrong", 0);
        int miss = getIntent().getIntExtra("missed", 0);
        // The seconds arrive as an int and widen to long. This local shadows the time TextView
        // field, which is why the view is reached as this.time below.
        long time = getIntent().getIntExtra("seconds", 0);
        performance = getIntent().getIntExtra("performance", 0);
        yourScore = getIntent().getFloatExtra("yourScore", 0);
        rank = getIntent().getIntExtra("rank", 0);
        // The default is the field itself, which is 0 on a new activity.
        exam_id = getIntent().getIntExtra("exam_id", exam_id);
        examType = getIntent().getIntExtra("exam_type", 0);
        avg_time = getIntent().getFloatExtra("avg_time",0);
        top=findViewById(R.id.top);
        header=findViewById(R.id.header);


        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The records must be passed under "result" as a serializable ArrayList. If the extra is
        // absent, the cast gives null and the size() call below throws.
        ArrayList<ResultData_Model> resultData_models = (ArrayList<ResultData_Model>) getIntent().getSerializableExtra("result");
        Gson gson = new GsonBuilder().create();
        // This one JSON string is sent with the summary request and also passed unchanged to
        // UnAnswered, WrongAnswers and CorrectAnswer.
        resultJson = gson.toJson(resultData_models);
        Log.e("wedqwa", "\nConverted JSONObject ==> " + resultJson);

        Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
        String prettyJson = prettyGson.toJson(resultData_models);
        Log.e("jnjh", "\nPretty JSONObject ==> " + prettyJson);
        for (int i = 0; i < resultData_models.size(); i++) {
            ResultData_Model model = resultData_models.get(i);
        }

        todayExamSummery_presenter = new TodayExamSummery_Presenter();
        practiceSummeryResult = new PracticeSummeryResult();
        practiceSummeryResponse = new PracticeSummeryResponse();
        // The list starts empty; rows appear only when the success callback calls setListData.
        ArrayList<PracticeResult_Parentwise> practiceResult_parentwises = new ArrayList<>();
        todayExam_5_adapter = new TodayExam_5_Adapter(practiceResult_parentwises, this);
        recyclerView = findViewById(R.id.subsRV);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(todayExam_5_adapter);

        // user_id defaults to 0 when nothing is stored under that key.
        int user_id = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0);

        // Sends the local counts, time, exam id, type and record JSON; the answer comes back
        // through one of the two callbacks below.
        todayExamSummery_presenter.todaysSummery(this, user_id, time, attend, miss, correct, wrong, exam_id, resultJson, examType);

        correct_Ans = findViewById(R.id.correctAnswer);
        wrong_Ans = findViewById(R.id.wrongAnswer);
        missed=findViewById(R.id.unanswered);
        this.time = findViewById(R.id.totalTime);
        rankTV = findViewById(R.id.rank);
        yourscoreTV=findViewById(R.id.yourScore);
        avgtimeTV=findViewById(R.id.averageTime);

        // These show the Intent values right away. On success, yourscoreTV and avgtimeTV are
        // overwritten with the server's values.
        correct_Ans.setText(String.valueOf(correct));
        wrong_Ans.setText(String.valueOf(wrong));
        missed.setText(String.valueOf(miss));
        avgtimeTV.setText(String.valueOf(avg_time));
        yourscoreTV.setText(yourScore+" s");
        this.time.setText(time + " s");
    }

    /**
     * Opens the exam start screen without finishing this one, so back returns here.
     */
    public void onClickPractice(View view) {
        Intent intent = new Intent(this, TodayExam.class);
        startActivity(intent);
    }

    /**
     * Finishing before starting Home removes this screen from the back stack; onBackPressed does
     * the same.
     */
    public void onClickHome(View view) {
        this.finish();
        getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);
        Intent i = new Intent(this, Home.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        this.finish();
        getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);
        Intent i = new Intent(this, Home.class);
        startActivity(i);
    }


    public void onClickMyinstitute(View view) {
        Intent i = new Intent(this, Myinstitute.class);
        startActivity(i);
    }

    @Override
    public void onTodaysSummerySuccess(List<PracticeResult_Parentwise> practiceResult_parentwises, PracticeSummeryResult practiceSummeryResult, PracticeSummeryResponse practiceSummeryResponse) {
        Gson gson = new Gson();
        String prettyJson = gson.toJson(practiceSummeryResult);

        // exam_id is replaced by the server's id, parsed from a string; a non-numeric id throws
        // NumberFormatException. From here on, the review buttons use this value.
        exam_id = Integer.parseInt(practiceSummeryResponse.getExam_id());
        Log.e("TAG", "onCreate: exam_id: " + exam_id);

        Log.e("TAG-------", "practiceSummeryResult: " + prettyJson);

        // A null list sends the user to PageNotFound instead of filling the screen.
        if (practiceResult_parentwises != null) {

            todayExam_5_adapter.setListData((ArrayList<PracticeResult_Parentwise>) practiceResult_parentwises, practiceSummeryResponse.getExam_id());
            yourscoreTV.setText(String.valueOf(practiceSummeryResult.getScore()));
            circularProgressBar.setVisibility(View.GONE);

            // Statuses 1 to 6 each map to a label and a matching color for both header and top;
            // for example, 3 gives "Average" with perfo_average. Any other value leaves the colors
            // and perform_value unchanged, so on a first call rankTV gets null and shows empty
            // text.
            switch (practiceSummeryResponse.getResult_status()) {

                case 1:
                    perform_value = "Very Weak";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_vpoor));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_vpoor));
                            break;
                case 2:
                    perform_value = "Weak";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_poor));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_poor));
                            break;
                case 3:
                    perform_value = "Average";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_average));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_average));
                            break;
                case 4:
                    perform_value = "Good";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_good));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_good));
                            break;
                case 5:
                    perform_value = "Very Good";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_vgood));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_vgood));
                            break;
                case 6:
                    perform_value = "Excellent";
                    header.setBackgroundColor(getResources().getColor(R.color.perfo_excellent));
                    top.setBackgroundColor(getResources().getColor(R.color.perfo_excellent));
                            break;
            }
            Log.e("TAG", "onCreate: -------perffffff_vv :  " + perform_value);
            rankTV.setText(perform_value);
            // Replaces the average time taken from the Intent with the server's figure.
            avgtimeTV.setText(String.valueOf(practiceSummeryResult.getAvg_time()));
        } else {
            // Finishing first keeps this screen from staying beneath PageNotFound.
            this.finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);
        }
    }

    /**
     * Any failure replaces this screen with ConnectionFail.
     */
    @Override
    public void onTodaysSummeryFailure(String failure) {
        this.finish();
        Intent intent = new Intent(this, ConnectionFail.class);
        startActivity(intent);
    }

    /**
     * exam_id is the server's value if the success callback has run, otherwise the Intent's value.
     * It is sent as a string, as in the other two review handlers.
     */
    public void onClickUnanswered(View view) {
        String e_id = String.valueOf(exam_id);
        Log.e("TAG", "onClickUnanswered: e_id: " + e_id);
        Intent intent = new Intent(this, UnAnswered.class);
        intent.putExtra("result", resultJson);
        intent.putExtra("exam_id", e_id);
        startActivity(intent);
    }


    public void onClickWrongAns(View view) {
        String e_id = String.valueOf(exam_id);
        Intent intent = new Intent(this, WrongAnswers.class);
        intent.putExtra("result", resultJson);
        intent.putExtra("exam_id", e_id);
        startActivity(intent);
    }

    public void onClickCorrectAns(View view) {
        String e_id = String.valueOf(exam_id);
        Intent intent = new Intent(this, CorrectAnswer.class);
        intent.putExtra("result", resultJson);
        intent.putExtra("exam_id", e_id);
        startActivity(intent);
    }
}
