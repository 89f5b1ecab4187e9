/*
 * Binds scheduled classes to rows showing date, heading, thumbnail and a countdown, and puts each
 * row in one of three states by comparing its start and end times with the current clock. A row
 * before its start counts down under "Start Time:" and has no click action. A row past its end
 * shows "Expired" and the more button. A row in between counts down under "End Time:" and opens
 * Videos2 when tapped. Each ViewHolder owns at most one CountDownTimer, which is cancelled on
 * rebind and on recycle; a finishing timer calls notifyDataSetChanged so every row is rebound into
 * its next state.
 */
package com.alsavia.learningexcellence.Home.Class;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import java.util.concurrent.TimeUnit;

public class Scheduled_Adapter extends RecyclerView.Adapter<Scheduled_Adapter.ViewHolder> {

    /**
     * The list the caller passed in; addData appends to that same list.
     */
    private List<Class_Model> classModels;
    private Context context;

    public Scheduled_Adapter(Context context, ArrayList<Class_Model> classModels) {
        this.classModels = classModels;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scheduled_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Class_Model classModel = classModels.get(position);

        // The model's own countdown text shows first, until a timer tick replaces it or the row is
        // marked expired.
        holder.countDown.setText(classModel.getCountDown());

        // Turns a yyyy-MM-dd date into month name and day in the device locale; if parsing fails
        // the date view is left as it was.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d", Locale.getDefault());
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = inputDateFormat.parse(classModel.getDate());
            holder.date.setText(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.heading.setText(classModel.getHeading());

        // Picasso loads asynchronously and replaces any earlier request for the same ImageView, so
        // a rebound row ends up with its own thumbnail.
        Picasso.get().load("https://media.example/uploads/videos/" + classModel.getThumb()).into(holder.image);


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-lenient parsing rejects out-of-range fields, such as a minute of 75, instead of
        // rolling them into the next hour.
        simpleDateFormat.setLenient(false);

        // A parse failure leaves the unparsed values at 0. A row whose start time fails shows as
        // expired, because 0 is never after now and is always at or before it.
        long startTime = 0, endTime = 0;
        try {
            startTime = simpleDateFormat.parse(classModel.getStartTime()).getTime();
            endTime = simpleDateFormat.parse(classModel.getEndTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Held in a one-element array so the anonymous timers, which may only capture effectively
        // final locals, can still change it.
        final long[] now = {System.currentTimeMillis()};


        int playIconId = R.drawable.circlei_trans_white;
        // A recycled holder's timer belongs to its old row.
        if (holder.timer != null) holder.timer.cancel();

        // Tested in this order: not yet started, then already ended, then running. A row exactly
        // at its start time falls through to the later tests.
        if (startTime > now[0]) {
            holder.more.setVisibility(View.GONE);
            holder.timeLabel.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.VISIBLE);


            holder.timer = new CountDownTimer(startTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    now[0] -= 1;
                    long distance = millisUntilFinished - now[0];
                    long seconds = distance / 1000;

                    long d = TimeUnit.SECONDS.toDays(seconds);
                    String days = String.format("%02d", d);

                    // For 90061 seconds this gives d = 1 and 01h 01m 01s, shown as "01day 01h 01m
                    // 01s"; the day part is dropped when d is 0.
                    String hours = String.format("%02d", (seconds % (24 * 3600)) / 3600);

                    String minutes = String.format("%02d", ((seconds % (24 * 3600)) % 3600) / 60);

                    String second = String.format("%02d", ((seconds % (24 * 3600)) % 3600) % 60);

                    if (seconds <= 0) {
                        cancel();
                        // Rebinding every row moves this one on to its next state.
                        notifyDataSetChanged();
                    } else {
                        holder.timeLabel.setText("Start Time:");
                        holder.countDown.setText(
                                (d > 0 ? days + (d > 1 ? "days " : "day ") : "")
                                + hours + "h "
                                + minutes + "m "
                                + second + "s");

                    }

                }

                @Override
                public void onFinish() {
                    cancel();
                    notifyDataSetChanged();
                }
            }.start();

            // Clears a listener that a recycled holder may still carry from a running row, so
            // upcoming rows cannot be opened.
            holder.itemView.setOnClickListener(null);

        } else if (endTime <= now[0]) {
            holder.countDown.setText("Expired");
            holder.timeLabel.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);

        } else {
            holder.more.setVisibility(View.GONE);
            holder.timeLabel.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.VISIBLE);


            holder.timer = new CountDownTimer(endTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    now[0] -= 1;
                    long distance = millisUntilFinished - now[0];
                    long seconds = distance / 1000;

                    long d = TimeUnit.SECONDS.toDays(seconds);
                    String days = String.format("%02d", d);

                    String hours = String.format("%02d", (seconds % (24 * 3600)) / 3600);

                    String minutes = String.format("%02d", ((seconds % (24 * 3600)) % 3600) / 60);

                    String second = String.format("%02d", ((seconds % (24 * 3600)) % 3600) % 60);

                    if (seconds <= 0) {
                        cancel();
                        notifyDataSetChanged();
                    } else {

                        holder.timeLabel.setText("End Time:");
                        holder.countDown.setText(
                                (d > 0 ? days + (d > 1 ? "days " : "day ") : "")
                                + hours + "h "
                                + minutes + "m "
                                + second + "s");
                    }

                }

                @Override
                public void onFinish() {
                    cancel();
                    notifyDataSetChanged();
                }
            }.start();

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Videos2.class);
                    // VideoClass_Adapter sends the same extras, type 1 and end_time included, so
                    // Videos2 receives both lists in one shape.
                    intent.putExtra("id", classModel.getId());
                    intent.putExtra("sub_id", classModel.getSubId());
                    intent.putExtra("thumbnail", classModel.getThumb());
                    intent.putExtra("video_url", classModel.getUrl());
                    intent.putExtra("heading", classModel.getHeading());
                    intent.putExtra("description", classModel.getDescription());
                    intent.putExtra("type", 1);
                    intent.putExtra("end_time", classModel.getEndTime());
                    context.startActivity(intent);
                }
            });

            // Only running rows get circlei_orange; the other two states keep the default set
            // above.
            playIconId = R.drawable.circlei_orange;

        }

        holder.playIcon.setBackgroundResource(playIconId);

    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Rows that scroll away, or that the fragment drops with setAdapter(null), stop their
        // timers here.
        if (holder.timer != null) holder.timer.cancel();
    }

    @Override
    public int getItemCount() {
        return classModels.size();
    }

    /**
     * A null list is ignored. Otherwise rows are appended and the whole list rebinds, which also
     * replaces every visible row's timer.
     */
    public void addData(List<Class_Model> models) {
        if (models != null) {
            classModels.addAll(models);
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView countDown, date, heading, timeLabel;
        ImageButton more;
        ImageView playIcon;
        /**
         * Timer for this holder's current row; it is null until the holder's first timed bind.
         */
        CountDownTimer timer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            image = itemView.findViewById(R.id.image);
            countDown = itemView.findViewById(R.id.time);
            timeLabel = itemView.findViewById(R.id.timeLabel);
            date = itemView.findViewById(R.id.date);
            heading = itemView.findViewById(R.id.heading);
            more = itemView.findViewById(R.id.more);
            playIcon = itemView.findViewById(R.id.playIcon);

        }
    }
}
