/*
 * Runs the OTP entry screen: it reads the phone number from the launching intent, collects four
 * single-character fields, and sends verify, resend or call requests through OtpPresenter, which
 * answers through the OtpInterface methods here. A shared isEnabled flag is cleared before verify
 * and resend and set again by the callbacks, so a second request cannot start while one is
 * pending. A 60-second countdown shows the remaining seconds and reveals the resend link when it
 * ends. On success the ids are saved, the FCM token is sent for that user, and the screen opens
 * OtpVerified and finishes.
 */
package com.alsavia.learningexcellence.Otp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.alsavia.learningexcellence.FCM.FCMPresenter;
import com.alsavia.learningexcellence.Model.OtpResponse;
import com.alsavia.learningexcellence.OtpVerified.OtpVerified;
import com.alsavia.learningexcellence.R;

public class Otp extends AppCompatActivity implements OtpPresenter.OtpInterface {
    public static int TIME_OUT = 4000;

    OtpPresenter otpPresenter;

    EditText t1,t2,t3,t4;

    String otp,number;

    String isLogin;

    /**
     * When true, no verify or resend reply is pending.
     */
    boolean isEnabled = true;


    private TextView counttime,text_resend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // The phone number comes from the "phone" extra and is passed unchanged to every presenter
        // call and to the call dialog.
        number = getIntent().getStringExtra("phone");

        otpPresenter = new OtpPresenter();

        t1=findViewById(R.id.otp_1);
        t2=findViewById(R.id.otp_2);
        t3=findViewById(R.id.otp_3);
        t4=findViewById(R.id.otp_4);
        // FLAG_SECURE keeps the window out of screenshots and screen recording while the code is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        counttime = findViewById(R.id.textview_timer);
        text_resend = findViewById(R.id.text_resend);

        // Counts down 60 seconds in 1-second ticks; with 42,700 ms left, onTick shows " 42"
        // because the integer division drops the fraction.
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                counttime.setText( " " + millisUntilFinished / 1000);
            }

            // When the countdown ends the resend link appears; onResendSuccess hides it again and
            // starts a new count.
            public void onFinish() {
                counttime.setText("Expired");
                text_resend.setVisibility(View.VISIBLE);

            }

        }.start();

        // Each watcher moves focus forward once its field holds one character, from t1 to t2, t2
        // to t3 and t3 to t4; t4 has no watcher, and deleting a character never moves focus back.
        t1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(t1.getText().toString().length()==1)
                {
                    t2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        t2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(t2.getText().toString().length()==1)
                {
                    t3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        t3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(t3.getText().toString().length()==1)
                {
                    t4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Handles the verify button. The flag is cleared first so repeated taps during the network
     * call do nothing; if any field is blank it is set back at once.
     */
    public void onClickVerified(View view) {
        if(isEnabled){
            isEnabled = false;
            if (TextUtils.isEmpty(t1.getText()) ||
                    TextUtils.isEmpty(t2.getText()) ||
                    TextUtils.isEmpty(t3.getText()) ||
                    TextUtils.isEmpty(t4.getText())
                    ) {
                Toast.makeText(this, "Please Enter 4 digits otp", Toast.LENGTH_SHORT).show();
                isEnabled = true;
            }else{
                // The four fields are joined in order, so entries 7, 0, 3 and 9 send "7039"
                // together with the phone number.
                otp = t1.getText().toString() + t2.getText().toString() + t3.getText().toString() + t4.getText().toString();
                otpPresenter.verifyOtp(this,otp,number);
                isLogin = new OtpResponse().getAction();
            }
        }

    }

    public void onResendClick(View view) {
        if(isEnabled){
            isEnabled = false;
            otpPresenter.resendOTP(this,number);
        }
    }

    /**
     * Opens the confirm dialog only while no verify or resend is pending; the flag is not changed
     * here, and onCallRequestSuccess or onOtpCallReqFailure set it true when the call request
     * ends.
     */
    public void onOTPCallClick(View view) {
        if(isEnabled){
            OTPCallRequestDialog cr = new OTPCallRequestDialog(this, number,this);
            cr.show();
        }
    }

    @Override
    public void onOtpSuccess(boolean isLogin, OtpResponse response) {
        if(response != null){
            int id = response.getId();
            int institute_id = response.getInstitute_id();
            // The ids go to preferences "user_and_institute_id" in private mode. commit()
            // writes synchronously, so they are stored before this screen finishes.
            SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("user_id",id);
            editor.putInt("institute_id",institute_id);
            Log.e("TAG", "onOtpSuccess: uid: "+id+"  institute_id: "+institute_id );
            editor.commit();
            // The token upload runs asynchronously and may complete after this activity has
            // finished.
            updateFcmToken(id);
            Intent intent = new Intent(this, OtpVerified.class);
            Log.e("TAG", "onOtpSuccess: isLogin: "+isLogin );
            // isLogin here is the boolean parameter, which hides the String field, so the extra is
            // true when the server action was "login" in any letter case.
            intent.putExtra("isLogin",isLogin);
            intent.putExtra("id",response.getId());
            intent.putExtra("institute_id",response.getInstitute_id());
            startActivity(intent);
            finish();
        }else{
            isEnabled = true;
        }

    }

    @Override
    public void onResendSuccess() {
        isEnabled = true;
        text_resend.setVisibility(View.GONE);

        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                counttime.setText( " " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                counttime.setText("Expired");
                text_resend.setVisibility(View.VISIBLE);

            }

        }.start();
    }

    @Override
    public void onCallRequestSuccess() {
        isEnabled = true;
    }

    @Override
    public void onOtpFailure(String msg) {
        isEnabled = true;
        Toast.makeText(this,"wrong OTP",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOtpCallReqFailure(String msg) {
        isEnabled = true;
        Toast.makeText(this,"Call request failed",Toast.LENGTH_SHORT).show();
    }


    /**
     * Fetches the Firebase instance ID token and sends it through FCMPresenter only when the task
     * succeeds with a result and userId is positive; a failed fetch is dropped without retry.
     */
    private void updateFcmToken(final int userId){
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (task.isSuccessful() && task.getResult() != null) {
                    String token = task.getResult().getToken();
                    if(userId > 0){
                        FCMPresenter presenter = new FCMPresenter();
                        presenter.updateToken(userId,token);
                    }
                }
            }
        });
    }
}
