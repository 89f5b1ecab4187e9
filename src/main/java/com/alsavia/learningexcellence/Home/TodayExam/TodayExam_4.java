/*
 * Runs a timed exam. onCreate reads the exam settings from the launching intent, sets up the
 * question list and asks TodayExamPresenter for questions; the presenter answers through
 * onTodayExamSuccess or onTodayExamFailure. Only after questions arrive does startCounter launch
 * TimerService, with a duration capped at the exam's end time. While the screen is resumed, the
 * service's countdown broadcasts reach updateGUI, which drives the progress bar and clock and
 * submits on timeout. Every submit path ends in sendDataToSummaryPage, which derives counts from
 * the adapter and opens Practice_3.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.Practice.Practice_3;
import com.alsavia.learningexcellence.Home.Practice.ResultData_Model;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.PracticeSummeryResult;
import com.alsavia.learningexcellence.Model.TExamQuestResponse;
import com.alsavia.learningexcellence.Model.TExamQuestResult;
import com.alsavia.learningexcellence.Model.TodayExamResult;
import com.alsavia.learningexcellence.NetworkUtil;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TodayExam_4 extends AppCompatActivity implements TodayExamPresenter.TodayExamInterface {
    ProgressBar mProgressBar;
    TextView timerTV;
    /**
     * Counts the countdown broadcasts received and feeds the progress bar percentage.
     */
    int secondsElapsed = 0;
    /**
     * Set once time runs out. After that, updateGUI ignores further broadcasts, so the timeout
     * submit runs once.
     */
    boolean hasFinished = false;
    int exam_id, total_ques, total_mark, examType, duration;
    /**
     * Guards sendDataToSummaryPage so that Practice_3 opens at most once, even if a timeout and a
     * dialog both submit.
     */
    boolean examSubmitted = false;
    /**
     * Expected in the form yyyy-MM-dd HH:mm:ss, the pattern startCounter parses.
     */
    String endTime;

    TodayExamPresenter todayExamPresenter;
    TodayExam_4_Adapter todayExam_4_adapter;

    /**
     * Registered in onResume and unregistered in onPause, so ticks that arrive while the screen is
     * paused never reach updateGUI.
     */
    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };

    /**
     * Despite its name, this holds the remaining milliseconds from the latest broadcast;
     * sendDataToSummaryPage subtracts it from the full duration.
     */
    long timeTaken;
    long seconds; //seconds spent to complete the test
    int missed_qs, wrong_ans;
    TextView total_quesTV, total_markTV;
    PracticeSummeryResponse practiceSummeryResponse;
    PracticeSummeryResult practiceSummeryResult;
    CircularProgressBar circularProgressBar;

    /**
     * Static, so it is shared by every instance. It is reset in onCreate and checked in onResume
     * to submit straight away.
     */
    public static boolean timerFinishedInBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_4);

        // The reset of the static timerFinishedInBg matters most here, since it would otherwise
        // carry over from an earlier exam.
        hasFinished = false;
        examSubmitted = false;
        timerFinishedInBg = false;


        circularProgressBar = findViewById(R.id.circularProgressBar);

        circularProgressBar.setVisibility(View.VISIBLE);

        exam_id = getIntent().getIntExtra("exam_id", 0);
        total_ques = getIntent().getIntExtra("total_ques", 0);
        total_mark = getIntent().getIntExtra("total_mark", 0);
        examType = getIntent().getIntExtra("exam_type", 0);
        // Each missing int extra falls back to 0, and a missing end_time leaves endTime null.
        duration = getIntent().getIntExtra("duration", 0);
        endTime = getIntent().getStringExtra("end_time");
        Log.e("TAG", "onCreate: exam_id: " + exam_id);

        total_quesTV = findViewById(R.id.total_ques);
        total_markTV = findViewById(R.id.total_mark);
        total_quesTV.setText(String.valueOf(total_ques));
        total_markTV.setText(String.valueOf(total_mark));

        todayExamPresenter = new TodayExamPresenter();

        // user_id
        SharedPreferences sf = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Defaults to 0 when no user id has been saved.
        int user_id = sf.getInt("user_id", 0);

        // Starts empty; onTodayExamSuccess fills it once the presenter returns the questions.
        todayExam_4_adapter = new TodayExam_4_Adapter(new ArrayList<>(), user_id);

        practiceSummeryResponse = new PracticeSummeryResponse();
        practiceSummeryResult = new PracticeSummeryResult();
        // FLAG_SECURE keeps exam content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        secondsElapsed = 0;
        mProgressBar = findViewById(R.id.progressbar_timer);
        timerTV = findViewById(R.id.timerTV);

        mProgressBar.setProgress(secondsElapsed);

        RecyclerView todayex_rv_4 = findViewById(R.id.todayexamRV);
        todayex_rv_4.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        todayex_rv_4.setAdapter(todayExam_4_adapter);

        // The timer is not started here but in onTodayExamSuccess, so no exam time runs while the
        // questions load.
        todayExamPresenter.getTExamQuestions(this, exam_id);

    }

    private void startCounter() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
        // them over.
        formatter.setLenient(false);
        long endMillis = 0;

        try
        {
            Date endDate = formatter.parse(endTime);
            endMillis = endDate.getTime();
        }
        catch (ParseException e) {
            // On a ParseException the trace is printed and endMillis stays 0.
            e.printStackTrace();
        }

        long nowMillis = System.currentTimeMillis();

        long durationMillis = TimeUnit.MINUTES.toMillis(duration);
        long finalDuration;

        // never run past the exam's end time
        if(nowMillis + durationMillis > endMillis){
            // Example: with a duration of 30 minutes and the end time 20 minutes away,
            // finalDuration is 1,200,000 ms instead of 1,800,000.
            finalDuration = endMillis - nowMillis;
        }else {
            finalDuration = durationMillis;
        }

        Intent timerService = new Intent(this, TimerService.class);
        // Sent in milliseconds under the "duration" key.
        timerService.putExtra("duration", finalDuration);
        startService(timerService);
    }


    public void onClickTdyexm_4Done(View view) {

        new AlertDialog.Builder(TodayExam_4.this)
                .setTitle("Submit")
                .setMessage("Are you sure want to submit this exam ?")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        sendDataToSummaryPage();

                    }
                }).show();

    }

    private void sendDataToSummaryPage() {
        // The network is checked first. When offline, nothing is marked as submitted, so the user
        // can dismiss with Ok and submit again.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!examSubmitted) {
                // Set before Practice_3 starts, so a second call, such as a timeout tick after a
                // manual submit, skips straight to finish.
                examSubmitted = true;
                // The full duration in seconds minus the remaining seconds. Example: 30 minutes
                // with 600,000 ms left gives 1800 − 600 = 1200 seconds.
                seconds = TimeUnit.MINUTES.toSeconds(duration) - TimeUnit.MILLISECONDS.toSeconds(timeTaken);
                // Example: 20 questions, 15 attended and 12 correct give 5 missed and 3 wrong.
                missed_qs = total_ques - todayExam_4_adapter.attend_no;
                wrong_ans = todayExam_4_adapter.attend_no - todayExam_4_adapter.correct_ans;
                ArrayList<ResultData_Model> resultData_models = todayExam_4_adapter.getResultData_models();

                // send data to practice summery page
                Intent intent = new Intent(TodayExam_4.this, Practice_3.class);
                // Practice_3 reads "seconds" as an int.
                intent.putExtra("seconds", (int) seconds);
                intent.putExtra("attend", todayExam_4_adapter.attend_no);
                intent.putExtra("correct_ans", todayExam_4_adapter.getCorrect_ans());
                intent.putExtra("missed", missed_qs);
                intent.putExtra("wrong", wrong_ans);
                intent.putExtra("rank", practiceSummeryResult.getRank());
                intent.putExtra("avg_time", practiceSummeryResult.getAvg_time());
                intent.putExtra("yourScore", practiceSummeryResult.getScore());
                intent.putExtra("performance", practiceSummeryResponse.getResult_status());
                intent.putExtra("result", resultData_models);
                intent.putExtra("today_exam_id", exam_id); // today exam id ( which is passed previous page)
                intent.putExtra("type", examType);
                intent.putExtra("isToday", true);

                mProgressBar.invalidate();
                startActivity(intent);
            }
            // Runs even when the exam is already submitted, so repeated submits just close the
            // screen. Finishing leads to onDestroy, which stops TimerService.
            finish();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(TodayExam_4.this)
                    .setTitle("Submission failed")
                    .setMessage("Check your internet connection and resubmit exam")
                    .setPositiveButton("Ok", null)
                    .setNegativeButton("Exit without submission", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                            try {
                                // Stopping the service ends the countdown before the screen closes
                                // without a result.
                                Intent timerIntent = new Intent(TodayExam_4.this, TimerService.class);
                                stopService(timerIntent);
                            } catch (Exception e) {
                                Log.e("exception", e.toString());
                            }

                            finish();

                        }
                    }).show();

        }


    }


    /**
     * Same confirmation as onBackPressed; confirming submits the exam rather than discarding it.
     */
    public void onClickTodayExam_3(View view) {

        new AlertDialog.Builder(TodayExam_4.this)
                .setTitle("QUIT EXAM")
                .setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit & Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        sendDataToSummaryPage();

                    }
                }).show();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so back cannot close the screen directly and leaves
        // only through submission.
        new AlertDialog.Builder(TodayExam_4.this)
                .setTitle("QUIT EXAM")
                .setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit & Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        sendDataToSummaryPage();

                    }
                }).show();

    }

    @Override
    public void onTodayExamSuccess(List<TExamQuestResult> list, TExamQuestResponse response) {

        // A null list is treated as a missing exam and leads to PageNotFound.
        if (list != null) {
            // set data to RecView
            todayExam_4_adapter.setListData((ArrayList<TExamQuestResult>) list, exam_id);
            // startCounter runs only once the questions are loaded into the adapter.
            startCounter();
        } else {
            // go to page not found page
            finish();
            // finish only schedules the close, so PageNotFound still launches after it.
            Intent intent = new Intent(TodayExam_4.this, PageNotFound.class);
            startActivity(intent);
        }

        // Runs in both branches, so the loading spinner is hidden either way.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onTodayExamFailure(String s) {
        // Closes the exam and shows ConnectionFail. No timer is running yet, because startCounter
        // is called only on success.
        finish();
        Intent intent = new Intent(TodayExam_4.this, ConnectionFail.class);
        startActivity(intent);
    }

    @Override
    public void onTodayExamSubmit(TodayExamResult todayExamResult) {


    }


    @Override
    public void onResume() {
        super.onResume();


        // On this path the receiver is not registered; the exam is submitted at once instead.
        if (timerFinishedInBg) {
            // No time is left, whatever the last broadcast seen said.
            timeTaken = 0;
            sendDataToSummaryPage();
        }else {
            // RECEIVER_NOT_EXPORTED means other apps cannot send broadcasts to this receiver.
            ContextCompat.registerReceiver(this, countdownReceiver, new IntentFilter(TimerService.COUNTDOWN_BR),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example after onResume took the immediate-submit branch.
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {
            // Receiver was not registered
        }
    }

    @Override
    public void onStop() {
        try {
            // The receiver has usually been unregistered already by onPause, so the exception here
            // is expected and ignored.
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {
            // Receiver was probably already stopped in onPause()
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stop the timer service so it does not keep running in the background
        Intent timerIntent = new Intent(this, TimerService.class);
        stopService(timerIntent);
        super.onDestroy();
    }

    private void updateGUI(Intent intent) {
        if(hasFinished)
            return;

        // Broadcasts without extras are ignored and do not advance secondsElapsed.
        if (intent.getExtras() != null) {
            // Remaining time in milliseconds. A missing value reads as 0, which the check below
            // treats as timed out.
            long millisUntilFinished = intent.getLongExtra("countdown", 0);
            secondsElapsed++;
            // The count of broadcasts is treated as elapsed seconds. Example: a duration of 30
            // gives 1800 s, so after 900 broadcasts the bar shows 50.
            mProgressBar.setProgress((int) (secondsElapsed * 100 / TimeUnit.MINUTES.toSeconds(duration)));
            // Example: 3,725,000 ms is shown as "01 h: 02 m: 5 s".
            timerTV.setText(String.format(Locale.getDefault(), "%02d h: %02d m: %d s",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
            timeTaken = millisUntilFinished;

            // The last tick is drawn first and then replaced by the timeout text.
            if(millisUntilFinished <= 0) {
                hasFinished = true;
                secondsElapsed++;
                mProgressBar.setProgress(100);
                timerTV.setText("Time Out...!");
                timerTV.setTextColor(Color.RED);
                timerTV.setTextSize(13);
                // hasFinished is set before this call, so later ticks return early and the timeout
                // submits only once.
                sendDataToSummaryPage();
            }
        }
    }

}
