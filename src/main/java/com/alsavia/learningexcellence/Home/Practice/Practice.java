/*
 * Lets the user pick one of three levels by tapping a layout, then confirm the choice in a
 * full-screen popup that opens Practice_2 with that level. The level starts from the intent extra,
 * defaulting to 0. Each picker handler overwrites it with a fixed code (5, 6 or 8) and then shows
 * the popup. The popup's start button reads the field only when tapped.
 */
package com.alsavia.learningexcellence.Home.Practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Practice extends AppCompatActivity {

    PopupWindow popupWindow;
    LinearLayout tenth, plusTwo, degree, practiceLayout;
    ImageButton closePopupBtn;
    LinearLayout popup_start;
    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        Window window = getWindow();
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        level=getIntent().getIntExtra("level",0);
        tenth = findViewById(R.id.tenth);
        plusTwo = findViewById(R.id.plustwo);
        degree = findViewById(R.id.degree);

        practiceLayout = findViewById(R.id.practice);


    }

    public void onClickHome(View view) {

        finish();
    }
    /**
     * Each picker handler stores its level code before showing the popup, so the start button
     * sends that code.
     */
    public void onClickTenth(View view){

        level=5;
        onSelectLevelSuccess();
        }
    public void onClickPlustwo(View view){
        level=6;
        onSelectLevelSuccess();
    }
    public void onClickDegree(View view){
        level=8;
        onSelectLevelSuccess();
    }



    /**
     * Every call inflates a new popup and replaces popupWindow and both button fields, so the
     * close listener dismisses the popup it was attached to.
     */
    public void onSelectLevelSuccess() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.pop_up_exam, null);
        closePopupBtn = customView.findViewById(R.id.popup_close);
        popup_start = customView.findViewById(R.id.popup_start);
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // showAtLocation needs practiceLayout to be attached to a window, so this must run after
        // layout, not from onCreate.
        popupWindow.showAtLocation(practiceLayout, Gravity.CENTER, 0, 0);
        closePopupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        popup_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level put in the intent is read when start is tapped, so it is the one from
                // the most recent picker click.
                Intent intent = new Intent(getApplicationContext(), Practice_2.class);

                    intent.putExtra("level", level);

                Practice.this.startActivity(intent);

            }
        });

    }
}
