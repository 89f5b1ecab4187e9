/*
 * Shows a connection-failure screen with screenshots blocked; the on-screen back finishes only
 * this activity, while the system back closes the whole task stack.
 */
package com.alsavia.learningexcellence;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class ConnectionFail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_fail);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task, so the app exits
        // instead of returning to the screen that failed.
        finishAffinity();
    }
}
