/*
 * Runs the registration screen: it takes a name and an optional referral code, sends the
 * registration through RegisterPresenter, and on success stores the institute id and opens Home. A
 * referral code already saved in the "user_and_institute_id" preferences replaces the default
 * institute id and hides the referral field. Coordinates come from MapActivity's static fields
 * when that screen returns a result, and are passed along with the name.
 */
package com.alsavia.learningexcellence.Details;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.AppUtils.Constants;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Model.RegisterResponse;
import com.alsavia.learningexcellence.R;

public class Details extends AppCompatActivity implements RegisterPresenter.RegisterInterface {

    EditText uName;
    int id;
    /**
     * onActivityResult copies coordinates only for results that carry this request code.
     */
    private int MAP_REQ_CODE = 322;
    RegisterPresenter registerPresenter;
    RegisterResponse registerResponse;
    String latitude, longitude, name, pincode;
    String referral_id;
    EditText referral;
    /**
     * Starts as Constants.INSTITUTE_ID, may be replaced by a stored referral code, and is set
     * again from the referral field on each click; onRegisterSuccess saves and forwards whatever
     * value it holds then.
     */
    int institute_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        registerPresenter = new RegisterPresenter();
        uName = findViewById(R.id.name);
        referral = findViewById(R.id.referral);
        name = uName.getText().toString();
        // Becomes 0 when the launching intent has no "id" extra, and that 0 is sent to the server
        // as is.
        id = getIntent().getIntExtra("id",0);
        // FLAG_SECURE blocks screenshots and hides the screen's content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int referralCode = sharedPreferences.getInt("referralCode", 0);

        institute_id = Constants.INSTITUTE_ID;

        // A stored value of 0 means no referral code. For example, a stored 47 sets institute_id
        // to 47 and writes "47" into the hidden field.
        if (referralCode != 0){

            institute_id = referralCode;
            // The field keeps the text even while hidden, because onClickHome parses it again; an
            // empty field would put the default id back.
            referral.setText(String.valueOf(institute_id));
            referral.setVisibility(View.GONE);
            findViewById(R.id.referralLabel).setVisibility(View.GONE);
        }

    }

    public void onClickHome(View view) {
        // Registration needs a non-empty name. Latitude, longitude and pincode stay null unless
        // the map screen returned a result. A referral code in the field becomes the institute id.
        if (uName.getText().length() > 0) {
            referral_id = referral.getText().toString();
            try {
                // Example: "" gives 40, "104" gives 104, and "abc" shows a toast and stops before
                // any request. institute_id is not sent in the request; it is only used once
                // registration succeeds.
                institute_id = referral_id.length() > 0 ? Integer.parseInt(referral_id) : Constants.INSTITUTE_ID;
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Invalid referral code", Toast.LENGTH_SHORT).show();
                return;
            }
            registerPresenter.register(this, id, uName.getText().toString(), latitude, longitude, pincode, "");
        } else
            Toast.makeText(this, "Enter your name", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegisterSuccess() {
        // Uses the same preferences file that the messaging service reads "institute_id" from, and
        // commit writes synchronously before Home starts.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("institute_id", institute_id);
        editor.commit();
        Intent intent = new Intent(Details.this, Home.class);
        intent.putExtra("institute_id", institute_id);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onRegisterFailure(String message) {
        // The message is either the server's own text or "Connection Failed" from the presenter.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the matching request code and RESULT_OK are required, and the coordinates are
        // copied only when MapActivity.address is non-null; otherwise they keep their earlier
        // values.
        if (requestCode == MAP_REQ_CODE && resultCode == RESULT_OK)
            if (MapActivity.address != null) {
                latitude = MapActivity.latitude;
                longitude = MapActivity.longitude;
            }
    }
}
