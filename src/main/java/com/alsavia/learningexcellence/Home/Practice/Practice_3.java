/*
 * Shows the result summary after a practice or today-exam session. onCreate reads the answer
 * counts, elapsed seconds and answered-question list from the Intent, and converts that list to
 * JSON with Gson. It then calls one of two presenter methods and fills the counts and pie chart
 * straight away from the Intent values. onPracticeSummerySuccess later overwrites the score,
 * performance label and average time with server values, and stores the server exam id. The tile
 * handlers pass the same JSON and an exam id to the detail screens.
 */
package com.alsavia.learningexcellence.Home.Practice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.google.gson.GsonBuilder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.TodayExam.TodayExam_5;
import com.alsavia.learningexcellence.Model.PracticeResult_Parentwise;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.PracticeSummeryResult;
import com.alsavia.learningexcellence.Model.PracticeSummery_Parent;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Practice_3 extends AppCompatActivity implements PracticeSummeryPresenter.PracticeSummeryInterface , Serializable {
    PracticeSummeryPresenter practiceSummeryPresenter;
    /**
     * JSON form of the Intent's "result" list. It is built once in onCreate and passed unchanged
     * to the presenter and to every detail screen.
     */
    String resultJson;
    TextView correct_Ans,wrong_Ans,missed,time,rankTV,yourscoreTV,avgtimeTV;
    private int correctAnswer;
    private int unanswered;
    private int wrongAnswer;
    private boolean isTodayExam;
    /**
     * Used instead of exam_id whenever isTodayExam is true, and converted to a String for the
     * detail-screen extras.
     */
    private int todayExamId;
    int performance;
    float yourScore;
    int rank;
    float avg_time;
    /**
     * Starts as the Intent extra and is replaced by the response's exam id in
     * onPracticeSummerySuccess. Detail screens opened before that callback get the Intent value.
     */
    String exam_id;
    String perform_value;
    CircularProgressBar circularProgressBar;
    LinearLayout top;
    RelativeLayout header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_3);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        // The spinner stays visible until a success callback with a non-null result hides it.
        circularProgressBar.setVisibility(View.VISIBLE);

        correctAnswer = getIntent().getIntExtra("correct_ans",0);
        int attended=getIntent().getIntExtra("attend",0);
        wrongAnswer = getIntent().getIntExtra("wrong",0);
        unanswered = getIntent().getIntExtra("missed",0);
        int sec = getIntent().getIntExtra("seconds",0);
        // Falls back to TodayExam_5.TYPE_All_PRACTICE when the caller sent no "type" extra.
        int type=getIntent().getIntExtra("type", TodayExam_5.TYPE_All_PRACTICE);
        isTodayExam=getIntent().getBooleanExtra("isToday",false);
        // A raw list, so Gson serializes whatever element objects the caller put in. If the extra
        // is missing the list is null, and Gson's toJson(null) yields the string "null".
        ArrayList selectedArrayList = (ArrayList) getIntent().getSerializableExtra("result");
       //to convert the list to json object
        resultJson=new GsonBuilder().create().toJson(selectedArrayList);
       //to get the result status(performance)
        performance=getIntent().getIntExtra("performance",0);
        //to get your score
        yourScore=getIntent().getFloatExtra("yourScore",0);
        //to get the rank
        rank=getIntent().getIntExtra("rank",0);
        //to get the average time
        avg_time=getIntent().getFloatExtra("avg_time",0);
        exam_id=getIntent().getStringExtra("exam_id");
        todayExamId=getIntent().getIntExtra("today_exam_id",0);

        top=findViewById(R.id.top);
        header=findViewById(R.id.header);

        // FLAG_SECURE blocks screenshots and hides this window's content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        practiceSummeryPresenter = new PracticeSummeryPresenter();
        // The user id comes from the "user_and_institute_id" preferences and is 0 if none is
        // stored.
        SharedPreferences pref = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        int userId = pref.getInt("user_id",0);
        // Both calls send the same counts, seconds, JSON and type. The today-exam call sends the
        // int todayExamId, and the practice call sends the String exam_id.
        if (isTodayExam){
            practiceSummeryPresenter.todayExamSummery(this,userId,sec,attended,unanswered,correctAnswer,wrongAnswer,resultJson,type,todayExamId);
        }
        else {
            practiceSummeryPresenter.practiceSummery(this, userId, sec, attended, unanswered, correctAnswer, wrongAnswer, resultJson, type, exam_id);
        }


        correct_Ans = findViewById(R.id.correctAnswer);
        wrong_Ans = findViewById(R.id.wrongAnswer);
        missed = findViewById(R.id.unanswered);
        time = findViewById(R.id.totalTime);
        rankTV = findViewById(R.id.rank);
        yourscoreTV = findViewById(R.id.yourScore);
        avgtimeTV = findViewById(R.id.averageTime);

        // These values come from the Intent. The score and average time are replaced when the
        // server summary arrives.
        correct_Ans.setText(String.valueOf(correctAnswer));
        wrong_Ans.setText(String.valueOf(wrongAnswer));
        missed.setText(String.valueOf(unanswered));
        // The float is printed as is, so 12.5 shows "12.5 s" and the default 0 shows "0.0 s".
        avgtimeTV.setText(String.valueOf(avg_time)+" s");
        yourscoreTV.setText(String.valueOf(yourScore));
        time.setText(sec+" s");

        // The pie uses the same three Intent counts that fill the tiles.
        setPieChart(correctAnswer,wrongAnswer,unanswered);
    }

    /**
     * Opens Practice on top of this screen without finishing it.
     */
    public void onClickPractice(View view) {
        Intent intent = new Intent(Practice_3.this,Practice.class);
        startActivity(intent);
    }

    public void onClickHome(View view) {
       finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * A null result finishes this screen and opens PageNotFound. Otherwise the server exam id,
     * score, performance label and average time replace the values from the Intent.
     */
    @Override
    public void onPracticeSummerySuccess(List<PracticeResult_Parentwise> practiceResult_parentwises, List<PracticeSummery_Parent> practiceSummery_parents, PracticeSummeryResult practiceSummeryResult, PracticeSummeryResponse practiceSummeryResponse) {
        if (practiceSummeryResult!=null){
            // Saved so that detail screens opened after this point use the server's exam id.
            exam_id = practiceSummeryResponse.getExam_id();
            yourscoreTV.setText(String.valueOf(practiceSummeryResult.getScore()));
            circularProgressBar.setVisibility(View.GONE);
            // Status values 1 to 6 each set a label and a text colour. Any other value leaves
            // perform_value as it was (null on the first call) and the colour unchanged.
            switch (practiceSummeryResponse.getResult_status()){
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
            // rankTV shows the performance label, for example "Average" for status 3, not a
            // numeric rank.
            rankTV.setText(perform_value);
            // Replaces the Intent value with the server's average time, shown without the " s"
            // suffix used in onCreate.
            avgtimeTV.setText(String.valueOf(practiceSummeryResult.getAvg_time()));
        }
        else {
            // Finishing first keeps this screen out of the back stack behind the error page.
            finish();
            startActivity(new Intent(Practice_3.this,PageNotFound.class));
        }

    }

    /**
     * Builds three slices from the counts, each sized in proportion to its share. For example, 7
     * correct, 2 wrong and 1 unanswered gives slices of 70%, 20% and 10%. Index 0, 1 and 2 line up
     * with the xVals labels and the colours added below.
     */
    private void setPieChart(int correctAns, int wrongAns, int skippedAns) {
        PieChart pieChart = findViewById(R.id.piechart);

        pieChart.setVisibility(View.VISIBLE);

        // An empty description and no slice text leave the slices unlabelled. Transparent-circle
        // alpha 0 hides the ring around the hole.
        pieChart.setDescription("");
        pieChart.setDrawSliceText(false);
        pieChart.setTransparentCircleAlpha(0);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // The second Entry argument is the x index, which picks the matching label in xVals.
        yVals1.add(new Entry(correctAns,0));
        yVals1.add(new Entry(wrongAns,1));
        yVals1.add(new Entry(skippedAns,2));

        PieDataSet dataSet = new PieDataSet(yVals1,"");

        ArrayList<String> xVals = new ArrayList<String>();

        xVals.add("Correct");
        xVals.add("Wrong");
        xVals.add("Unanswered");

        PieData data = new PieData(xVals,dataSet);

        // The dataSet is styled after being attached. The chart draws later from this same object,
        // so the styling still applies.
        pieChart.setData(data);

        // resetColors clears the default palette, so the three addColor calls map in order to
        // correct, wrong and unanswered.
        dataSet.resetColors();
        dataSet.addColor(0xff1cbb61);
        dataSet.addColor(0xfffb3834);
        dataSet.addColor(0xff749dee);
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(15f);
        // Values are hidden on the slices. Selecting a slice only pushes it out by the 15f
        // selection shift.
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true);


    }

    /**
     * The message is ignored. The screen is replaced by ConnectionFail.
     */
    @Override
    public void onPracticeSummeryFailure(String message) {
        finish();
        startActivity(new Intent(Practice_3.this,ConnectionFail.class));
    }

    /**
     * Does nothing when the count is 0, so an empty tile opens no screen. The wrong and correct
     * handlers follow the same rule.
     */
    public void onClickUnanswered(View view) {
        if (unanswered>0){
            Intent intent = new Intent(Practice_3.this,UnAnswered.class);
            intent.putExtra("result",resultJson);
            // The exam id is chosen the same way in all four handlers: todayExamId as a String for
            // a today exam, otherwise exam_id.
            if (isTodayExam){
                intent.putExtra("exam_id",String.valueOf(todayExamId));
            }
            else {
                intent.putExtra("exam_id",exam_id);
            }
            startActivity(intent);
        }
    }

    public void onClickWrongAns(View view) {
        if (wrongAnswer>0){
            Intent intent = new Intent(Practice_3.this,WrongAnswers.class);
            intent.putExtra("result",resultJson);
            if (isTodayExam){
                intent.putExtra("exam_id",String.valueOf(todayExamId));
            }
            else {
                intent.putExtra("exam_id",exam_id);
            }
            startActivity(intent);
        }

    }

    public void onClickCorrectAns(View view) {
        if (correctAnswer>0){
            Intent intent = new Intent(Practice_3.this,CorrectAnswer.class);
            intent.putExtra("result",resultJson);
            if (isTodayExam){
                intent.putExtra("exam_id",String.valueOf(todayExamId));
            }
            else {
                intent.putExtra("exam_id",exam_id);
            }
            startActivity(intent);
        }
    }

    /**
     * Unlike the count tiles, this opens whatever the counts are.
     */
    public void onClickSubWise(View view) {
        Intent intent = new Intent(Practice_3.this,PracticeSummerySub_Subwise.class);
        if (isTodayExam) {
            intent.putExtra("exam_id",String.valueOf(todayExamId));
        }
       else {
            intent.putExtra("exam_id",exam_id);
        }
        intent.putExtra("result",resultJson);
        startActivity(intent);
    }
}
