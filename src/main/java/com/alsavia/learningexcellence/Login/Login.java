/*
 * A phone-number login screen. The login handler takes the field text, and only when it is exactly
 * 10 characters long does it have LoginPresenter request an OTP. It then opens Otp with the number
 * at once, without waiting for the reply, and closes itself. The activity implements
 * LoginInterface, so the presenter's outcome comes back here and is shown as a toast. The window
 * is marked secure for as long as this screen is shown.
 */
package com.alsavia.learningexcellence.Login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Otp.Otp;
import com.alsavia.learningexcellence.R;

public class Login extends AppCompatActivity implements LoginPresenter.LoginInterface {

    EditText mobile;
    LoginPresenter loginPresenter;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mobile=findViewById(R.id.mobile);
        // The number class with the signed flag lets the keyboard enter digits and a minus sign
        // only.
        mobile.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        // created but never attached to the input field
        TextWatcher numberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "9" into an empty field becomes "+919" with the cursor moved to
                // the end, and a field holding only "+91" is cleared.
                String phone = mobile.getText().toString().trim();
                if(phone.equalsIgnoreCase("+91")){
                    mobile.setText("");
                }
                else if(!phone.startsWith("+91")&& phone.length()>0){
                    mobile.setText("+91"+s.toString());
                    Selection.setSelection(mobile.getText(), mobile.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };


        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        loginPresenter = new LoginPresenter();
    }


    /**
     * Length counts characters, not digits. Example: "9876543210" passes, while "+919876543210"
     * (13 characters) is rejected with a toast.
     */
    public void onClickLogin(View view) {


        phone = mobile.getText().toString();

        if(phone.length()==10) {
            loginPresenter.login(this, phone);

            Intent otp = new Intent(this, Otp.class);
            otp.putExtra("phone", phone);
            // The presenter keeps this activity as its listener, so its toast can arrive after the
            // screen has already finished and Otp is showing.
            finish();
            startActivity(otp);
        }else {
            Toast.makeText(this, "Invalid Phone Number", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens Home when a nonzero user_id is stored, and returns false on every path.
     */
    private boolean first_time_check(){

        SharedPreferences msharedPreferences =  getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int uid = msharedPreferences.getInt("user_id", 0);

        if(uid!=0){
            Intent intent = new Intent(Login.this, Home.class);
            finish();
            startActivity(intent);
        }

        return false;
    }

    @Override
    public void onLoginSuccess() {
        Toast.makeText(this, "Otp Sent", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginFailure(String message) {
        Toast.makeText(this, "Connection failed", Toast.LENGTH_SHORT).show();
    }
}
