/*
 * Shows one expandable card per subject result, with its name, a performance label and colour
 * chosen from a status code, and its question, mark and time counts. At most one card is expanded
 * at a time. The expanded index sits in a static field, a row tap toggles it and rebinds every
 * row, and binding opens only the matching card. setListData supplies the list together with the
 * exam id that the per-subject link passes on to the subject-wise summary screen.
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

public class TodayExam_5_Adapter extends RecyclerView.Adapter<TodayExam_5_Adapter.ViewHolder> {
    private Context context;
    private ArrayList<PracticeResult_Parentwise> practiceResult_parentwises;
    /**
     * Static, so all instances of this adapter share one expanded index, and it lasts as long as
     * the process. It starts at 0, so the first row is expanded on first display. -1 means none is
     * expanded, since no row has that position.
     */
    private static int currentPosition;
    /**
     * Null until setListData is called, because the constructor does not set it, so a tap before
     * then sends a null exam id.
     */
    private String exam_id;



    public TodayExam_5_Adapter(ArrayList<PracticeResult_Parentwise> practiceResult_parentwises, Context context) {
        this.practiceResult_parentwises = practiceResult_parentwises;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_summery_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        String name = practiceResult_parentwises.get(position).getSubject();
        holder.name.setText(name);

        // Codes 1 to 6 map to a label and a header drawable. Any other code leaves the label null
        // and sets no background.
        String performance = null;
        switch (practiceResult_parentwises.get(position).getP_status()){
            case 1:
                performance = "Very Weak";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_vpoor));

                break;
            case 2:
                performance = "Weak";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_poor));
                break;
            case 3:
                performance = "Average";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_average));
                break;
            case 4:
                performance = "Good";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_good));
                break;
            case 5:
                performance = "Very Good";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_vgood));
                break;
            case 6:
                performance = "Excellent";
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_excellent));
                break;
        }

        holder.level.setText(performance);

        // Collapse first, because a recycled holder may still show a row that was expanded
        // earlier.
        holder.linearLayout.setVisibility(View.GONE);

        // After a tap every row rebinds, so the chosen card replays the slide-down and its arrow
        // turns a further 180 degrees from its current angle. For example, an arrow at 0 ends at
        // 180, and another rebind while it is still expanded takes it to 360.
        if(position == currentPosition){
            final Animation animSlideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.linearLayout.startAnimation(animSlideDown);

            holder.btn.setImageResource(R.drawable.arrow_24_down);
            float finalRotation = holder.btn.getRotation() + 180f;
            holder.btn.animate().rotation(finalRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the expanded card sets -1, which collapses all cards. Tapping another
                // card moves the expansion there. notifyDataSetChanged makes the previously
                // expanded row rebind so that it collapses.
                if(currentPosition == position){
                    currentPosition = -1;
                }else currentPosition = position;

                Log.e("TAG", "onClick: totalQ: "+practiceResult_parentwises.get(position).getTotal_qs());

                notifyDataSetChanged();
            }
        });

        holder.totalQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getTotal_qs()));
        holder.correctAnswer.setText(String.valueOf(practiceResult_parentwises.get(position).getCorrect()));
        holder.skippedQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getSkip()));
        practiceResult_parentwises.get(position).getTime();
        // Both times get an " s" suffix: total time fills the maxForeach view and time fills
        // timePro.
        holder.maxForeach.setText(String.valueOf(practiceResult_parentwises.get(position).getTotal_time())+ " s");
        holder.wrongAns.setText(String.valueOf(practiceResult_parentwises.get(position).getWrong()));
        holder.markPro.setText(String.valueOf(practiceResult_parentwises.get(position).getMark()));
        holder.timePro.setText(String.valueOf(practiceResult_parentwises.get(position).getTime())+ " s");

        // Held in finals so the click listener below captures this row's subject id and name.
        final int parent_id = practiceResult_parentwises.get(position).getSub_id();
        final String subject  = practiceResult_parentwises.get(position).getSubject();

        holder.performance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes exam_id as a String, parent_id as the subject's int id, and the subject
                // name.
                Intent intent = new Intent(context, PracticeSummerySub_Subwise.class);
                intent.putExtra("exam_id", exam_id);
                intent.putExtra("parent_id", parent_id);
                intent.putExtra("subject",subject);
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
     * Finds every child view once, when the row is inflated, so binding does not search the tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name,level,totalQuest,correctAnswer,skippedQuest,maxForeach,wrongAns,markPro,timePro;
        LinearLayout linearLayout;
        RelativeLayout header,performance;
        ImageButton btn;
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

    /**
     * Takes the given list reference rather than a copy, stores the exam id for later taps, and
     * rebinds all rows. The expanded index is not reset, so it may point at a different row, or
     * past the end of the new list.
     */
    public void setListData(ArrayList<PracticeResult_Parentwise> data, String exam_id){
        this.practiceResult_parentwises = data;
        this.exam_id = exam_id;
        Log.e("TAG", "setListData: exam: "+exam_id);
        notifyDataSetChanged();
    }


}
