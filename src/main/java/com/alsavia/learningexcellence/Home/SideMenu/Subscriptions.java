/*
 * Shows the subscriptions layout, keeps it out of screenshots, and logs the user and institute ids
 * stored in shared preferences.
 */
package com.alsavia.learningexcellence.Home.SideMenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Subscriptions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Both ids default to 0 when absent; they are only logged, and nothing else on this screen
        // uses them.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int user_id = sharedPreferences.getInt("user_id", 0);
        int institute_id = sharedPreferences.getInt("institute_id", 0);
        Log.e("TAG", "onCreate: shared in profile: "+user_id+"  institute_id: "+institute_id);
    }

    /**
     * Finishing returns to the screen that opened this one.
     */
    public void onClickHome(View view) {
        finish();
    }
}
