/*
 * Runs a timed multiple-choice practice screen. It reads the question source and its filters from
 * the launching Intent, asks LearningModePresenter for one page of questions at a time, and shows
 * them one by one. The presenter answers through onPqQuestionSuccess or onPqQuestionFailure, which
 * append to questionsResults and call displayQuestion; stepping past the end of the list requests
 * the next page or closes the screen. Each question gets a countdown of avgTime seconds, and
 * tapping an option stops it, colours the choice and the correct answer, and schedules an advance
 * 10 seconds later. cancelTimer runs before every manual move so the countdown and a pending
 * advance cannot fire on the next question.
 */
package com.alsavia.learningexcellence.Home.LearningMode;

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

import androidx.appcompat.app.AppCompatActivity;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.PqOptions;
import com.alsavia.learningexcellence.Model.Pq_Questions_Response;
import com.alsavia.learningexcellence.Model.Pq_Questions_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LearningMode extends AppCompatActivity implements LearningModePresenter.PqQuestionInterface {
    private TextView timerTV, question, option1, option2, option3, option4;
    private ProgressBar timeProgress;
    private CircularProgressBar circularProgressBar;
    /**
     * Filters read from the Intent in onCreate, each defaulting to 0 when absent; type picks which
     * presenter request getQuestions makes.
     */
    private int sub_id, cls, status, level, type;
    /**
     * String filters for the past-question requests; getStringExtra leaves them null when the
     * extra is absent.
     */
    private String pqdist_id, pqexam_id, pqyear_id, subject;
    /**
     * currentPosition indexes questionsResults and can equal its size while the next page loads;
     * page is the page number sent with each request, starting at 0.
     */
    private int currentPosition = 0, page = 0;
    private ArrayList<Pq_Questions_Result> questionsResults;
    private Pq_Questions_Result currentQuestion;
    /**
     * Seconds allowed per question; it sets the countdown length and is the divisor for the
     * progress percentage.
     */
    private int avgTime = 30;
    CountDownTimer mCountDownTimer;
    /**
     * isLastPage is set once a short page arrives; hasPageTurned is set by Next or Previous so an
     * advance scheduled after an answer does not move on a second time.
     */
    private boolean isLastPage = false, hasPageTurned = false;
    int userId;

    /**
     * Created in onCreate on the main thread, so delayed advances run there and may touch views.
     */
    Handler handler;

    /**
     * Values of the type extra; each selects one presenter call in getQuestions.
     */
    public static final int TYPE_LEARN_SCERT = 2, TYPE_LEARN_PQ = 3, TYPE_LEARN_PQ_SUB = 4, TYPE_LEARN_QA = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_mode);
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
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
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // userId stays 0 when no id has been stored under this key.
        userId = sharedPreferences.getInt("user_id", 0);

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

        // One timer instance serves every question: displayQuestion restarts it and cancelTimer
        // stops it, with a tick each second.
        mCountDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(avgTime), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerTV.setText(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Remaining whole seconds as a percentage of avgTime; toSeconds truncates,
                    // e.g. 14 600 ms left gives 14 * 100 / 30 = 46.
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / (avgTime), true);
                } else {
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / (avgTime));
                }
            }

            @Override
            public void onFinish() {
                timerTV.setText("");
                // Time ran out without an answer, so the screen moves on; on the last loaded
                // question this starts the next page request or finishes.
                showNextQuestion();
            }
        };

        // The first page loads before anything is shown; the options stay disabled until it
        // arrives.
        getQuestions();
    }

    private void getQuestions() {

        SharedPreferences sharedPreferences = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // course_id is only sent for TYPE_LEARN_PQ and is 0 when never stored.
        int course_id = sharedPreferences.getInt("course_id", 0);
        Log.e("TAG", "onCourseSelect: course_id: " + course_id);


        circularProgressBar.setVisibility(View.VISIBLE);
        // onPqQuestionSuccess re-enables the options once a non-empty page arrives.
        enableUI(false);
        // The request is asynchronous and its result comes back through onPqQuestionSuccess or
        // onPqQuestionFailure; a type outside the four constants sends no request.
        if (type == TYPE_LEARN_PQ) {
            new LearningModePresenter().getPqQuestions(this, pqexam_id, pqyear_id, pqdist_id, page, userId, course_id);
        }else if (type == TYPE_LEARN_PQ_SUB) {
            new LearningModePresenter().getPqSubQuestions(this, pqexam_id, pqyear_id, pqdist_id, subject, page, userId);
        } else if (type == TYPE_LEARN_QA) {
            new LearningModePresenter().getQnAns(this, sub_id, level, page);
        } else if (type == TYPE_LEARN_SCERT) {
            new LearningModePresenter().getSCERT(this, sub_id, cls, page, status);
        }
    }

    private void displayQuestion() {
        // currentPosition reaches the list size when the learner steps past the last loaded
        // question; that case loads more instead of showing.
        if (questionsResults.size() > currentPosition) {
            timerTV.setText(String.valueOf(avgTime));
            timeProgress.setProgress(100);
            // The countdown restarts from the full avgTime each time a question is shown,
            // including when Previous returns to one already answered.
            mCountDownTimer.start();
            currentQuestion = questionsResults.get(currentPosition);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Question and options are HTML from the server; the mode flag overload exists
                // only from API 24, hence the version check.
                question.setText(Html.fromHtml(currentQuestion.getQuestion(), Html.FROM_HTML_MODE_COMPACT));

                option1.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption1(), Html.FROM_HTML_MODE_COMPACT));
                option2.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption2(), Html.FROM_HTML_MODE_COMPACT));
                option3.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption3(), Html.FROM_HTML_MODE_COMPACT));
                option4.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption4(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                question.setText(Html.fromHtml(currentQuestion.getQuestion()));
                option1.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption1()));
                option2.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption2()));
                option3.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption3()));
                option4.setText(Html.fromHtml(currentQuestion.getPqOptions().getOption4()));
            }

        } else {
            if (!isLastPage) {
                // page is advanced before the request; onPqQuestionFailure steps it back so a
                // retry asks for the same page.
                page += 1;
                getQuestions();
            } else {
                // No more pages, so the session ends by closing the screen.
                finish();
            }
        }
    }

    /**
     * Leaves the coloured answer visible for 10 seconds; cancelTimer drops the Runnable, and it
     * does nothing if Next or Previous set hasPageTurned meanwhile.
     */
    private void showNextQuestionWithDelay() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hasPageTurned) {
                        showNextQuestion();
                    }
                }
            }, 10 * 1000);
        }
    }

    private void showNextQuestion() {
        // Going one past the loaded list makes displayQuestion request the next page or finish.
        currentPosition++;
        showQuestion();
    }

    private void showPrevQuestion() {
        // Stops at the first question; no earlier page is ever fetched.
        if (currentPosition > 0) {
            currentPosition--;
            showQuestion();
        }
    }

    private void showQuestion() {
        // Clears the green or red marking left by the previous answer before the new question
        // appears.
        option1.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option2.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option3.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        option4.setBackgroundResource(R.drawable.rounded_corner_white_bg);

        option1.setTextColor(getResources().getColor(R.color.black));
        option2.setTextColor(getResources().getColor(R.color.black));
        option3.setTextColor(getResources().getColor(R.color.black));
        option4.setTextColor(getResources().getColor(R.color.black));

        displayQuestion();
        // Options stay disabled while the next page loads; its arrival enables them.
        enableUI(questionsResults.size() > currentPosition);
    }

    /**
     * Shared by all four option views: it locks the options, stops the countdown and any pending
     * advance, marks the choice, then schedules the delayed advance.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            enableUI(false);
            cancelTimer();
            // Cleared so the advance scheduled below is not skipped because of an earlier Next or
            // Previous.
            hasPageTurned = false;
            switch (view.getId()) {
                case R.id.option1:
                    // checkAnswer runs first and may paint the correct option green; this line
                    // then paints the tapped option green or red.
                    option1.setBackgroundResource(checkAnswer(currentQuestion.getPqOptions().getOption1()) ? R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option1.setTextColor(getResources().getColor(R.color.white));
                    showNextQuestionWithDelay();
                    break;
                case R.id.option2:
                    option2.setBackgroundResource(checkAnswer(currentQuestion.getPqOptions().getOption2()) ? R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option2.setTextColor(getResources().getColor(R.color.white));
                    showNextQuestionWithDelay();
                    break;
                case R.id.option3:
                    option3.setBackgroundResource(checkAnswer(currentQuestion.getPqOptions().getOption3()) ? R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option3.setTextColor(getResources().getColor(R.color.white));
                    showNextQuestionWithDelay();
                    break;
                case R.id.option4:
                    option4.setBackgroundResource(checkAnswer(currentQuestion.getPqOptions().getOption4()) ? R.drawable.rounded_big_corner_green_bg : R.drawable.rounded_corner_red_bg);
                    option4.setTextColor(getResources().getColor(R.color.white));
                    showNextQuestionWithDelay();
                    break;
            }
        }
    };

    /**
     * Compares the option text with the answer text exactly, so a match needs the answer field to
     * repeat an option's text; on a mismatch it also highlights the first option whose text equals
     * the answer, and none if no option does.
     */
    private boolean checkAnswer(String option) {
        if (currentQuestion.getAnswer().equals(option)) {
            return true;
        } else {
            //show correct answers
            PqOptions pqOptions = currentQuestion.getPqOptions();
            if (pqOptions.getOption1().equals(currentQuestion.getAnswer())) {
                // setBackgroundColor replaces the rounded drawable with a flat colour;
                // showQuestion restores the drawable for the next question.
                option1.setBackgroundColor(getResources().getColor(R.color.scert_green));
                option1.setTextColor(getResources().getColor(R.color.white));
            } else if (pqOptions.getOption2().equals(currentQuestion.getAnswer())) {
                option2.setBackgroundColor(getResources().getColor(R.color.scert_green));
                option2.setTextColor(getResources().getColor(R.color.white));
            } else if (pqOptions.getOption3().equals(currentQuestion.getAnswer())) {
                option3.setBackgroundColor(getResources().getColor(R.color.scert_green));
                option3.setTextColor(getResources().getColor(R.color.white));
            } else if (pqOptions.getOption4().equals(currentQuestion.getAnswer())) {
                option4.setBackgroundColor(getResources().getColor(R.color.scert_green));
                option4.setTextColor(getResources().getColor(R.color.white));
            }

            return false;
        }
    }

    /**
     * Only the four option views are toggled, together.
     */
    private void enableUI(boolean isClickable) {
        option1.setEnabled(isClickable);
        option2.setEnabled(isClickable);
        option3.setEnabled(isClickable);
        option4.setEnabled(isClickable);
    }

    @Override
    public void onPqQuestionSuccess(List<Pq_Questions_Result> pq_questions_results, Pq_Questions_Response pq_questions_response) {
        circularProgressBar.setVisibility(View.GONE);
        // A null list counts as no data, an empty list ends the session, and otherwise the page is
        // appended.
        if (pq_questions_results != null) {
            if (pq_questions_results.size() > 0) {
                // A page shorter than 20 is taken as the final one: 20 results leave isLastPage
                // false so stepping past them requests page + 1, while 7 results end the session
                // after the seventh.
                if (pq_questions_results.size() < 20) {
                    isLastPage = true;
                }
                enableUI(true);

                // Appending keeps earlier pages, so Previous can step back across a page boundary,
                // and currentPosition now points at the first new question.
                questionsResults.addAll(pq_questions_results);
                displayQuestion();
            } else {
                cancelTimer();
                finish();
            }
        } else {
            cancelTimer();
            // Both branches close the screen; PageNotFound opens only when nothing was ever
            // loaded.
            if (questionsResults.size() > 0) {
                finish();
            } else {
                finish();
                startActivity(new Intent(LearningMode.this, PageNotFound.class));
            }
        }
    }

    @Override
    public void onPqQuestionFailure(String message) {
        // The message text is not shown; with questions already loaded the learner stays and sees
        // a toast, otherwise ConnectionFail replaces the screen.
        circularProgressBar.setVisibility(View.GONE);
        cancelTimer();
        if (questionsResults.size() > 0) {
            if (page > 0) {
                // Undoes the increment made in displayQuestion, so the next Next tap requests the
                // same page again.
                page--;
            }
            Toast.makeText(LearningMode.this, "Couldn't load data", Toast.LENGTH_SHORT).show();
        } else {
            finish();
            startActivity(new Intent(LearningMode.this, ConnectionFail.class));
        }
    }

    public void onClickBack(View view) {
        // Bound from the layout's onClick; onDestroy then stops the countdown and any pending
        // advance.
        finish();
    }

    /**
     * Next and Previous do nothing until at least one question has loaded. Next does nothing while
     * a page loads, and after a failed fetch asks for that page again without moving on.
     */
    public void onNextClick(View view) {
        cancelTimer();
        if (questionsResults.size() > currentPosition) {
            // Marks a manual move so a delayed advance already scheduled does nothing.
            hasPageTurned = true;
            showNextQuestion();
        } else if (questionsResults.size() > 0 && circularProgressBar.getVisibility() != View.VISIBLE) {
            // The position already sits past the list after a failed load; displayQuestion
            // increments page again and re-requests it.
            displayQuestion();
        }
    }

    public void onPreviousClick(View view) {
        cancelTimer();
        if (questionsResults.size() > 0) {
            hasPageTurned = true;
            showPrevQuestion();
        }
    }

    /**
     * Stops both ways a question can advance by itself; removeCallbacksAndMessages(null) clears
     * everything queued on this handler.
     */
    private void cancelTimer() {
        mCountDownTimer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Back or the Back button closes the screen: the countdown and a pending advance stop.
        cancelTimer();
        super.onDestroy();
    }

}
