/*
 * Shows a static issue-report page from its layout, keeps it out of screenshots, and closes when
 * its home control is clicked.
 */
package com.alsavia.learningexcellence.Home.SideMenu;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class ReportAnIssue extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_an_issue);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Finishing returns to the previous screen in the task.
     */
    public void onClickHome(View view) {
        finish();
    }
}
