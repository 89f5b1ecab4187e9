/*
 * Binds video-class items to rows showing date, heading and thumbnail, and opens Videos2 with the
 * item's details when a row is tapped. The fragment owns paging; this adapter only appends what
 * addData gives it and rebinds the whole list.
 */
package com.alsavia.learningexcellence.Home.Class;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.Class_Model;
import com.alsavia.learningexcellence.Home.Videos.Videos2;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoClass_Adapter extends RecyclerView.Adapter<VideoClass_Adapter.ViewHolder> {

    /**
     * The list the constructor receives; addData appends to that same list.
     */
    private List<Class_Model> classModels;
    private Context context;

    public VideoClass_Adapter(Context context, ArrayList<Class_Model> classModels) {
        this.context = context;
        this.classModels = classModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_class_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Class_Model classModel = classModels.get(position);

        // Reformats the yyyy-MM-dd date as month name and day in the device locale. On a parse
        // failure the stack trace is printed and the date view is left as it was.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d", Locale.getDefault());
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = inputDateFormat.parse(classModel.getDate());
            holder.date.setText(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.heading.setText(classModel.getHeading());

        // Picasso replaces any pending load for this ImageView, so a rebound row gets its own
        // thumbnail.
        Picasso.get().load("https://media.example/uploads/videos/" + classModels.get(position).getThumb()).into(holder.image);

        // A new listener on every bind makes a recycled row open the item it now shows, which
        // classModel captures.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Videos2.class);
                intent.putExtra("id", classModel.getId());
                intent.putExtra("sub_id", classModel.getSubId());
                intent.putExtra("thumbnail", classModel.getThumb());
                intent.putExtra("video_url", classModel.getUrl());
                intent.putExtra("heading", classModel.getHeading());
                intent.putExtra("description", classModel.getDescription());
                // type 1 and end_time are set here as in Scheduled_Adapter, so Videos2 gets the
                // same extras from both lists.
                intent.putExtra("type", 1);
                intent.putExtra("end_time", classModel.getEndTime());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return classModels.size();
    }

    public void addData(List<Class_Model> models) {
        // A null list is ignored; otherwise the items are appended and every row rebinds.
        if (models != null) {
            classModels.addAll(models);
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView countDown, date, heading;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            image = itemView.findViewById(R.id.image);
            countDown = itemView.findViewById(R.id.countDown);
            date = itemView.findViewById(R.id.date);
            heading = itemView.findViewById(R.id.heading);

        }
    }
}
