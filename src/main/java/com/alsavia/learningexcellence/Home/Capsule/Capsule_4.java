/*
 * Shows a single capsule's heading and description, taken from the intent extras that
 * Capsule_3_Adapter sets. The window is marked secure, and the back control closes this screen.
 */
package com.alsavia.learningexcellence.Home.Capsule;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;

public class Capsule_4 extends AppCompatActivity {

    TextView headingTV,descriptionTV;
    ImageView image;
    String heading,description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_4);

        headingTV = findViewById(R.id.heading);
        descriptionTV = findViewById(R.id.description);

        // getStringExtra returns null when an extra is missing, and setText(null) then shows empty
        // text.
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");

        headingTV.setText(heading);
        descriptionTV.setText(description);

        // Same FLAG_SECURE protection as the list screen: no screenshots or non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }

    public void onClickBack(View view) {
        // Capsule_3 is not finished when this opens, so closing here returns to the list at the
        // same scroll position.
        finish();
    }
}
