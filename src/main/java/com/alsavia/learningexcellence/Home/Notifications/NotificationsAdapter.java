/*
 * Binds NotificationModel items to list rows and opens NotificationDetails when a row is tapped.
 * Each row's image address is a base chosen by notification type plus the model's image path. The
 * same base goes to the details screen so it can load the image the same way. The list is held by
 * reference and replaced as a whole through resetData.
 */
package com.alsavia.learningexcellence.Home.Notifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.FCM.PscFirebaseMessagingService;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    /**
     * Notifications passes itself, an Activity, which lets a row click start NotificationDetails
     * directly.
     */
    private Context context;
    private List<NotificationModel> notificationsModels;

    public NotificationsAdapter(Context context, List<NotificationModel> notificationsModels) {
        this.context = context;
        this.notificationsModels = notificationsModels;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text1, text2;
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.notif_proimg);
            text1 = itemView.findViewById(R.id.notif_text1);
            text2 = itemView.findViewById(R.id.notif_text2);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final NotificationModel notificationModel = notificationsModels.get(position);
        holder.text1.setText(notificationModel.getTitle());
        holder.text2.setText(notificationModel.getMessage());
        // Unread notifications are shown in bold
        holder.text1.setTypeface(null,notificationModel.getStatus()==0?Typeface.BOLD:Typeface.NORMAL);

        final String url = getBaseUrl(notificationModel.getType());
        // Rows without an image path hide the image view. The else branch matters because a
        // recycled holder may still show an earlier row's image and visibility.
        if(notificationModel.getImage()!=null) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.get().load(url + notificationModel.getImage()).into(holder.image);
        }
        else {
            holder.image.setVisibility(View.GONE);
        }

        // The listener captures this row's model and base address, so each rebind installs a fresh
        // listener for the current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NotificationDetails.class);
                // The details screen reads this back with getSerializableExtra under the same
                // "notification" key.
                intent.putExtra("notification", notificationModel);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationsModels.size();
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws every row.
     */
    public void resetData(List<NotificationModel> notificationsModels) {
        this.notificationsModels = notificationsModels;
        notifyDataSetChanged();
    }

    // Image base URL for each notification type
    private String getBaseUrl(int type){
        // Types outside the listed cases keep the empty string, so the image path is loaded with
        // no base in front.
        String url = "";
        // Exam, notification, capsule, note and study-material types share one base; news and
        // video classes each have their own.
        switch (type){
            case PscFirebaseMessagingService.TYPE_EXAM:
                url = "https://uploads.example/app/uploads/institute/crop/";
                break;
            case PscFirebaseMessagingService.TYPE_NEWS:
                url = "https://uploads.example/app/uploads/news/";
                break;
            case PscFirebaseMessagingService.TYPE_NOTIFICATION:
                url = "https://uploads.example/app/uploads/institute/crop/";
                break;
            case PscFirebaseMessagingService.TYPE_CAPSULE:
                url = "https://uploads.example/app/uploads/institute/crop/";
                break;
            case PscFirebaseMessagingService.TYPE_NOTE:
                url = "https://uploads.example/app/uploads/institute/crop/";
                break;
            case PscFirebaseMessagingService.TYPE_STUDY_MATERIAL:
                url = "https://uploads.example/app/uploads/institute/crop/";
                break;
            case PscFirebaseMessagingService.TYPE_VIDEO_CLASS:
                url = "https://uploads.example/app/uploads/videos/";
                break;
        }
        return url;
    }
}
