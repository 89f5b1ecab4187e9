/*
 * Shows the OTP-failure screen; retrying reopens Otp with no extras and closes this screen.
 */
package com.alsavia.learningexcellence.OtpVerified;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.Otp.Otp;
import com.alsavia.learningexcellence.R;

public class Otp_verif_failed extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verif_failed);
    }

    /**
     * The View parameter is unused, but this signature lets the method act as a layout click
     * handler.
     */
    public void onClickRetry(View view) {
        Intent intent = new Intent(Otp_verif_failed.this, Otp.class);
        startActivity(intent);
        finish();
    }
}
