/*
 * Shows one news item taken from the extras of the Intent that started the screen: title,
 * description, author, and an image loaded by Picasso from a fixed uploads URL. The window is
 * marked secure.
 */
package com.alsavia.learningexcellence.Home.News;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

public class News_2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_2);
        String title = getIntent().getStringExtra("title");
        String description = getIntent().getStringExtra("description");
        String image = getIntent().getStringExtra("image");
        String author = getIntent().getStringExtra("author");
        int id = getIntent().getIntExtra("id", 0);
        TextView title_tv = findViewById(R.id.title);
        TextView description_tv = findViewById(R.id.description);
        TextView author_tv = findViewById(R.id.author);
        ImageView image_iv = findViewById(R.id.image);

        title_tv.setText(title);
        description_tv.setText(description);
        author_tv.setText(author);

        // FLAG_SECURE blocks screenshots and keeps the content off non-secure displays and out of
        // the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The image extra is appended to the base URL as given. If that extra is missing, string
        // concatenation makes the path end in "null".
        Picasso.get().load("https://media.example/uploads/news/"+image).into(image_iv);
    }

    /**
     * The home control only closes this screen and returns to the previous one.
     */
    public void onClickHome(View view) {
        finish();
    }
}
