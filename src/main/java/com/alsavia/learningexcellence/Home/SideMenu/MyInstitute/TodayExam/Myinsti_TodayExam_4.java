/*
 * Runs a timed exam screen. It fills a vertical RecyclerView with four fixed questions of four
 * options each through Myinsti_TodayExam_4_Adapter, then starts a one-hour countdown. Once a
 * second the countdown updates a progress bar and a minutes-and-seconds label, and when it ends it
 * shows a red time-out message. The two handlers either close the screen or open
 * Myinsti_TodayExam_5.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Myinsti_TodayExam_4 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__today_exam_4);


        RecyclerView recyclerView = findViewById(R.id.myinsti_todayexamRV);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Each entry passes a question number, the question text and four answer options, all as
        // strings.
        ArrayList<Myinsti_TodayExam_4_Model> todayExamList = new ArrayList<>();
        todayExamList.add(new Myinsti_TodayExam_4_Model(
                "1", "The President of India gave his assent to the right to information Bill on ?.",
                "15th June 2005",
                "16th May 2003",
                "24th Augest 1999",
                "4th Jan 1999"));
        todayExamList.add(new Myinsti_TodayExam_4_Model(
                "2", "Which article deals with prohibition of traffic in human beings and forced labour ?.",
                "Article 21",
                "Article 22",
                "Article 23",
                "Article 24"));
        todayExamList.add(new Myinsti_TodayExam_4_Model(
                "3", "The prescribed fee to seek information under the Right to information Act ?.",
                "Rs.25",
                "Rs.30",
                "Rs.15",
                "Rs.20"));
        todayExamList.add(new Myinsti_TodayExam_4_Model(
                "4", "The president of India who gave assent to the Right Information Bill ?.",
                "KR Narayanan",
                "BR Ambedkar",
                "SC Bose",
                "Rajiv Gandhi"));

        recyclerView.setAdapter(new Myinsti_TodayExam_4_Adapter(todayExamList));
        // A one-element array lets the anonymous timer increment the count, because a captured
        // local int must be effectively final; it counts ticks from zero.
        final int[] elapsed = {0};
        final ProgressBar mProgressBar = findViewById(R.id.progressbar_timer);
        final TextView timerTV = findViewById(R.id.timerTV);
        mProgressBar.setProgress(elapsed[0]);
        // 3600 seconds in total with a 1000 ms interval, so onTick fires roughly once a second,
        // about 3600 times.
        new CountDownTimer(TimeUnit.SECONDS.toMillis(3600), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.v("Log_tag", "Tick of Progress" + elapsed[0] + millisUntilFinished);
                elapsed[0]++;
                // Percent of the hour elapsed, counting one tick per second: 36 ticks give 36 *
                // 100 / 3600.0 = 1.0, so the bar shows 1, while 35 ticks give 0.97, which the int
                // cast truncates to 0.
                mProgressBar.setProgress((int) (elapsed[0] * 100 / 3600.0));

                // The label uses the remaining time, not the elapsed count: with 125,000 ms left,
                // minutes 2 and seconds 5 give "02 m: 5 s". Only the minutes are zero-padded.
                String hms = String.format(Locale.getDefault(), "%02d m: %d s",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                timerTV.setText(hms);
                timerTV.setTextColor(Color.BLACK);
                timerTV.setTextSize(18);

            }
            @Override
            public void onFinish() {
                // The bar is forced to 100 here because the truncated percentage from the last
                // tick can still be below 100.
                elapsed[0]++;
                mProgressBar.setProgress(100);
                timerTV.setText("Time Out...!");
                timerTV.setTextColor(Color.RED);
                timerTV.setTextSize(13);
            }
        }.start();
    }

    public String checkDigit(int number) {
        // Pads single digits with a leading zero: 5 gives "05", 12 gives "12".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    //back button
    public void onClickMyinsti_TodayExam_3(View view){
        this.finish();
    }

    public void onClickMyinsti_TodayExam_5(View view) {
        // Opens Myinsti_TodayExam_5 on top of this screen; the countdown is not stopped here.
        Intent intent = new Intent(this, Myinsti_TodayExam_5.class);
        startActivity(intent);
    }

}
