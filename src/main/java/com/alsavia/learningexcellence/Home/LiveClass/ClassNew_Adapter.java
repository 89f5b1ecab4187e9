package com.alsavia.learningexcellence.Home.LiveClass;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.LiveClassResult;
import com.alsavia.learningexcellence.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row compares the current time with the class start and end, then shows "Expired", a "Start
 * Now" link, or a countdown.
 */
public class ClassNew_Adapter extends RecyclerView.Adapter<ClassNew_Adapter.ViewHolder> {
    private Context context;
    private List<LiveClassResult> class__models;

    public ClassNew_Adapter(Context context, ArrayList<LiveClassResult> class__models) {
        this.context = context;
        this.class__models = class__models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_class_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(viewItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final LiveClassResult class_model = class__models.get(position);
        holder.name.setText(class_model.getTitle());
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // A non-lenient parse rejects out-of-range fields, such as month 13. The date and time
        // must be joined by one space.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setLenient(false);
        final long[] date1 = {0};
        long date2 = 0;
        try {
            date1[0] = simpleDateFormat.parse(class_model.getDate()+" "+class_model.getStart_time()).getTime();
            date2 = simpleDateFormat.parse(class_model.getDate()+" "+class_model.getEnd_time()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int layout;
        // These values sit in one-element arrays so the anonymous timer classes can change them.
        // Captured locals must be effectively final.
        final long[] present = {System.currentTimeMillis()};
        // A recycled holder's timer belongs to its old row.
        if (holder.timer != null) holder.timer.cancel();
        // If both start and end have passed, the class is expired. If only the start has passed,
        // it is running.
        if (date1[0] <= present[0]) {
            if (date2 <= present[0]) {
                layout = R.drawable.bottom_round_yellow_bg;
                holder.rankLayout.setVisibility(View.GONE);
                holder.status_layout.setVisibility(View.VISIBLE);
                holder.status.setText("Expired");
                // Views are recycled, so a listener left by an earlier binding is cleared here.
                holder.status_layout.setOnClickListener(null);
            } else {
                CountDownTimer countDownTimer = holder.timer = new CountDownTimer(date2, 1000) {
                    @Override
                    public void onTick(long l) {
                        present[0] = present[0] - 1;
                        long time = (l - present[0]) / 1000;
                        // The seconds are split into hours, minutes and seconds, and whole days
                        // are dropped. For example, 3725 gives "01h 02m 05s".
                        String s1 = String.format("%02d", (time % 86400) / 3600);
                        String s2 = String.format("%02d", ((time % 86400) % 3600) / 60);
                        String s3 = String.format("%02d", ((time % 86400) % 3600) % 60);
                        // When the count reaches zero, the timer stops and every row rebinds, so
                        // this row moves to its next state.
                        if (time <= 0) {
                            cancel();
                            notifyDataSetChanged();
                        } else {
                            holder.timeLeft.setText(s1 + "h " + s2 + "m " + s3 + "s");
                        }
                    }

                    @Override
                    public void onFinish() {
                        cancel();
                        notifyDataSetChanged();
                    }
                };
                countDownTimer.start();

                // set on click listener in start now layout.
                holder.status_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row without a link does nothing when tapped.
                        if (class_model.getLink() == null)
                            return;
                        String prefix = "";
                        if (!class_model.getLink().startsWith("http://") && !class_model.getLink().startsWith("https://"))
                            prefix = "https://";
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(prefix + class_model.getLink())));
                    }
                });
                holder.rankLayout.setVisibility(View.VISIBLE);
                holder.status_layout.setVisibility(View.VISIBLE);
                holder.status.setText("Start Now");
                layout = R.drawable.bottom_round_blue_bg;
            }
        } else {
            // The class has not started: count down to the start and hide the status button.
            layout = R.drawable.rounded_corner_green_bg;
            CountDownTimer countDownTimer = holder.timer = new CountDownTimer(date1[0], 1000) {
                @Override
                public void onTick(long l) {
                    present[0] = present[0] - 1;
                    long time = (l - present[0]) / 1000;
                    String s1 = String.format("%02d", (time % 86400) / 3600);
                    String s2 = String.format("%02d", ((time % 86400) % 3600) / 60);
                    String s3 = String.format("%02d", ((time % 86400) % 3600) % 60);
                    if (time <= 0) {
                        cancel();
                        notifyDataSetChanged();
                    } else
                        holder.timeLeft.setText(s1 + "h " + s2 + "m " + s3 + "s");
                }

                @Override
                public void onFinish() {
                    cancel();
                    notifyDataSetChanged();
                }
            };
            countDownTimer.start();
            holder.rankLayout.setVisibility(View.VISIBLE);
            holder.status_layout.setVisibility(View.GONE);
        }
        // The background for the current state is set even when the status layout is hidden.
        holder.status_layout.setBackgroundResource(layout);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        if (holder.timer != null) holder.timer.cancel();
    }

    @Override
    public int getItemCount() {
        return class__models.size();
    }

    /**
     * A null list keeps the current data but still refreshes the rows.
     */
    public void resetData(List<LiveClassResult> class__models){
        if (class__models!=null)
        this.class__models = class__models;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name,timeLeft;
        TextView status;
        RelativeLayout rankLayout;
        ProgressBar progress;
        LinearLayout status_layout;
        CountDownTimer timer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            status_layout = itemView.findViewById(R.id.status_layout);
            timeLeft = itemView.findViewById(R.id.timeLeft);
            status = itemView.findViewById(R.id.status);
            name = itemView.findViewById(R.id.name);
            rankLayout = itemView.findViewById(R.id.rankLayout);
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
