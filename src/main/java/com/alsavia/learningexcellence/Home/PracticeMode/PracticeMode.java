/*
 * Runs a timed multiple-choice practice session. It fetches questions page by page through
 * LearningModePresenter, choosing the request by the type extra. It shows one question at a time
 * with a 30-second countdown, scores each tap, and hands the tallies and per-question records to
 * Practice_3. Loaded pages pile up in questionsResults, and currentPosition walks across all of
 * them; past the end, displayQuestion asks for another page unless the last one came back short. A
 * tap records a result and schedules an advance after ten seconds. The countdown running out, or
 * Next, advances sooner, and an unanswered question is then recorded as skipped.
 */
package com.alsavia.learningexcellence.Home.PracticeMode;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Home.LearningMode.LearningMode;
import com.alsavia.learningexcellence.Home.LearningMode.LearningModePresenter;
import com.alsavia.learningexcellence.Home.Practice.Practice_3;
import com.alsavia.learningexcellence.Home.Practice.ResultData_Model;
import com.alsavia.learningexcellence.Home.TodayExam.TodayExam_5;
import com.alsavia.learningexcellence.Model.PqOptions;
import com.alsavia.learningexcellence.Model.Pq_Questions_Response;
import com.alsavia.learningexcellence.Model.Pq_Questions_Result;
import com.alsavia.learningexcellence.NetworkUtil;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PracticeMode extends AppCompatActivity implements LearningModePresenter.PqQuestionInterface {

    /**
     * Launch parameters read once from the intent in onCreate and passed unchanged to the
     * presenter requests and to every ResultData_Model.
     */
    private int sub_id, cls, status, level, type;
    private String pqdist_id, pqexam_id, pqyear_id, subject, examId;

    private TextView correctTV, wrongTV, skippedTV, scoreTV, timerTV, question, option1, option2, option3, option4;
    private ProgressBar timeProgress;
    private CircularProgressBar circularProgressBar;

    private Pq_Questions_Result currentQuestion;
    Handler handler;
    CountDownTimer mCountDownTimer;

    /**
     * Running tallies shown on screen and sent to Practice_3; each question adds to exactly one of
     * them.
     */
    int correct = 0, wrong = 0, skipped = 0;
    /**
     * answered is 2 until checkAnswer sets it to 1 for a right pick or 0 for a wrong one, and
     * displayQuestion puts it back to 2; showNextQuestion and finishExam treat 2 as skipped. page
     * is the zero-based page asked for next, and secondsElapsed sums the per-question seconds of
     * questions already left behind.
     */
    private int currentPosition = 0, page = 0, avgTime = 30,
            secondsElapsed = 0, secondsForCurrQn = 0, answered = 2;
    ArrayList<ResultData_Model> resultList;
    private String selectedOption;
    /**
     * isLastPage is set once a fetch returns fewer than 20 questions. hasPageTurned lets Next stop
     * the delayed advance queued after a tap from moving on a second time.
     */
    private boolean isLastPage = false, hasPageTurned = false;

    int userId;

    /**
     * Every question loaded so far, in order, across all pages; currentPosition indexes into this
     * whole list, not into one page.
     */
    private ArrayList<Pq_Questions_Result> questionsResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_mode);
        // FLAG_SECURE keeps the questions out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        sub_id = getIntent().getIntExtra("sub_id", 0);
        cls = getIntent().getIntExtra("cls", 0);
        status = getIntent().getIntExtra("status", 0);
        level = getIntent().getIntExtra("level", 0);
        type = getIntent().getIntExtra("type", 0);
        pqdist_id = getIntent().getStringExtra("pqdist_id");
        pqexam_id = getIntent().getStringExtra("pqexam_id");
        pqyear_id = getIntent().getStringExtra("pqyear_id");
        subject = getIntent().getStringExtra("subject");
        handler = new Handler();
        resultList = new ArrayList<>();
        selectedOption = "";

        // A missing user id falls back to 0, and that value is still sent with requests and
        // results.
        SharedPreferences sp = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", 0);

        correctTV = findViewById(R.id.correctTV);
        wrongTV = findViewById(R.id.wrongTV);
        skippedTV = findViewById(R.id.skippedTV);
        scoreTV = findViewById(R.id.scoreTV);
        timerTV = findViewById(R.id.timerTV);
        timeProgress = findViewById(R.id.timeProgress);
        circularProgressBar = findViewById(R.id.progress);

        question = findViewById(R.id.question);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);

        questionsResults = new ArrayList<>();

        option1.setOnClickListener(onClickListener);
        option2.setOnClickListener(onClickListener);
        option3.setOnClickListener(onClickListener);
        option4.setOnClickListener(onClickListener);

        // The countdown is built once here and restarted by displayQuestion for each question, so
        // it always runs for avgTime seconds regardless of how far the last one got.
        mCountDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(avgTime), 1000) {

            public void onTick(long millisUntilFinished) {
                //call when every 1sec

                timerTV.setText(String.format(Locale.getDefault(), "%d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));

                // Per-question time is counted in ticks rather than from wall-clock time, so it
                // grows by one each second the countdown runs and stops growing once the timer is
                // cancelled.
                secondsForCurrQn++;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Remaining seconds scaled to a percentage of avgTime; with 15000 ms left the
                    // bar shows 15 * 100 / 30 = 50.
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / avgTime, true);
                } else {
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / avgTime);
                }
            }

            // Time ran out with no pick; showNextQuestion sees answered still 2 and records the
            // question as skipped.
            public void onFinish() {
                timerTV.setText("");
                showNextQuestion();
            }

        };

        getQuestions();
    }

    /**
     * Shows the spinner and locks the options until onPqQuestionSuccess or onPqQuestionFailure
     * answers. If type matches none of the four branches, no request is sent and the spinner stays
     * up.
     */
    private void getQuestions() {
        // course_id comes from its own preference file and is passed only with the past-question
        // request.
        SharedPreferences sp = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = sp.getInt("course_id",0);
        Log.e("TAG", "onCourseSelect: course_id: "+course_id);
        circularProgressBar.setVisibility(View.VISIBLE);
        enableUI(false);
        if (type == LearningMode.TYPE_LEARN_PQ) {
            new LearningModePresenter().getPqQuestions(this, pqexam_id, pqyear_id, pqdist_id, page, userId,course_id);
        } else if (type == LearningMode.TYPE_LEARN_PQ_SUB) {
            new LearningModePresenter().getPqSubQuestions(this, pqexam_id, pqyear_id, pqdist_id, subject, page, userId);
        } else if (type == LearningMode.TYPE_LEARN_QA) {
            new LearningModePresenter().getQnAns(this, sub_id, level, page);
        } else if (type == LearningMode.TYPE_LEARN_SCERT) {
            new LearningModePresenter().getSCERT(this, sub_id, cls, page, status);
        }
    }

    /**
     * With a question at currentPosition, it resets the per-question state and starts the
     * countdown before filling the texts. Otherwise it moves on to fetching or finishing: with 20
     * loaded and currentPosition 20, page becomes 1 and the second page is requested.
     */
    private void displayQuestion() {
        if (questionsResults.size() > currentPosition) {
            timerTV.setText(String.valueOf(avgTime));
            answered = 2;
            secondsForCurrQn = 0;
            timeProgress.setProgress(100);
            mCountDownTimer.start();
            currentQuestion = questionsResults.get(currentPosition);
            // Question and option texts arrive as HTML; API 24 and up need the flag overload,
            // older versions the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                question.setText(Html.fromHtml(currentQuestion.getQuestion(),Html.FROM_HTML_MODE_COMPACT));
                option1.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption1(),Html.FROM_HTML_MODE_COMPACT));
                option2.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption2(),Html.FROM_HTML_MODE_COMPACT));
                option3.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption3(),Html.FROM_HTML_MODE_COMPACT));
                option4.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption4(),Html.FROM_HTML_MODE_COMPACT));
            } else {
                question.setText(Html.fromHtml(currentQuestion.getQuestion()));
                option1.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption1()));
                option2.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption2()));
                option3.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption3()));
                option4.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption4()));
            }
        } else {
            // A short page has already shown there is nothing more to fetch, so the session is
            // submitted instead.
            if (!isLastPage) {
                page++;
                getQuestions();
            } else {
                finishExam();
            }
        }
    }

    /**
     * One listener serves all four options and branches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Locking the options and cancelling the countdown first means a second tap or the
            // timer's onFinish cannot count this question again.
            enableUI(false);
            cancelTimer();
            // Cleared so that the advance queued by showNextQuestionWithDelay can still fire
            // unless Next is pressed afterwards.
            hasPageTurned = false;
            switch (view.getId()) {
                case R.id.option1:
                    selectedOption = currentQuestion.getPqOptions().getOption1();
                    option1.setBackgroundResource(checkAnswer(currentQuestion.getPqOptions().getOption1())
                            ? R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option1.setTextColor(getResources().getColor(R.color.white));
                    showNextQuestionWithDelay();
                    break;
                case R.id.option2:
                    selectedOption = currentQuestion.getPqOptions().getOption2();
                    option2.setBackgroundResource(checkAnswer(currentQuestion.getPqOptions().getOption2())
                            ? R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option2.setTextColor(getResources().getColor(R.color.white));
                    showNextQuestionWithDelay();
                    break;
                case R.id.option3:
                    selectedOption = currentQuestion.getPqOptions().getOption3();
                    option3.setBackgroundResource(checkAnswer(currentQuestion.getPqOptions().getOption3())
                            ? R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option3.setTextColor(getResources().getColor(R.color.white));
                    showNextQuestionWithDelay();
                    break;
                case R.id.option4:
                    selectedOption = currentQuestion.getPqOptions().getOption4();
                    option4.setBackgroundResource(checkAnswer(currentQuestion.getPqOptions().getOption4())
                            ? R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option4.setTextColor(getResources().getColor(R.color.white));
                    showNextQuestionWithDelay();
                    break;
            }
            // Runs after checkAnswer has already updated the tallies in the matching case above.
            setPracticeScoreValues();
        }
    };

    /**
     * Records the answered question right away, since answered is now 0 or 1 and showNextQuestion
     * will not record it again. It then leaves the marked options on screen for ten seconds before
     * moving on.
     */
    private void showNextQuestionWithDelay() {
        resultList.add(new ResultData_Model(currentQuestion.getId(), sub_id, currentQuestion.getTop_parent(),
                    secondsForCurrQn, answered, selectedOption, null,
                    type, currentQuestion.getQuestion_type(), userId, examId));
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Next may already have advanced; without this check a late callback would
                    // skip a whole question.
                    if (!hasPageTurned) {
                        showNextQuestion();
                    }
                }
            }, 10000);
        }
    }

    /**
     * Records the current question if it is still unanswered, folds its seconds into
     * secondsElapsed, and clears the option styling left by checkAnswer before showing the next
     * question. It must run at most once per question, because it increments currentPosition each
     * time.
     */
    private void showNextQuestion() {
        if (answered == 2) {
            skipped++;
            resultList.add(new ResultData_Model(currentQuestion.getId(), sub_id, currentQuestion.getTop_parent(),
                    secondsForCurrQn, answered, selectedOption, null,
                    type, currentQuestion.getQuestion_type(), userId, examId));
            setPracticeScoreValues();
        }
        secondsElapsed += secondsForCurrQn;
        secondsForCurrQn = 0;
        selectedOption  = "";
        currentPosition++;
        option1.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option2.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option3.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option4.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option1.setTextColor(getResources().getColor(R.color.black));
        option2.setTextColor(getResources().getColor(R.color.black));
        option3.setTextColor(getResources().getColor(R.color.black));
        option4.setTextColor(getResources().getColor(R.color.black));
        displayQuestion();
        // Options stay disabled while the next page loads or the exam ends; a page's arrival
        // enables them.
        enableUI(questionsResults.size() > currentPosition);
    }

    /**
     * Counts the pick as right or wrong by comparing option text with the answer text, and sets
     * answered to match, so it must be called only once per question. On a wrong pick it also
     * paints whichever option holds the answer text green, so the right one shows beside the red
     * pick.
     */
    private boolean checkAnswer(String option) {
        if (currentQuestion.getAnswer().equals(option)) {
            correct++;
            answered = 1;
            return true;
        } else {
            wrong++;
            answered = 0;
            PqOptions options = currentQuestion.getPqOptions();
            if (options.getOption1().equals(currentQuestion.getAnswer())) {
                option1.setBackgroundColor(getResources().getColor(R.color.scert_green));
                option1.setTextColor(getResources().getColor(R.color.white));
            } else if (options.getOption2().equals(currentQuestion.getAnswer())) {
                option2.setBackgroundColor(getResources().getColor(R.color.scert_green));
                option2.setTextColor(getResources().getColor(R.color.white));
            } else if (options.getOption3().equals(currentQuestion.getAnswer())) {
                option3.setBackgroundColor(getResources().getColor(R.color.scert_green));
                option3.setTextColor(getResources().getColor(R.color.white));
            } else if (options.getOption4().equals(currentQuestion.getAnswer())) {
                option4.setBackgroundColor(getResources().getColor(R.color.scert_green));
                option4.setTextColor(getResources().getColor(R.color.white));
            }
        }
        return false;
    }

    private void enableUI(boolean enable) {
        option1.setEnabled(enable);
        option2.setEnabled(enable);
        option3.setEnabled(enable);
        option4.setEnabled(enable);
    }

    /**
     * A page shorter than 20 marks the end. An empty page submits what has been answered so far. A
     * null list submits if anything was loaded and otherwise opens PageNotFound.
     */
    @Override
    public void onPqQuestionSuccess(List<Pq_Questions_Result> results, Pq_Questions_Response response) {
        circularProgressBar.setVisibility(View.GONE);
        if (results != null) {
            if (results.size() > 0) {
                // A page of 20 or more leaves more to fetch: 45 questions would come as 20, 20 and
                // 5, and only the third page sets isLastPage.
                if (results.size() < 20) {
                    isLastPage = true;
                }
                enableUI(true);
                // New questions are appended, so currentPosition still points at the first
                // question of this page after the earlier pages.
                questionsResults.addAll(results);
                displayQuestion();
            } else {
                finishExam();
            }
        } else {
            cancelTimer();
            if (questionsResults.size() > 0) {
                finishExam();
            } else {
                finish();
                startActivity(new Intent(this, PageNotFound.class));
            }
        }
    }

    /**
     * When questions are already loaded, page is stepped back so that Next, through
     * displayQuestion, asks for the same page again instead of skipping one. With nothing loaded
     * it leaves for ConnectionFail.
     */
    @Override
    public void onPqQuestionFailure(String errorMessage) {
        circularProgressBar.setVisibility(View.GONE);
        cancelTimer();
        if (questionsResults.size() > 0) {
            if (page > 0) {
                page--;
            }
            Toast.makeText(this, "Couldn't load data", Toast.LENGTH_SHORT).show();
        } else {
            finish();
            startActivity(new Intent(this, ConnectionFail.class));
        }
    }

    /**
     * Back, from the toolbar or the system, goes through the submit dialog rather than closing the
     * screen; choosing No leaves the session running.
     */
    public void onClickBack(View view) {
        onClickFinish(null);
    }

    @Override
    public void onBackPressed() {
        onClickFinish(null);
    }

    public void onNextClick(View view) {
        cancelTimer();
        // Next does nothing until questions have loaded, nor while a page loads. Past the loaded
        // questions, after a failed fetch or submission, it tries that again without moving on.
        // It also cuts short the 10-second pause after a pick.
        if (questionsResults.size() > currentPosition) {
            hasPageTurned = true;
            showNextQuestion();
        } else if (questionsResults.size() > 0 && circularProgressBar.getVisibility() != View.VISIBLE) {
            displayQuestion();
        }
    }

    /**
     * Stops the countdown and drops every pending runnable on the handler, including the delayed
     * advance queued after a tap.
     */
    private void cancelTimer() {
        mCountDownTimer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown and a pending advance must not run on a closed screen.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * The displayed score subtracts a third for each wrong answer; 7 correct and 3 wrong show 7 -
     * 1 = 6.00.
     */
    private void setPracticeScoreValues() {
        correctTV.setText(String.valueOf(correct));
        wrongTV.setText(String.valueOf(wrong));
        skippedTV.setText(String.valueOf(skipped));
        // each wrong answer costs a third of a mark
        float score = correct - (wrong / 3f);
        // This format uses the device's default locale, so the decimal separator can differ
        // between devices.
        scoreTV.setText(String.format("%.2f",score));
    }

    public void onClickFinish(View view) {
        new AlertDialog.Builder(this)
                .setTitle("SUBMIT EXAM")
                .setMessage("Do you want to submit this exam?")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishExam();
                    }
                }).show();
    }

    /**
     * Submission needs a network connection. Without one, a dialog offers Ok, which keeps the
     * session and its countdown running, or exiting without sending anything.
     */
    private void finishExam() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            cancelTimer();
            // only the question still on screen is unrecorded
            if (answered == 2 && currentPosition < questionsResults.size()) {
                skipped++;
                resultList.add(new ResultData_Model(currentQuestion.getId(), sub_id, currentQuestion.getTop_parent(),
                        secondsForCurrQn, answered, selectedOption, null,
                        type, currentQuestion.getQuestion_type(), userId, examId));
            }
            // The time of the question on screen has not been added yet, because only
            // showNextQuestion adds it, so it is added here once before the total is sent.
            secondsElapsed += secondsForCurrQn;
            Intent intent = new Intent(this, Practice_3.class);
            intent.putExtra("seconds", secondsElapsed);
            // Attempted counts only answered questions, so attend plus missed gives the number of
            // questions seen.
            intent.putExtra("attend", wrong + correct);
            intent.putExtra("correct_ans", correct);
            intent.putExtra("missed", skipped);
            intent.putExtra("wrong", wrong);
            // Each record already holds the time, the outcome code and the selected text for one
            // question.
            intent.putExtra("result", resultList);
            // Past-question subject results are reported to Practice_3 as past-question practice.
            intent.putExtra("type", type == LearningMode.TYPE_LEARN_PQ_SUB ? TodayExam_5.TYPE_PQ_PRACTICE : type);
            startActivity(intent);
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Submission failed")
                    .setMessage("Check your internet connection and resubmit exam")
                    .setPositiveButton("Ok", null)
                    .setNegativeButton("Exit without submission", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelTimer();
                            finish();
                        }
                    }).show();
        }
    }

}
