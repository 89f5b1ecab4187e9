/*
 * Shows one current-affair item in full. It reads the heading, description and image name that
 * CurrentAffairsAdapter put into the launching Intent, writes the text into two TextViews, and has
 * Picasso load the image from the same upload path the list rows use.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.CurrentAffairs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

public class CurrentAffairs_2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs_2);

        String heading = getIntent().getStringExtra("heading");
        String description = getIntent().getStringExtra("description");
        String image = getIntent().getStringExtra("image");
        getIntent().getIntExtra("id",0);

        TextView headingTV = findViewById(R.id.heading);
        TextView descriptionTV = findViewById(R.id.description);
        ImageView imageView = findViewById(R.id.imageNews);

        headingTV.setText(heading);
        descriptionTV.setText(description);
        Picasso
                .get()
                .load("https://media.example/app/uploads/institutes/current_affair/" + image)
                .into(imageView);
    }

    /**
     * Closes this detail screen, returning to the screen that launched it.
     */
    public void onClickHome(View view) {
        finish();
    }
}
