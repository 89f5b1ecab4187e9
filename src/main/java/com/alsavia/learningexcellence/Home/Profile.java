/*
 * Shows the user's profile from values passed in the launching intent: name, phone, email, address
 * and a profile picture loaded by Picasso. It also reads user_id and institute_id from shared
 * preferences, but only writes them to the log. The status bar is coloured on Android 5.0 (API 21)
 * and later, and the window is marked secure.
 */
package com.alsavia.learningexcellence.Home;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class Profile extends AppCompatActivity {

    String user_name, phone, email, address, prof_image;
    TextView user_nameTV, phoneTV, phone2TV, emailTV, addressTV;
    CircleImageView prof_circleImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);


        // A missing extra gives null, and setText(null) leaves the TextView empty.
        user_name = getIntent().getStringExtra("user_name");
        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");
        address = getIntent().getStringExtra("address");
        prof_image = getIntent().getStringExtra("prof_image");

        user_nameTV = findViewById(R.id.user_name);
        phoneTV = findViewById(R.id.phone);
        phone2TV = findViewById(R.id.phone2);
        emailTV = findViewById(R.id.email);
        addressTV = findViewById(R.id.address);
        prof_circleImageView = findViewById(R.id.prof_image);

        SharedPreferences prefs1 = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Both ids fall back to 0 when nothing is stored.
        int user_id = prefs1.getInt("user_id", 0);//0 is the default value.
        int institute_id = prefs1.getInt("institute_id", 0);
        Log.e("TAG", "onCreate: shared in profile: "+user_id + "  institute_id: "+institute_id);


        // setting status bar color:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.lakshya_red));
            getWindow().getDecorView().getSystemUiVisibility();
        }

        user_nameTV.setText(user_name);
        // The same phone value fills both phone fields.
        phone2TV.setText(phone);
        phoneTV.setText(phone);
        emailTV.setText(email);
        addressTV.setText(address);
        String imgUrl = "https://portal.example/app/uploads/student_reg/"+prof_image;
        // Picasso fetches the picture in the background and fills the view when it arrives; the
        // text fields are already set.
        Picasso.get().load(imgUrl).into(prof_circleImageView);

        // FLAG_SECURE applies to the whole window even though it is set after the content,
        // blocking screenshots and recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }

    public void onClickHome(View view) {
        // Closes the profile and returns to the screen that opened it.
        finish();
    }
}
