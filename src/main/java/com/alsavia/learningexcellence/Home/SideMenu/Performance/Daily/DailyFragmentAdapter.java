/*
 * Shows one expandable row per Performance_ParentWise. The row header carries the parent name plus
 * a rating label and background chosen from its status code. The detail panel with counts, marks
 * and times is filled only for the expanded row. One static currentPosition decides which row is
 * open: tapping a row sets or clears it and rebinds the whole list, so at most one row is expanded
 * at a time. setListData swaps the backing list and rebinds.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Performance.Daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Performance_ParentWise;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class DailyFragmentAdapter extends RecyclerView.Adapter<DailyFragmentAdapter.ViewHolder> {

    /**
     * Read by position in onBindViewHolder, and getItemCount returns its size, so it must not be
     * null.
     */
    private ArrayList<Performance_ParentWise> performance_parentWises;
    private Context context;
    /**
     * Static, so every adapter instance shares it and it survives when the adapter is recreated.
     * It starts at 0, so the first row is open on first display; -1 means no row is open.
     */
    private static int currentPosition;

    public DailyFragmentAdapter(ArrayList<Performance_ParentWise> feed, Context context) {
        this.performance_parentWises = feed;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.practice_summery_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String name = performance_parentWises.get(position).getParent_name();
        holder.name.setText(name);

        String level = null;
        String status = performance_parentWises.get(position).getP_status();

        // A null status becomes "0", which matches no case, as does any value outside "1" to "6":
        // the level text is then set to null and no header background is applied. For example, "3"
        // gives "Average" with the average style.
        switch (status != null ? status : "0"){
            case "1":
                level = "Very Weak";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vpoor));
                break;
            case "2":
                level = "Weak";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_poor));
                break;
            case "3":
                level = "Average";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_average));
                break;
            case "4":
                level = "Good";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_good));
                break;
            case "5":
                level = "Very Good";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vgood));
                break;
            case "6":
                level = "Excellent";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_excellent));
                break;
        }

        holder.level.setText(level);

        // Visibility is set on every bind, expanded or not, because a recycled holder may still
        // show the panel it had for another row.
        boolean isExpand = currentPosition == position;
        holder.linearLayout.setVisibility(isExpand ? View.VISIBLE : View.GONE);

        // Detail texts are written only for the expanded row; collapsed rows keep what the
        // recycled holder last held, hidden by GONE.
        if (isExpand) {
            Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.linearLayout.startAnimation(slideDown);
            holder.btn.setImageResource(R.drawable.arrow_24_down);
            // Adds 180 degrees to the button's current rotation rather than setting an absolute
            // angle.
            float finalRotation = holder.btn.getRotation() + 180;
            holder.btn.animate().rotation(finalRotation).setInterpolator(new AccelerateDecelerateInterpolator());

            String totalTime = performance_parentWises.get(position).getTotal_time();
            holder.totalQuest.setText(String.valueOf(performance_parentWises.get(position).getQuestion_count()));
            holder.correctAnswer.setText(String.valueOf(performance_parentWises.get(position).getCorrect_count()));
            holder.skippedQuest.setText(String.valueOf(performance_parentWises.get(position).getSkipped_count()));
            holder.maxForeach.setText(performance_parentWises.get(position).getTotal_allocated_time() + " s");
            holder.wrongAns.setText(String.valueOf(performance_parentWises.get(position).getWrong_count()));
            holder.markPro.setText(String.valueOf(performance_parentWises.get(position).getTotal_mark()));
            // A null total time prints as "0 s".
            holder.timePro.setText(String.format("%s s", (totalTime == null ? "0" : totalTime)));

        }
        // The position captured here is the one at bind time. notifyDataSetChanged rebinds every
        // row, so a previously open row collapses and each listener is recreated with current
        // positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open row closes it; tapping any other row makes it the only open
                // one.
                if (currentPosition == position) {
                    currentPosition = -1;
                }
                else {
                    currentPosition = position;
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return performance_parentWises.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, level, totalQuest,timePro, markPro, wrongAns, maxForeach, skippedQuest,correctAnswer;
        ImageButton btn;
        LinearLayout linearLayout;
        RelativeLayout header, performance;

        public ViewHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.name);
            level = view.findViewById(R.id.level);
            totalQuest = view.findViewById(R.id.totalQuest);
            correctAnswer = view.findViewById(R.id.correctAnswer);
            skippedQuest = view.findViewById(R.id.skippedQuest);
            maxForeach = view.findViewById(R.id.maxForeach);
            wrongAns = view.findViewById(R.id.wrongAns);
            markPro = view.findViewById(R.id.markPro);
            timePro = view.findViewById(R.id.timePro);
            btn = view.findViewById(R.id.btn);
            linearLayout = view.findViewById(R.id.expandable_layout);
            header = view.findViewById(R.id.header);
            performance = view.findViewById(R.id.performance);
            // The bottom section of the shared item layout is hidden for every row in this list.
            view.findViewById(R.id.bottomLyt).setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list reference and rebinds all rows. currentPosition is kept, so the same index
     * stays open.
     */
    public void setListData(ArrayList<Performance_ParentWise> performance_parentWises) {
        this.performance_parentWises = performance_parentWises;
        notifyDataSetChanged();
    }
}
