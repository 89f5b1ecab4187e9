/*
 * Shows today's exam for the saved user and course, with a live countdown first to its start and
 * then to its end, above a list of exam entries. onCreate binds the views and calls loadData,
 * which asks TExamList_Presenter for the list; the answer comes back through onTEListSuccess or
 * onTEListFailure. For a nonzero exam id, a timer counts toward the start time, and its finish
 * hands over to onExamStarted. That method runs a second timer toward the end time and turns the
 * start button into a popup that opens TodayExam_4. A local broadcast with type 1 repeats the load
 * while the screen is resumed.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.TExamListResponse;
import com.alsavia.learningexcellence.Model.TExamListResult;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receives the exam list callbacks from TExamList_Presenter. The countDownTimer field holds
 * whichever of the two timers is running.
 */
public class TodayExam extends AppCompatActivity implements TExamList_Presenter.TExamListInteface {
    RecyclerView recyclerView;
    TodayExam_Adapter todayExam_adapter;
    TExamList_Presenter examListPresenter;
    TextView examName,date,countDown,seconds,startText;
    ProgressBar round;
    /**
     * Set in onTEListSuccess and read again in onExamStarted, so onExamStarted must not run before
     * an exam with a nonzero id has been loaded.
     */
    SimpleDateFormat formatter;
    CircularProgressBar circularProgressBar;
    /**
     * Read from preferences in onCreate and 0 when missing; loadData sends no request unless both
     * are nonzero.
     */
    private int user_id,institute_id;
    /**
     * Copied from the response on every load so the click listeners can put them into the exam
     * intent later.
     */
    int exam_id,total_ques,total_mark;
    /**
     * start is the main button, whose background, text and click listener are replaced each time
     * the exam state changes.
     */
    LinearLayout start,linearLayout1,pop_up;
    ProgressBar progressBar;
    PopupWindow popupWindow;
    ImageButton closePopupBtn;
    /**
     * The content layout of the most recent popup; it stays null until a popup has been opened,
     * which is why onStop checks it.
     */
    LinearLayout mLayout = null;
    // The countdown running now, to the start or to the end; cancelled on a reload and at destroy.
    CountDownTimer countDownTimer;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam);

        circularProgressBar= findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        // A missing id defaults to 0, and that makes loadData skip the request, leaving the
        // progress spinner on screen.
        SharedPreferences idPref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        user_id = idPref.getInt("user_id",0);
        institute_id = idPref.getInt("institute_id",0);
        linearLayout1 = findViewById(R.id.linearlayout1);

        date = findViewById(R.id.date);
        examName = findViewById(R.id.examName);
        countDown = findViewById(R.id.countDown);
        start = findViewById(R.id.start);
        startText = findViewById(R.id.startText);
        seconds = findViewById(R.id.seconds);
        round = findViewById(R.id.round);

        examListPresenter = new TExamList_Presenter();
        // The adapter starts empty and is filled through setListData when the list arrives.
        todayExam_adapter = new TodayExam_Adapter(new ArrayList<>(),this);

        recyclerView = findViewById(R.id.todayitemsRV);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(todayExam_adapter);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.lakshya_red));
        }
        getWindow().getDecorView().getSystemUiVisibility();
        // This runs last because the presenter callbacks write into the views bound above.
        loadData();
    }

    public void onClickHome(View view){finish();}

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the popup content when the activity leaves the screen.
        if(mLayout != null && mLayout.getVisibility()== View.VISIBLE){
            mLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTEListSuccess(List<TExamListResult> tExamListResults, TExamListResponse tExamListResponse) {
        // Stops the timer from an earlier load so that a reload does not leave two timers writing
        // to the same views.
        if (countDownTimer != null) countDownTimer.cancel();
        Log.e("TAG",  "onTEListSuccess: successrespo: "+ new Gson().toJson(tExamListResponse));
        // getTodayExamList() is read before the tExamListResults null check. The response must
        // carry that object even when there is no exam and the id is 0.
        exam_id = tExamListResponse.getTodayExamList().getId();
        total_ques = tExamListResponse.getTodayExamList().getTotal_ques();
        total_mark = tExamListResponse.getTodayExamList().getTotal_mark();

        Log.e("TAG",  "onTEListSuccess: total ques and mark: "+ tExamListResponse.getTodayExamList().getTotal_ques() + "  " + tExamListResponse.getTodayExamList());

        circularProgressBar.setVisibility(View.GONE);
        // A null list goes to PageNotFound, although the exam fields above have already been read
        // from the response.
        if(tExamListResults != null) {
            todayExam_adapter.setListData((ArrayList<TExamListResult>) tExamListResults);

            // An id of 0 means there is no exam: the button turns grey with a toast and no timer
            // is started.
            if (exam_id == 0) {
                countDown.setText("No Exam");
                date.setText("Wait for next exam");

                start.setBackgroundResource(R.drawable.todayexamgrey);

                start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(TodayExam.this, "No Exam at this time", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {

                examName.setText(tExamListResponse.getTodayExamList().getName());

                // Stored in the field because onExamStarted parses the end time with the same
                // pattern; non-lenient parsing rejects out-of-range fields instead of rolling them
                // over.
                formatter = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
                formatter.setLenient(false);
                String dateTime = tExamListResponse.getTodayExamList().getDateTime();
                // If parsing fails, startMillis stays 0, and a zero-length CountDownTimer calls
                // onFinish when started, so the screen goes straight to the started state.
                long startMillis = 0;
                try {
                    startMillis = formatter.parse(dateTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A one-element array, because the anonymous timer cannot reassign a captured
                // local.
                final long[] startTime = {System.currentTimeMillis()};
                // The timer length is an absolute epoch time, not a span, so it will not run out
                // within a session. The real end is the totalSecondsLeft <= 0 check, which calls
                // cancel and onFinish itself.
                countDownTimer = new CountDownTimer(startMillis, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // take away 'start' second
                        startTime[0] -= 1;


                        // compute time difference in seconds for display
                        long totalSecondsLeft = (millisUntilFinished - startTime[0]) / 1000;



                        // Splitting 5430 seconds gives 5430 % 86400 = 5430, then 5430 / 3600 = 1
                        // h, then 1830 / 60 = 30 m and 30 s, shown as "1h 30m " and "30s ". Days
                        // are only logged, so 90000 seconds shows as "1h 0m".
                        Log.d("daysLeft", String.format("%d", totalSecondsLeft / 86400));

                        Log.d("hoursLeft", String.format("%d", (totalSecondsLeft % 86400) / 3600));
                        String hoursLeft = String.format("%d", (totalSecondsLeft % 86400) / 3600);
                        Log.d("minutesLeft", String.format("%d", ((totalSecondsLeft % 86400) % 3600) / 60));
                        String minutesLeft = String.format("%d", ((totalSecondsLeft % 86400) % 3600) / 60);
                        Log.d("secondsLeft", String.format("%d", (((totalSecondsLeft % 86400) % 3600) % 60)));
                        String secondsLeft = String.format("%d", (((totalSecondsLeft % 86400) % 3600) % 60));


                        countDown.setText(hoursLeft +"h "+ minutesLeft+"m ");
                        seconds.setText(secondsLeft+"s ");


                        // cancel comes first so this timer stops ticking and cannot reach onFinish
                        // a second time.
                        if (totalSecondsLeft <= 0) {
                            cancel();
                            onFinish();
                        } else {
                            // The waiting state is applied again on every tick.
                            start.setBackgroundResource(R.drawable.todayexamgrey);

                            startText.setText("Exam not started yet");
                            start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {Toast.makeText(TodayExam.this, "Please wait till the exam starts...", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    public void onFinish() {

                        // onExamStarted replaces countDownTimer with the end-time timer. That
                        // timer's ticks come later through its handler, and its first tick
                        // overwrites the listener set below.
                        onExamStarted(tExamListResponse);
                        start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                View popUpView = inflater.inflate(R.layout.pop_up_exam,null);


                                closePopupBtn = popUpView.findViewById(R.id.popup_close);
                                pop_up = popUpView.findViewById(R.id.layoutPopUpExam);
                                pop_up.setVisibility(View.VISIBLE);
                                // This local start shadows the field; it is the start button
                                // inside the popup.
                                LinearLayout start = popUpView.findViewById(R.id.popup_start);

                                mLayout = popUpView.findViewById(R.id.layoutPopUpExam);

                                popupWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

                                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                popupWindow.dismiss();

                                start.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                             // The extras carry the id, the counts kept in fields,
                                             // the exam type and a fixed level of 5.
                                             Intent intent = new Intent(TodayExam.this, TodayExam_4.class);

                                             intent.putExtra("exam_id", exam_id);
                                             intent.putExtra("exam_type", TodayExam_5.TYPE_TODAY_EXAM);

                                             intent.putExtra("level", 5);
                                             intent.putExtra("total_ques",total_ques);
                                             intent.putExtra("total_mark",total_mark);
                                             Log.e("TAG",  "onClick: exam_id: "+exam_id);

                                             startActivity(intent);

                                    }
                                });
                            }
                        });
                    }
                };
                countDownTimer.start();

                // Converts the server date from year-month-day digits into day, short month name
                // and year. The caught NullPointerException covers a null date string.
                String dateStr = tExamListResponse.getTodayExamList().getDate();
                SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat postFormater = new SimpleDateFormat("dd MMM yyyy");
                Date dateObj = null;
                try {
                    dateObj = curFormater.parse(dateStr);
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }


                Log.e("TAG", "onTEListSuccess: date1: "+dateObj);

                // A missing or malformed date is shown as it came.
                String newDateStr = dateObj == null ? dateStr : postFormater.format(dateObj);
                date.setText(newDateStr);





            }
        }
        else {
            // Finishing before opening the error screen means Back does not return to this one.
            finish();
           startActivity(new Intent(TodayExam.this, PageNotFound.class));
        }

        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onTEListFailure(String message) {
        // The message is not used; every failure leads to the connection error screen.
        finish();
        startActivity(new Intent(TodayExam.this, ConnectionFail.class));
    }


    /**
     * Called from the start timer's onFinish. It counts down to getDateTime2, parsed with the
     * formatter field that onTEListSuccess set.
     */
    public void onExamStarted(TExamListResponse tExamListResponse){
        countDown.setText("0");

        String dateTime1 = tExamListResponse.getTodayExamList().getDateTime2();
        // If parsing fails, endMillis stays 0 and the timer finishes on start, which shows the "No
        // Exam" state.
        long endMillis = 0;
        try {
            endMillis = formatter.parse(dateTime1).getTime();
        } catch (ParseException e) {
            e.printStackTrace();

        }

        final long[] startTime = {System.currentTimeMillis()};
        countDownTimer = new CountDownTimer(endMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // take away 'start' second
                startTime[0] -= 1;

                // Same arithmetic as the start timer, here giving the seconds left until the end
                // time.
                long totalSecondsLeft = (millisUntilFinished - startTime[0]) / 1000;

                Log.d("daysLeft", String.format("%d", totalSecondsLeft / 86400));

                Log.d("hoursLeft", String.format("%d", (totalSecondsLeft % 86400) / 3600));
                String hoursLeft = String.format("%d", (totalSecondsLeft % 86400) / 3600);
                Log.d("minutesLeft", String.format("%d", ((totalSecondsLeft % 86400) % 3600) / 60));
                String minutesLeft = String.format("%d", ((totalSecondsLeft % 86400) % 3600) / 60);
                Log.d("secondsLeft", String.format("%d", (((totalSecondsLeft % 86400) % 3600) % 60)));
                String secondsLeft = String.format("%d", (((totalSecondsLeft % 86400) % 3600) % 60));


                countDown.setText(hoursLeft +"h "+ minutesLeft+"m ");
                seconds.setText(secondsLeft+"s ");

                // A new blink, alpha 0 to 1 over 500 ms reversing without end, is started on both
                // labels every tick. onFinish clears it.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(0);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                countDown.startAnimation(anim);
                seconds.startAnimation(anim);


                // onFinish calls cancel itself, so the timer stops there.
                if (totalSecondsLeft <= 0) {
                    onFinish();
                } else {
                    // While the exam is running, each tick sets the green button, the ongoing
                    // circle and the popup listener again.
                    start.setBackgroundResource(R.drawable.todayexamgreen);
                    round.setBackgroundResource(R.drawable.circle_exam_ongoing);
                    Log.e("here", "onTick: " );

                    startText.setText("Start Exam");
                    start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View popUpView = inflater.inflate(R.layout.pop_up_exam,null);


                            closePopupBtn = popUpView.findViewById(R.id.popup_close);
                            pop_up = popUpView.findViewById(R.id.layoutPopUpExam);
                            pop_up.setVisibility(View.VISIBLE);
                            // Shadows the field start; this is the popup's button.
                            LinearLayout start = popUpView.findViewById(R.id.popup_start);

                            mLayout = popUpView.findViewById(R.id.layoutPopUpExam);

                            popupWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                            popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

                            closePopupBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();}
                            });

                            start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // cancel here belongs to the enclosing end-time timer,
                                    // stopping it before the activity finishes.
                                    cancel();
                                    Intent intent = new Intent(TodayExam.this, TodayExam_4.class);
                                    // These values come from the captured response rather than the
                                    // fields, apart from exam_id; the duration and end time are
                                    // also passed on.
                                    intent.putExtra("total_ques", tExamListResponse.getTodayExamList().getTotal_ques());
                                    intent.putExtra("total_mark", tExamListResponse.getTodayExamList().getTotal_mark());
                                    intent.putExtra("duration", tExamListResponse.getTodayExamList().getDuration());
                                    intent.putExtra("end_time",tExamListResponse.getTodayExamList().getEndtime());
                                    intent.putExtra("exam_id", exam_id);
                                    intent.putExtra("exam_type", TodayExam_5.TYPE_TODAY_EXAM);
                                    intent.putExtra("level", 5);

                                    Log.e("TAG", "onClick: totalQuse: "+tExamListResponse.getTodayExamList().getTotal_ques() +"  totalMark: "+tExamListResponse.getTodayExamList().getTotal_mark());
                                    // finish before starting the exam so Back from the exam does
                                    // not return to this countdown.
                                    finish();
                                    startActivity(intent);
                                }
                            });
                        }
                    });





                }

            }

            // The end state matches the no-exam state, and also clears the seconds label and stops
            // the blinking.
            public void onFinish() {

                cancel();
                countDown.setText("No Exam");
                date.setText("Wait for next exam");

                start.setBackgroundResource(R.drawable.todayexamgrey);

                start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {Toast.makeText(TodayExam.this, "No Exam at this time", Toast.LENGTH_SHORT).show();
                    }
                });
                seconds.setText("");
                countDown.clearAnimation();
                seconds.clearAnimation();

            }
        };
        countDownTimer.start();
    }




    /**
     * course_id comes from a separate preferences file and may be 0. institute_id must be nonzero
     * for the request, but it is not sent.
     */
    private void loadData(){

        SharedPreferences idPref = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        int course_id = idPref.getInt("course_id",0);

        Log.e("TAG", "onCourseSelect: course_id: "+course_id);

        if(user_id != 0 && institute_id != 0){
            examListPresenter.getTExamList(TodayExam.this,user_id,course_id);
        }
    }


    /**
     * Reloads only when the broadcast carries an int extra "type" equal to 1. onTEListSuccess then
     * cancels the old timer before building a new one.
     */
    private BroadcastReceiver mHandleMessageReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    if(intent.hasExtra("type") && intent.getIntExtra("type",0) == 1){
                        loadData();
                    }

                }
            };
    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so broadcasts sent while the screen is
        // paused do not trigger a reload.
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the running timer from updating views after the activity is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        // Listens for the local action "task"; the receiver filters further on the "type" extra.
        LocalBroadcastManager.getInstance(this).registerReceiver((mHandleMessageReceiver),
                new IntentFilter("task"));
    }

    public void unRegisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandleMessageReceiver);
    }

}
