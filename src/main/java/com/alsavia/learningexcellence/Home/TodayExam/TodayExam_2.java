/*
 * Lets the user pick one of three exam levels and confirm the choice in a popup before TodayExam_4
 * starts. Each tile stores its level number in the shared level field, inflates the same
 * pop_up_exam layout and shows it full-screen over linearLayout1. The popup's close button
 * dismisses it, and its start button opens TodayExam_4 with the exam_id this screen received. The
 * latest popup is kept in popupWindow so that onStop can dismiss it when the screen leaves view.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class TodayExam_2 extends AppCompatActivity{
    LinearLayout tenth, plustwo, degree;
    LinearLayout pop_up, popup_start;
    ImageButton closePopupBtn;
    LinearLayout linearLayout1;
    /**
     * Holds only the most recently opened popup, because each tile click replaces it; onStop and
     * the close buttons act on that one.
     */
    PopupWindow popupWindow;
    /**
     * level is written by whichever tile was tapped (6, 5 or 8) and read by the start buttons.
     * exam_id comes from the launching intent and is 0 if the extra is absent.
     */
    int level,exam_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_2);

        plustwo = findViewById(R.id.plustwo);
        degree = findViewById(R.id.degree);
        tenth = findViewById(R.id.tenth);
        linearLayout1 = findViewById(R.id.linearlayout1);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        exam_id = getIntent().getIntExtra("exam_id",0);


        plustwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Set before the popup is built. The start handler reads the field when it is
                // tapped, not when the popup opened, so it sends the level of the last tile
                // tapped.
                level = 6;
                //We need to get the instance of the LayoutInflater
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent because the PopupWindow below sets its size, not a
                // layout container.
                View popupView = inflater.inflate(R.layout.pop_up_exam, null);

                closePopupBtn = popupView.findViewById(R.id.popup_close);
                pop_up = popupView.findViewById(R.id.layoutPopUpExam);
                pop_up.setVisibility(View.VISIBLE);
                popup_start = popupView.findViewById(R.id.popup_start);

                //instantiate popup window
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // display the popup in the center
                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Only hides the popup; level keeps its value until another tile is
                        // tapped.
                        popupWindow.dismiss();
                    }
                });

                // Starts TodayExam_4 with exam_id and level. The popup is not dismissed here;
                // onStop closes it once the new screen covers this one.
                popup_start.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TodayExam_2.this.getApplicationContext(), TodayExam_4.class);
                        intent.putExtra("exam_id",exam_id);
                        intent.putExtra("level",level);
                        startActivity(intent);

                    }
                });

            }
        });
        tenth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button of this popup puts only exam_id on its intent, so the level set
                // here stays on this screen.
                level = 5;
                //We need to get the instance of the LayoutInflater
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_up_exam, null);

                closePopupBtn = popupView.findViewById(R.id.popup_close);
                pop_up = popupView.findViewById(R.id.layoutPopUpExam);
                pop_up.setVisibility(View.VISIBLE);
                popup_start = popupView.findViewById(R.id.popup_start);

                //instantiate popup window
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // display the popup in the center
                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        popupWindow.dismiss();
                    }
                });

                popup_start.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TodayExam_2.this.getApplicationContext(), TodayExam_4.class);
                        intent.putExtra("exam_id",exam_id);
                        startActivity(intent);

                    }
                });

            }
        });
        degree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button of this popup goes through onSelectLevelSuccess, which sends
                // "level" and exam_id.
                level = 8;
                //We need to get the instance of the LayoutInflater
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_up_exam, null);

                closePopupBtn = popupView.findViewById(R.id.popup_close);
                pop_up = popupView.findViewById(R.id.layoutPopUpExam);
                pop_up.setVisibility(View.VISIBLE);
                popup_start = popupView.findViewById(R.id.popup_start);

                //instantiate popup window
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // display the popup in the center
                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        popupWindow.dismiss();
                    }
                });

                popup_start.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        onSelectLevelSuccess();

                    }
                });

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // popupWindow is null until a tile has been tapped. The isShowing check skips a popup the
        // user already closed.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    // on click Start Exam
    public void onSelectLevelSuccess()
    {
        // Uses the activity as the context, unlike the other start handlers. Either works because
        // startActivity is called on this activity.
        Intent intent = new Intent(TodayExam_2.this, TodayExam_4.class);
        intent.putExtra("exam_id",exam_id);
        intent.putExtra("level",level);
        startActivity(intent
        );

    }


    /**
     * Finishes this screen, returning to the one below it on the back stack.
     */
    public void onClickTodayExam(View view) {

        finish();
    }
}
