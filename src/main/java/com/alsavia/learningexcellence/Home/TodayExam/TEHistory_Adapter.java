/*
 * Binds one row per subject result into an expandable list. Each row has a coloured header with a
 * performance label and a hidden detail panel of question counts, marks and times. Only one row is
 * expanded at a time: a tap on any row toggles the shared static position and redraws every row.
 * Each bind collapses its panel, then reopens it if its position matches. The performance area of
 * a row opens PracticeSummerySub_Subwise for that subject, carrying the exam id given through
 * setListData.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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

import com.alsavia.learningexcellence.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.learningexcellence.Model.PracticeResult_Parentwise;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class TEHistory_Adapter extends RecyclerView.Adapter<TEHistory_Adapter.ViewHolder> {

    /**
     * Rows shown; the list must not be null, since getItemCount and every bind read it directly.
     */
    private ArrayList<PracticeResult_Parentwise> practiceResult_parentwises;
    private Context context;
    // Position of the expanded item, shared across adapter instances; -1 means none
    private static int currentPosition;
    /**
     * Set only by setListData; until then it is null, and the performance click sends a null
     * exam_id extra.
     */
    private String exam_id;

    public TEHistory_Adapter(ArrayList<PracticeResult_Parentwise> practiceResult_parentwises, Context context) {
        this.practiceResult_parentwises = practiceResult_parentwises;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_summery_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        String subject_name = practiceResult_parentwises.get(position).getSubject();
        holder.name.setText(subject_name);

        String level = null;
        // Status 1 to 6 picks the header drawable and label from weakest to strongest; any other
        // value leaves the label null, which TextView shows as empty, and leaves the header
        // background as it was.
        switch (practiceResult_parentwises.get(position).getP_status()) {
            case 1:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vpoor));
                level = "Very Weak";
                break;
            case 2:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_poor));
                level = "Weak";
                break;
            case 3:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_average));
                level = "Average";
                break;
            case 4:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_good));
                level = "Good";
                break;
            case 5:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vgood));
                level = "Very Good";
                break;
            case 6:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_excellent));
                level = "Excellent";
                break;
        }
        holder.level.setText(level);

        // The panel is collapsed first on every bind because holders are reused; without this, a
        // recycled view could keep a panel that was opened for another row.
        holder.linearLayout.setVisibility(View.GONE);

        // As a static int, currentPosition starts at 0, so the first row shows expanded until a
        // click changes it. The button is animated 180 degrees beyond whatever angle it currently
        // has.
        if (currentPosition == position) {
            Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.linearLayout.startAnimation(slideDown);
            holder.btn.setImageResource(R.drawable.arrow_24_down);
            float rotation = holder.btn.getRotation();
            rotation += 180;
            holder.btn.animate().rotation(rotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                // Tapping the open row closes it, since -1 matches no position; tapping another
                // row moves the expansion there. Example: with row 2 open, a tap on row 2 gives -1
                // and all rows collapse, while a tap on row 1 gives 1, so row 2 closes as row 1
                // opens.
                if (currentPosition == position) {
                    currentPosition = -1;
                } else {
                    currentPosition = position;
                }
                Log.e("TAG", "onClick: totalQ: " + practiceResult_parentwises.get(position).getTotal_qs());
                // A full refresh is used because two rows change: the one closing and the one
                // opening.
                notifyDataSetChanged();
            }
        });

        holder.totalQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getTotal_qs()));
        holder.correctAnswer.setText(String.valueOf(practiceResult_parentwises.get(position).getCorrect()));
        holder.skippedQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getSkip()));

        practiceResult_parentwises.get(position).getTime();

        // Total time and time are shown as raw numbers with an " s" suffix.
        holder.maxForeach.setText(practiceResult_parentwises.get(position).getTotal_time()+" s");

        holder.wrongAns.setText(String.valueOf(practiceResult_parentwises.get(position).getWrong()));
        holder.markPro.setText(String.valueOf(practiceResult_parentwises.get(position).getMark()));

        holder.timePro.setText(practiceResult_parentwises.get(position).getTime()+" s");

        // Captured here so the click listener sends this row's subject id and name as the
        // parent_id and subject extras.
        int parent_id = practiceResult_parentwises.get(position).getSub_id();
        String subject = practiceResult_parentwises.get(position).getSubject();

        holder.performance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PracticeSummerySub_Subwise.class);
                intent.putExtra("exam_id", exam_id);
                intent.putExtra("parent_id", parent_id);
                intent.putExtra("subject", subject);
                Log.e("TAG", "3_adapter: pid: "+parent_id+"  eid: "+exam_id+"  sub: "+subject);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return practiceResult_parentwises.size();
    }

    /**
     * Replaces the list and exam id together, then redraws all rows; currentPosition is left as
     * is, so the same index stays expanded in the new data.
     */
    public void setListData(ArrayList<PracticeResult_Parentwise> practiceResult_parentwises, String exam_id) {
        this.practiceResult_parentwises = practiceResult_parentwises;
        this.exam_id = exam_id;
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view once, when the item is inflated, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView level;
        TextView totalQuest;
        TextView correctAnswer;
        TextView skippedQuest;
        TextView maxForeach;
        TextView wrongAns;
        TextView markPro;
        TextView timePro;
        ImageButton btn;
        LinearLayout linearLayout;
        RelativeLayout header;
        RelativeLayout performance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);

            level = itemView.findViewById(R.id.level);

            totalQuest = itemView.findViewById(R.id.totalQuest);
            correctAnswer = itemView.findViewById(R.id.correctAnswer);
            skippedQuest = itemView.findViewById(R.id.skippedQuest);
            maxForeach = itemView.findViewById(R.id.maxForeach);
            wrongAns = itemView.findViewById(R.id.wrongAns);
            markPro = itemView.findViewById(R.id.markPro);
            timePro = itemView.findViewById(R.id.timePro);
            btn = itemView.findViewById(R.id.btn);
            linearLayout = itemView.findViewById(R.id.expandable_layout);
            header = itemView.findViewById(R.id.header);
            performance = itemView.findViewById(R.id.performance);
        }

    }
}
