/*
 * Shows one notification handed over by the list screen: it lowers the shared unread counter,
 * fills the title and message from the serialized NotificationModel, and loads the image by
 * joining the caller-supplied base address with the model's image path.
 */
package com.alsavia.learningexcellence.Home.Notifications;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

public class NotificationDetails extends AppCompatActivity {

    NotificationModel notificationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_details);

        // This "notif" store is the one the list screen sets to 0 on open, and this step never
        // writes a negative value: any stored count of zero or below is written back as 0.
        SharedPreferences sp = getSharedPreferences("notif", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        int count = sp.getInt("count",0);
        if(count > 0)
        {
            count--;
        }
        else
        {
            count = 0;
        }
        editor.putInt("count", count);
        editor.apply();

        notificationModel = (NotificationModel)getIntent().getSerializableExtra("notification");

        ((TextView)findViewById(R.id.titleTV)).setText(notificationModel.getTitle());
        ((TextView)findViewById(R.id.detailsTV)).setText(notificationModel.getMessage());

        // "url" is the base the adapter picked from the notification type, and the image is
        // requested only when the model has an image path.
        String url = getIntent().getStringExtra("url");
        ImageView imageView = findViewById(R.id.imageNews);
        if(notificationModel.getImage()!=null) {
            Picasso.get().load(url + notificationModel.getImage()).into(imageView);
        }

    }

    public void onClickHome(View view) {
        finish();
    }
}
