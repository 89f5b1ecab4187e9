/*
 * Shows a page-not-found screen with screenshots blocked; the home handler only finishes this
 * activity.
 */
package com.alsavia.learningexcellence;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class PageNotFound extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_not_found);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Finishes rather than starting a home activity, so the user lands on whatever screen is below
     * this one in the stack.
     */
    public void onClickHome(View view) {
        finish();
    }
}
