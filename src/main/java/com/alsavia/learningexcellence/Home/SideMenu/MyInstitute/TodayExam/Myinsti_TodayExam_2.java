/*
 * Shows three choices, plustwo, tenth and degree, and each opens the same full-screen popup
 * inflated from pop_up_exam. The three click listeners are identical copies: each inflates a fresh
 * popup view, stores it and its close and start buttons in the shared fields, shows it centred
 * over linearLayout1, then wires the two buttons. Close dismisses the popup held in popupWindow,
 * and start launches Myinsti_TodayExam_4. The back handler finishes the activity.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Myinsti_TodayExam_2 extends AppCompatActivity {

    /**
     * Holds only the most recently created popup; each tap on a choice replaces it, and the close
     * handler reads this field at the moment it runs.
     */
    PopupWindow popupWindow;
    LinearLayout linearLayout1;
    /**
     * plustwo, degree and tenth come from the activity layout, while popup_start, like
     * closePopupBtn, is looked up inside each newly inflated popup and reassigned on every tap.
     */
    LinearLayout plustwo, degree, tenth, popup_start;
    ImageButton closePopupBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__today_exam_2);

        plustwo = findViewById(R.id.plustwo);
        degree = findViewById(R.id.degree);
        tenth = findViewById(R.id.tenth);
        // linearLayout1 serves only as the anchor view whose window showAtLocation needs in order
        // to place the popup.
        linearLayout1 = findViewById(R.id.linearLayout1);

        // The tenth and degree listeners below repeat this body exactly, so any change to the
        // popup behaviour has to be made in all three.
        plustwo.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // layout of the popup window
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // With a null parent the root layout params of pop_up_exam are not applied; the
                // MATCH_PARENT size given to the PopupWindow decides the dimensions instead.
                View popupView = inflater.inflate(R.layout.pop_up_exam,null);

                closePopupBtn = popupView.findViewById(R.id.popup_close);
                popup_start = popupView.findViewById(R.id.popup_start);

                //instantiate popup window
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                //display the popup window
                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0,0);

                // These listeners belong to views inside this popup only, so each newly inflated
                // popup gets its own pair.
                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //close the popup window on button click
                        popupWindow.dismiss();
                    }
                });

                // Start opens Myinsti_TodayExam_4 on top of this screen; this handler does not
                // dismiss the popup.
                popup_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside the anonymous listener `this` is not a Context, so the
                        // application context is passed to build the intent.
                        Intent intent = new Intent(getApplicationContext(), Myinsti_TodayExam_4.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Same popup flow as plustwo; nothing identifying the tenth choice is passed to the popup
        // or to the exam screen.
        tenth.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // layout of the popup window
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_up_exam,null);

                closePopupBtn = popupView.findViewById(R.id.popup_close);
                popup_start = popupView.findViewById(R.id.popup_start);

                //instantiate popup window
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                //display the popup window
                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0,0);

                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //close the popup window on button click
                        popupWindow.dismiss();
                    }
                });

                popup_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), Myinsti_TodayExam_4.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Same flow again for degree; all three choices lead to the same exam screen with an
        // identical intent.
        degree.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // layout of the popup window
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_up_exam,null);

                closePopupBtn = popupView.findViewById(R.id.popup_close);
                popup_start = popupView.findViewById(R.id.popup_start);

                //instantiate popup window
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                //display the popup window
                popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0,0);

                closePopupBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //close the popup window on button click
                        popupWindow.dismiss();
                    }
                });

                popup_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), Myinsti_TodayExam_4.class);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    //back button
    public void onClickMyinsti_TodayExam(View view){
        // Closes this screen and returns to the one that started it.
        this.finish();
    }

}
