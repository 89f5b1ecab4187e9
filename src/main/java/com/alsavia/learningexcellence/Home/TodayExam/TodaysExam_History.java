/*
 * Shows a user's result for one exam. onCreate reads the exam id from the intent and the user id
 * from shared preferences, shows a spinner and asks the presenter for the history. The answer
 * arrives later in onHistorySuccess or onHistoryFailure. On success it fills the labels, stores
 * the correct, wrong and unanswered counts that decide whether the three drill-down taps work, and
 * draws a pie chart. A missing result or a failed request closes this screen and opens an error
 * screen.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.Practice.CorrectAnswer;
import com.alsavia.learningexcellence.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.learningexcellence.Home.Practice.UnAnswered;
import com.alsavia.learningexcellence.Home.Practice.WrongAnswers;
import com.alsavia.learningexcellence.Model.PracticeResult_Parentwise;
import com.alsavia.learningexcellence.Model.TExamHistory_Response;
import com.alsavia.learningexcellence.Model.TExamHistory_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class TodaysExam_History extends AppCompatActivity implements TodayExam_History_Presenter.TEHistoryInterface {
    TextView correct_Ans,wrong_Ans,missed,time,rankTV,yourscoreTV,avgtimeTV;
    TodayExam_History_Presenter todayExam_history_presenter;
    /**
     * These stay 0 until a result arrives, so the drill-down taps do nothing before then.
     */
    private int correct = 0,wrong = 0,unanswered= 0;
    String exam_id,perform_value;
    CircularProgressBar circularProgressBar;
    LinearLayout top;
    RelativeLayout header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_exam__history);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // TodayExam_Adapter sends this as a String. It is null if the extra is absent.
        exam_id = getIntent().getStringExtra("exam_id");

        todayExam_history_presenter = new TodayExam_History_Presenter();

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        correct_Ans = findViewById(R.id.correctAnswer);
        wrong_Ans = findViewById(R.id.wrongAnswer);
        missed = findViewById(R.id.unanswered);
        time = findViewById(R.id.totalTime);
        rankTV = findViewById(R.id.rank);
        yourscoreTV = findViewById(R.id.yourScore);
        avgtimeTV = findViewById(R.id.averageTime);
        top = findViewById(R.id.top);
        header = findViewById(R.id.header);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // Defaults to 0 when no user id has been saved.
        int user_id = sharedPreferences.getInt("user_id",0);

        todayExam_history_presenter.todaysHistory(this,user_id,exam_id);
    }

    public void onClickHome(View view) {
        finish();

    }

    @Override
    public void onHistorySuccess(List<PracticeResult_Parentwise> practiceResult_parentwises, TExamHistory_Result tExamResult, final TExamHistory_Response tExamHistory_response) {
        // The label and colour come from the response's result_status, while the numbers come from
        // tExamResult. Codes outside 1 to 6 keep the previous perform_value, which is null on the
        // first result.
        if(tExamResult != null){
            switch (tExamHistory_response.getResult_status()){
                case 1:
                    perform_value = "Very Weak";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_vpoor));
                    break;
                case 2:
                    perform_value = "Weak";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_poor));
                    break;
                case 3:
                    perform_value = "Average";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_average));
                    break;
                case 4:
                    perform_value = "Good";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_good));
                    break;
                case 5:
                    perform_value = "Very Good";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_vgood));
                    break;
                case 6:
                    perform_value = "Excellent";
                    rankTV.setTextColor(getResources().getColor(R.color.perfo_excellent));
                    break;
            }

            rankTV.setText(perform_value);
            avgtimeTV.setText(tExamResult.getAvg_time()+"s");
            yourscoreTV.setText(String.valueOf(tExamResult.getScore()));
            correct = tExamResult.getCorrect();
            wrong = tExamResult.getWrong();
            unanswered = tExamResult.getUnanswered();

            correct_Ans.setText(String.valueOf(correct));
            wrong_Ans.setText(String.valueOf(wrong));
            missed.setText(String.valueOf(unanswered));
            time.setText(tExamResult.getTotal_time()+"s");

            setPieChart(tExamResult.getCorrect(),tExamResult.getWrong(),tExamResult.getUnanswered());
        }else {
            // finish removes this screen, so going back from PageNotFound does not return here.
            finish();
            startActivity(new Intent(this,PageNotFound.class));
        }

        // Runs on both branches, so the spinner is also hidden when PageNotFound is opened.
        circularProgressBar.setVisibility(View.GONE);


    }

    @Override
    public void onHistoryFailure(String message) {
        Log.e("TAG", "onHistoryFailure: msg: "+message);
        // Closes this screen and opens ConnectionFail. The message is only logged.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickUnanswered(View view) {
        // Each drill-down opens only when its count is positive, and passes the exam id on.
        if(unanswered > 0){
            Intent intent = new Intent(this,UnAnswered.class);
            intent.putExtra("exam_id",String.valueOf(exam_id));
            startActivity(intent);
        }

    }

    public void onClickWrongAns(View view) {
        if(wrong > 0){
            Intent intent = new Intent(this, WrongAnswers.class);
            intent.putExtra("exam_id",String.valueOf(exam_id));
            startActivity(intent);
        }

    }

    public void onClickCorrectAns(View view) {

        if(correct > 0){
            Intent intent = new Intent(this, CorrectAnswer.class);
            intent.putExtra("exam_id",String.valueOf(exam_id));
            startActivity(intent);
        }

    }

    /**
     * Draws a three-slice pie of the correct, wrong and unanswered counts, in that order. Entry
     * x-indexes 0 to 2 line up with the titles list, so each slice gets its own label.
     */
    private void setPieChart(int correctCount,int wrongCount,int unansweredCount) {
        PieChart pieChart = findViewById(R.id.piechart);
        pieChart.setVisibility(View.VISIBLE);
        pieChart.setDescription("");
        pieChart.setDrawSliceText(false);

        pieChart.setTransparentCircleAlpha(0);	//内側の円（白い半透明の円）

        ArrayList<Entry> entries = new ArrayList<Entry>();
        entries.add(new Entry(correctCount, 0));	//entry(値, 位置)
        entries.add(new Entry(wrongCount, 1));
        entries.add(new Entry(unansweredCount, 2));

        PieDataSet dataset = new PieDataSet(entries, "");
        ArrayList<String> title = new ArrayList<String>();
        title.add("Correct");
        title.add("Wrong");
        title.add("Unanswered");

        PieData data = new PieData(title, dataset);
        pieChart.setData(data);

        // resetColors drops the data set's default colours, so only the three added here are used.
        // They apply to slices in entry order: correct, wrong, unanswered.
        dataset.resetColors();
        dataset.addColor(-14894239);
        dataset.addColor(-313292);
        dataset.addColor(-9134610);

        dataset.setSliceSpace(5f);	//円（ピール）と円との隙間を設定
        dataset.setSelectionShift(15f);	//選択時に拡大する
        dataset.setDrawValues(false);	//それぞれの位置に値を書くかどうか
        dataset.setHighlightEnabled(true);
    }
    /**
     * Sends only the exam id, without the parent_id and subject extras that TodayExam_5_Adapter
     * adds when opening the same screen.
     */
    public void onClickSubWise(View view) {
        Intent intent = new Intent(this, PracticeSummerySub_Subwise.class);
        intent.putExtra("exam_id",exam_id);
        startActivity(intent);
    }
}
