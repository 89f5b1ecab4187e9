/*
 * Displays one capsule image, loaded asynchronously by Picasso from a fixed uploads location plus
 * the file_name intent extra. Screenshots of the window are blocked.
 */
package com.alsavia.learningexcellence;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public class Myinsti_Capsule_4 extends AppCompatActivity {

    ImageView image;
    String file_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__capsule_4);

        image = findViewById(R.id.image);

        file_name = getIntent().getStringExtra("file_name");
        Log.e("TAG", "onClick: file_name of capsule: " + file_name);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // file_name is appended as is, so a missing extra appends the text null.
        String url = "https://files.example/my/uploads/institutes/capsules/" + file_name;
        // Picasso fetches off the main thread and sets the bitmap into the view when it arrives.
        Picasso.get()
                .load(url)
                .into(image);
    }
}
