/*
 * RecyclerView adapter that shows each video result as a thumbnail, an HTML-formatted heading and
 * a description, and opens Videos2 for the tapped row. A tap copies the row's fields into the
 * adapter's selected-value fields and passes them to Videos2 as intent extras, under the keys
 * Videos2 reads. setListData swaps in a new list and redraws every row.
 */
package com.alsavia.learningexcellence.Home.Videos;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Videos2_Result;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Videos2_Adapter extends RecyclerView.Adapter<Videos2_Adapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private ArrayList<Videos2_Result> videos2_results;

    /**
     * Used to start Videos2 when a row is tapped.
     */
    private Context context;

    public Videos2_Adapter(ArrayList<Videos2_Result> videos2_results, Context context) {
        this.videos2_results = videos2_results;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_item, parent, false);
        return new Videos2_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Videos2_Adapter.ViewHolder holder, int position) {
        Videos2_Result videos2_result = videos2_results.get(position);
        // The thumbnail name is appended to a fixed upload path.
        Picasso.get().load("https://thumbs-host.example/institute/uploads/videos/" + videos2_result.getThumbnail()).into(holder.image);

        // Html.fromHtml with a mode flag exists from API 24 (N); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.heading.setText(Html.fromHtml(videos2_results.get(position).getHeading(), Html.FROM_HTML_MODE_COMPACT));
        } else {

            holder.heading.setText(Html.fromHtml(videos2_results.get(position).getHeading()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description.setText(Html.fromHtml(videos2_results.get(position).getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {

            holder.description.setText(Html.fromHtml(videos2_results.get(position).getDescription()));
        }
        // The listener captures this row's result, so a tap opens the video that was bound to this
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id_selected = videos2_result.getId();
                sub_id_selected = videos2_result.getSub_id();
                thumbnail_selected = videos2_result.getThumbnail();
                heading_selected = videos2_result.getHeading();
                description_selected = videos2_result.getDescription();
                video_url_selected = videos2_result.getVideo_url();
                Log.e("TAG", "onClick: url: " + video_url_selected);
                Intent intent = new Intent(context, Videos2.class);
                // Only these six extras are sent. Videos2 therefore gets 0 for bmStatus and type
                // and null for end_time and upload_time, so it shows neither the end time nor the
                // upload time.
                intent.putExtra("id", id_selected);
                intent.putExtra("sub_id", sub_id_selected);
                intent.putExtra("video_url", video_url_selected);
                intent.putExtra("heading", heading_selected);
                intent.putExtra("description", description_selected);
                intent.putExtra("thumbnail", thumbnail_selected);
                context.startActivity(intent);

            }
        });

    }



    @Override
    public int getItemCount() {
        return videos2_results.size();
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every row instead
     * of animating individual changes.
     */
    public void setListData(ArrayList<Videos2_Result> videosListData) {
        this.videos2_results = videosListData;

        notifyDataSetChanged();
    }

    /**
     * Caches the three row views so that binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView heading, description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.videos_img);
            heading = itemView.findViewById(R.id.videos_text1);
            description = itemView.findViewById(R.id.videos_text2);
        }
    }

    /**
     * Hold the values of the last tapped row; they are set only in the click handler and read
     * right after to build the intent.
     */
    private String video_url_selected, heading_selected, description_selected, thumbnail_selected;
    private int id_selected, sub_id_selected;
}
