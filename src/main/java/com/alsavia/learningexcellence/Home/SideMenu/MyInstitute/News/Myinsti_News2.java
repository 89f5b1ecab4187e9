/*
 * Shows one news item in full. It reads the title, description, author and image file name from
 * the launching intent and puts the text into three TextViews. Picasso loads the image by
 * appending the file name to a fixed crop-folder URL, and the back handler finishes the activity.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.News;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

public class Myinsti_News2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__news2);
        // These keys must match the extras put by Myinsti_News_Adapter's click listener; a missing
        // string extra comes back as null.
        String title = getIntent().getStringExtra("title");
        String description = getIntent().getStringExtra("description");
        String image = getIntent().getStringExtra("image");
        String author= getIntent().getStringExtra("author");
        getIntent().getIntExtra("id",0);

        TextView titleTxt = findViewById(R.id.title);
        TextView desTxt = findViewById(R.id.description);
        TextView author_txt=findViewById(R.id.author);
        ImageView images=findViewById(R.id.image);

        titleTxt.setText(title);
        desTxt.setText(description);
        author_txt.setText(author);
        Picasso.get().load("https://institute-portal.example/uploads/institutes/news/crop/"+image).into(images);
    }

    public void onClickHome(View view){
        finish();
    }
}
