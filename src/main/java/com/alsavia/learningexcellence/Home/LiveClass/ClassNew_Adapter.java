/*
 * Gives each live class a row in one of three states, chosen by comparing its parsed start and end
 * times with the current clock. A class that has not started counts down to its start on a green
 * background with the status area hidden. A running class counts down to its end and shows a blue
 * "Start Now" area that opens its link. An ended class shows "Expired" on yellow. Each holder owns
 * one CountDownTimer, which is cancelled when the holder is rebound or recycled. When a countdown
 * reaches zero, notifyDataSetChanged rebinds every row, so that row moves to its next state.
 */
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

public class ClassNew_Adapter extends RecyclerView.Adapter<ClassNew_Adapter.ViewHolder> {
    private Context context;
    private List<LiveClassResult> liveClasses;

    public ClassNew_Adapter(Context context, ArrayList<LiveClassResult> liveClasses) {
        this.context = context;
        this.liveClasses = liveClasses;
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
        final LiveClassResult liveClass = liveClasses.get(position);
        holder.name.setText(liveClass.getTitle());
        // The date and time fields are joined with a single space and must match this pattern
        // exactly; non-lenient parsing also rejects out-of-range fields such as hour 25.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setLenient(false);
        // Local values captured by the anonymous timers must be effectively final. The array still
        // lets now[0] be changed from inside onTick.
        final long[] startTime = {0};
        long endTime = 0;
        try {
            startTime[0] = simpleDateFormat.parse(liveClass.getDate()+" "+liveClass.getStart_time()).getTime();
            endTime = simpleDateFormat.parse(liveClass.getDate()+" "+liveClass.getEnd_time()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int background;
        final long[] now = {System.currentTimeMillis()};
        // A recycled holder's timer belongs to its old row.
        if (holder.timer != null) holder.timer.cancel();
        if (startTime[0] <= now[0]) {
            if (endTime <= now[0]) {
                background = R.drawable.bottom_round_yellow_bg;
                holder.rankLayout.setVisibility(View.GONE);
                holder.status_layout.setVisibility(View.VISIBLE);
                holder.status.setText("Expired");
                // Without this, a holder reused from a running class would keep that class's link
                // listener.
                holder.status_layout.setOnClickListener(null);
            } else {
                // The end time in epoch milliseconds is passed as the duration, so the first
                // tick's l is close to endTime. l - now[0] is then the time left until the end.
                // Example: with the end 90000 ms after now[0], the first tick gives 90 s. After 30
                // ticks, l is about endTime - 30000 and now[0] has dropped by 30, giving (90000 -
                // 30000 + 30) / 1000 = 60 s.
                CountDownTimer countDownTimer = holder.timer = new CountDownTimer(endTime, 1000) {
                    @Override
                    public void onTick(long l) {
                        now[0] = now[0] - 1;
                        long time = (l - now[0]) / 1000;
                        // Whole days are removed by the modulo, so a countdown of 1 day and 2
                        // hours shows 02h.
                        String hours = String.format("%02d", (time % 86400) / 3600);
                        String minutes = String.format("%02d", ((time % 86400) % 3600) / 60);
                        String seconds = String.format("%02d", ((time % 86400) % 3600) % 60);
                        // The row normally leaves its state here, when the seconds left reach
                        // zero. notifyDataSetChanged then rebinds the row with the running or
                        // Expired layout.
                        if (time <= 0) {
                            cancel();
                            notifyDataSetChanged();
                        } else {
                            holder.timeLeft.setText(hours + "h " + minutes + "m " + seconds + "s");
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
                        // A class with no link ignores the tap.
                        if (liveClass.getLink() == null)
                            return;
                        String prefix = "";
                        if (!liveClass.getLink().startsWith("http://") && !liveClass.getLink().startsWith("https://"))
                            prefix = "https://";
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(prefix + liveClass.getLink())));
                    }
                });
                // A running class shows both its end countdown and the Start Now area.
                holder.rankLayout.setVisibility(View.VISIBLE);
                holder.status_layout.setVisibility(View.VISIBLE);
                holder.status.setText("Start Now");
                background = R.drawable.bottom_round_blue_bg;
            }
        } else {
            background = R.drawable.rounded_corner_green_bg;
            // The same countdown scheme as for running classes, measured up to the start time. At
            // zero, the rebind moves the row to the running state.
            CountDownTimer countDownTimer = holder.timer = new CountDownTimer(startTime[0], 1000) {
                @Override
                public void onTick(long l) {
                    now[0] = now[0] - 1;
                    long time = (l - now[0]) / 1000;
                    String hours = String.format("%02d", (time % 86400) / 3600);
                    String minutes = String.format("%02d", ((time % 86400) % 3600) / 60);
                    String seconds = String.format("%02d", ((time % 86400) % 3600) % 60);
                    if (time <= 0) {
                        cancel();
                        notifyDataSetChanged();
                    } else
                        holder.timeLeft.setText(hours + "h " + minutes + "m " + seconds + "s");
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
        // This is set after all three branches, so each state applies its own background to the
        // status area.
        holder.status_layout.setBackgroundResource(background);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Without this, a detached holder's timer would keep writing text into a view that may
        // already show another class.
        if (holder.timer != null) holder.timer.cancel();
    }

    @Override
    public int getItemCount() {
        return liveClasses.size();
    }

    /**
     * A null list keeps the current data, but the rows are still refreshed.
     */
    public void resetData(List<LiveClassResult> liveClasses){
        if (liveClasses!=null)
        this.liveClasses = liveClasses;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views together with the timer started by its current binding.
     */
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
