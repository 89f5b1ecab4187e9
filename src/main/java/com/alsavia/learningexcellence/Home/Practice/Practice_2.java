/*
 * Runs a timed practice exam. onCreate shows a spinner, attaches an empty Practice_2_Adapter and
 * asks PracticeExamPresenter for the questions of the stored course id. onPracticeExamSuccess
 * fills the adapter and starts TimerService, whose COUNTDOWN_BR broadcasts reach updateGUI only
 * while the screen is resumed. Every way out (back press, quit button, done button, time out, or
 * the static timerFinishedInBg flag seen in onResume) goes through sendDataToSummaryPage. That
 * method reads the adapter's attend_no, correct_ans and per-question records and forwards them to
 * Practice_3, at most once per activity instance.
 */
package com.alsavia.learningexcellence.Home.Practice;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.TodayExam.TimerService;
import com.alsavia.learningexcellence.Model.PracticeResult;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.PracticeSummeryResult;
import com.alsavia.learningexcellence.NetworkUtil;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Practice_2 extends AppCompatActivity implements PracticeExamPresenter.PracticeExamInterface {

    int level;
    //methods
    PracticeExamPresenter practiceExamPresenter;
    Practice_2_Adapter practice_2_adapter;

    //data
    //--summery part--
    PracticeSummeryResult practiceSummeryResult;
    PracticeSummeryResponse practiceSummeryResponse;
    int rank;
    float avg_time;
    float yourScore;
    int performance;
    long timeTaken;
    /**
     * Filled only at submission, from the adapter's counts.
     */
    int missed_qs, wrong_ans;
    PracticeResult practiceResult;
    /**
     * Counts countdown broadcasts received while resumed, not wall-clock time; it is sent to
     * Practice_3 as "seconds".
     */
    int secondsElapsed = 0;
    //--------timer--
    int duration = 75;
    /**
     * Set on time out so that later broadcasts no longer update the screen or submit again.
     */
    boolean hasFinished = false;
    /**
     * Guards against starting Practice_3 twice when several exit paths fire, e.g. a time out while
     * a quit dialog is open.
     */
    boolean examSubmitted = false;
    String examId;
    CircularProgressBar circularProgressBar;
    ProgressBar mProgressBar;

    TextView timerTV;
    /**
     * Static, so it outlives this instance; when it is true at onResume the exam is submitted
     * instead of listening for ticks.
     */
    public static boolean timerFinishedInBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_2);
        //--------timer--
        hasFinished = false;
        // Reset here because a new instance must not inherit a finished or submitted state, in
        // particular the static flag.
        examSubmitted = false;
        timerFinishedInBg = false;

        //---------
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Defaults to 5 when the caller passes no level.
        level = intent.getIntExtra("level", 5);
        practiceExamPresenter = new PracticeExamPresenter();
        SharedPreferences pref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // 0 when no user id was saved; the adapter copies it into every result record.
        int userId = pref.getInt("user_id", 0);

        // An empty list lets the RecyclerView have an adapter before the questions arrive.
        practice_2_adapter = new Practice_2_Adapter(new ArrayList<PracticeResult>(), userId);
        practiceSummeryResult = new PracticeSummeryResult();
        practiceSummeryResponse = new PracticeSummeryResponse();
        // These copy whatever defaults the freshly constructed models hold.
        rank = practiceSummeryResult.getRank();
        avg_time = practiceSummeryResult.getAvg_time();
        yourScore = practiceSummeryResult.getScore();
        performance = practiceSummeryResponse.getResult_status();
        practiceResult = new PracticeResult();

        //-------------------------------------
        mProgressBar = findViewById(R.id.progressbar_timer);
        timerTV = findViewById(R.id.timerTV);
        // FLAG_SECURE: block screenshots of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //-------------------------------------

        RecyclerView recyclerView = findViewById(R.id.practiceRV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(practice_2_adapter);

        SharedPreferences coursePref = getSharedPreferences("laksya_course_id", Context.MODE_PRIVATE);
        // 0 when no course was saved; the answer comes back through onPracticeExamSuccess or
        // onPracticeExamFailure.
        int courseId = coursePref.getInt("course_id", 0);
        practiceExamPresenter.practiceExam(this, courseId);
    }
    //----------------------------------Timer-------------------------------------

    private void startCounter() {
        // Only called once questions are loaded, so the countdown starts together with the list.
        Intent start = new Intent(this, TimerService.class);
        // 75 minutes is 4,500,000 ms. The same duration field drives the progress bar.
        long durationMillis = TimeUnit.MINUTES.toMillis(duration);
        start.putExtra("duration", durationMillis);
        startService(start);
    }

    //-------------------------------------------------------------------------------------

    public void onClickPractice(View view) {
        new AlertDialog.Builder(this)
                .setTitle("QUIT EXAM")
                .setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit & Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendDataToSummaryPage();
                    }
                })
                .show();
    }

    private void sendDataToSummaryPage() {
        //stop timer
        if (NetworkUtil.isNetworkAvailable(this)) {
            try {
                // Stopping the service ends the broadcasts, so updateGUI cannot trigger another
                // submission.
                stopService(new Intent(this, TimerService.class));
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
        // finish() below still runs on a repeated call, so every call that finds a network closes
        // this screen.
        if (!examSubmitted) {
            examSubmitted = true;
            // For example, 22 questions with 20 attended gives 2 missed. With 15 of those 20
            // correct, wrong is 5.
            missed_qs = practice_2_adapter.getItemCount() - practice_2_adapter.attend_no;
            wrong_ans = practice_2_adapter.attend_no - practice_2_adapter.correct_ans;
            ArrayList<ResultData_Model> resultData_model = practice_2_adapter.getResultData_models();
            Intent intent = new Intent(this, Practice_3.class);
            // For example, 90 broadcasts received gives "seconds" 90.
            intent.putExtra("seconds", secondsElapsed);
            intent.putExtra("attend", practice_2_adapter.attend_no);
            intent.putExtra("correct_ans", practice_2_adapter.getCorrect_ans());
            intent.putExtra("missed", missed_qs);
            intent.putExtra("wrong", wrong_ans);

            // These four values come from the empty summary objects created in onCreate.
            intent.putExtra("rank", practiceSummeryResult.getRank());
            intent.putExtra("avg_time", practiceSummeryResult.getAvg_time());
            intent.putExtra("yourScore", practiceSummeryResult.getScore());
            intent.putExtra("performance", practiceSummeryResponse.getResult_status());
            // Passes the adapter's live record list, one entry per question.
            intent.putExtra("result", resultData_model);
            // Null if the questions never arrived.
            intent.putExtra("exam_id", examId);
            mProgressBar.invalidate();
            startActivity(intent);
        }
        finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Submission failed")
                    .setMessage("Check your internet connection and resubmit exam")
                    .setPositiveButton("Ok", null)
                    .setNegativeButton("Exit without submission", new DialogInterface.OnClickListener() {
                        // Stops the countdown before closing so no stale broadcasts remain.
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                stopService(new Intent(Practice_2.this, TimerService.class));
                            } catch (Exception e) {
                                Log.e("exception", e.toString());
                            }
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onPracticeExamSubmit(PracticeSummeryResult practiceSummeryResult, PracticeSummeryResponse practiceSummeryResponse) {
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("QUIT EXAM")
                .setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit & Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendDataToSummaryPage();

                    }
                })
                .show();
    }

    public void onClickPractice_2Done(View view) {
        new AlertDialog.Builder(this)
                .setTitle("Submit")
                .setMessage("Are you sure want to submit this exam ?")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendDataToSummaryPage();
                    }
                })
                .show();

    }

    @Override
    public void onPracticeExamSuccess(List<PracticeResult> practiceResults, String exam_id) {
        // A null list sends the user to PageNotFound; the spinner is hidden on both paths.
        if (practiceResults != null) {
            examId = exam_id;
            // The cast needs the presenter to deliver an ArrayList.
            practice_2_adapter.setListData((ArrayList<PracticeResult>) practiceResults, exam_id);
            startCounter();
        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPracticeExamFailure(String message) {
        // The message is not shown; the user is sent to ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering only while resumed means ticks sent in the background are not seen and
        // secondsElapsed does not advance then.
        if (timerFinishedInBg) {
            sendDataToSummaryPage();
        } else {
            registerReceiver(br, new IntentFilter(TimerService.COUNTDOWN_BR));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Throws when the receiver is not registered, e.g. when onResume submitted instead of
            // registering; the empty catch absorbs that.
            unregisterReceiver(br);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        try {
            // A second unregister after onPause normally throws and is ignored.
            unregisterReceiver(br);
        } catch (Exception e) {
            // Receiver was probably already stopped in onPause()
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown and the adapter's seconds counter whenever the activity is destroyed.
        stopService(new Intent(this, TimerService.class));
        practice_2_adapter.cancelTimer();
        super.onDestroy();
    }


    /**
     * Forwards every countdown broadcast to updateGUI on the main thread.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };


    private void updateGUI(Intent intent) {
        if (!hasFinished) {
            // Broadcasts without extras are ignored; one with extras but no "countdown" reads 0
            // and counts as time out.
            if (intent.getExtras() != null) {
                long millisUntilFinished = intent.getLongExtra("countdown", 0);
                secondsElapsed++;
                // Percentage of the whole exam: after 450 broadcasts, 450 * 100 / 4500 = 10.
                mProgressBar.setProgress((int) (secondsElapsed * 100 / (TimeUnit.MINUTES.toSeconds(duration))));
                // For example, 125000 ms left shows "02 m: 5 s".
                timerTV.setText(String.format(Locale.getDefault(), "%02d m: %d s",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                timeTaken = millisUntilFinished;

                // Zero or below ends the exam once, since hasFinished blocks later broadcasts.
                if (millisUntilFinished <= 0) {
                    hasFinished = true;
                    secondsElapsed++;
                    mProgressBar.setProgress(100);
                    timerTV.setText("Time Out...!");
                    timerTV.setTextColor(Color.RED);
                    timerTV.setTextSize(13);
                    sendDataToSummaryPage();
                }
            }
        }
    }
}
