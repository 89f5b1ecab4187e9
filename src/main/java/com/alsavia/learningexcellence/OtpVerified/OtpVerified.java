/*
 * Shows an OTP-success screen for one second, then moves on: to Home when the launching intent set
 * isLogin, otherwise to Details. The extras are read once in onCreate into fields, and
 * openNextPage later forwards id and institute_id unchanged.
 */
package com.alsavia.learningexcellence.OtpVerified;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.Details.Details;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.R;

public class OtpVerified extends AppCompatActivity {

    boolean isLogin;
    int id,institute_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verified);

        isLogin = getIntent().getBooleanExtra("isLogin", false);
        id= getIntent().getIntExtra("id",0);
        // A missing institute_id becomes -1, while a missing id becomes 0.
        institute_id= getIntent().getIntExtra("institute_id",-1);

        // The no-argument Handler posts to the current (main) thread's looper, so openNextPage
        // runs on the UI thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openNextPage();
            }
        }, 1000);

    }

    public void openNextPage(){
        if (isLogin) {
            Intent intent = new Intent(OtpVerified.this, Home.class);
            intent.putExtra("id",id);
            intent.putExtra("institute_id", this.institute_id);
            // Finishing first keeps this screen off the back stack, so pressing Back from the next
            // page skips it.
            finish();
            startActivity(intent);
        } else {
            Intent intent = new Intent(OtpVerified.this, Details.class);
            intent.putExtra("id",id);
            intent.putExtra("institute_id", this.institute_id);
            finish();
            startActivity(intent);
        }
    }
}
