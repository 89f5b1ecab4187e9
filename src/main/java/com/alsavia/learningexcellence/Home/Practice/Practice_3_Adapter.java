/*
 * RecyclerView adapter that shows one expandable card per subject result. Each card gets a
 * performance label and header background from p_status, plus the question, answer, mark and time
 * figures. At most one card is expanded at a time. The static currentPosition holds it, and a tap
 * toggles it and rebinds every row. Tapping a card's bottom area opens PracticeSummerySub_Subwise
 * with the exam id stored by setListData and that row's subject id and name.
 */
package com.alsavia.learningexcellence.Home.Practice;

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

import com.alsavia.learningexcellence.Model.PracticeResult_Parentwise;
import com.alsavia.learningexcellence.Model.PracticeSummeryResponse;
import com.alsavia.learningexcellence.Model.PracticeSummery_Parent;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class Practice_3_Adapter extends RecyclerView.Adapter<Practice_3_Adapter.ViewHolder> {

    private Context context;
    private ArrayList<PracticeResult_Parentwise> practiceResult_parentwises;
    /**
     * Static, so it is shared by all instances of this adapter and keeps its value across screens.
     * Its initial 0 means the first card is expanded on the first bind, and -1 means none is
     * expanded.
     */
    private static int currentPosition;
    /**
     * Set only by setListData. The bottom-area click sends null if setListData has not run.
     */
    private  String exam_id;

    /**
     * Only the list and context are stored. The list must be non-null because getItemCount calls
     * size() on it.
     */
    public Practice_3_Adapter(ArrayList<PracticeResult_Parentwise> practiceResult_parentwises, ArrayList<PracticeSummery_Parent> practiceSummery_parents, PracticeSummeryResponse practiceSummeryResponse, Context context) {
        this.practiceResult_parentwises = practiceResult_parentwises;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_summery_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String subjectName = practiceResult_parentwises.get(position).getSubject();
        holder.name.setText(subjectName);

        String level = null;

        // Status values 1 to 6 each set a drawable and a label. Any other value leaves the header
        // background as the recycled view had it, and leaves level null, which setText shows as
        // empty.
        switch (practiceResult_parentwises.get(position).getP_status()){
            case 1:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_vpoor));
                level ="Very Weak";
                break;
            case 2:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_poor));
                level = "Weak";
                break;
            case 3:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_average));
                level = "Average";
                break;
            case  4 :
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_good));
                level = "Good";
                break;
            case 5:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_vgood));
                level = "Very Good";
                break;
            case 6:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_excellent));
                level = "Excellent";
                break;
        }

        holder.level.setText(level);
        // Rows are recycled, so every bind collapses first, and only the row matching
        // currentPosition is re-expanded.
        holder.linearLayout.setVisibility(View.GONE);
        if (currentPosition==position){
            Animation slideDown = AnimationUtils.loadAnimation(context,R.anim.slide_down);
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.linearLayout.startAnimation(slideDown);
            holder.btn.setImageResource(R.drawable.arrow_24_down);

            //Rotate the icon 180 degree
            float initRotation = holder.btn.getRotation();
            // The rotation is added to the current angle. A bind at 0 degrees animates to 180, and
            // a later bind of the same view starting at 180 goes to 360.
            float finalRotation = initRotation + 180;
            holder.btn.animate().rotation(finalRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the expanded row sets -1 and collapses everything. Tapping another row
                // expands it and collapses the previous one. The position is the one captured when
                // this row was bound.
                if (currentPosition==position){
                    currentPosition = -1;
                }else {
                    currentPosition = position;
                }
                Log.e("TAG", "onClick: totalQ: "+practiceResult_parentwises.get(position).getTotal_qs() );
                // A full rebind is needed because both the old and the new expanded row must
                // redraw.
                notifyDataSetChanged();
            }
        });


        holder.totalQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getTotal_qs()));
        holder.correctAnswer.setText(String.valueOf(practiceResult_parentwises.get(position).getCorrect()));
        holder.skippedQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getSkip()));
        practiceResult_parentwises.get(position).getTime();
        // maxForeach shows total_time and timePro shows time, both with an " s" suffix.
        holder.maxForeach.setText(String.valueOf(practiceResult_parentwises.get(position).getTotal_time())+" s");
        holder.wrongAns.setText(String.valueOf(practiceResult_parentwises.get(position).getWrong()));
        holder.markPro.setText(String.valueOf(practiceResult_parentwises.get(position).getMark()));
        holder.timePro.setText(String.valueOf(practiceResult_parentwises.get(position).getTime())+" s");

        // Captured per bind so the bottom-area listener sends this row's subject id and name.
        int parent_id = practiceResult_parentwises.get(position).getSub_id();
        String subject = practiceResult_parentwises.get(position).getSubject();

        holder.bottomLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,PracticeSummerySub_Subwise.class);
                intent.putExtra("exam_id",exam_id);
                intent.putExtra("parent_id",parent_id);
                intent.putExtra("subject",subject);
                Log.e("TAG", "3_adapter: pid: "+parent_id+"  eid: "+exam_id+"  sub: "+subject );
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return practiceResult_parentwises.size();
    }

    /**
     * Stores the given list itself rather than a copy, records the exam id used by the bottom-area
     * clicks, and rebinds every row.
     */
    public void setListData(ArrayList<PracticeResult_Parentwise> dataArray,String exam_id){
        practiceResult_parentwises=dataArray;
        this.exam_id = exam_id;
        Log.e("TAG", "setListData: exam: "+exam_id);
        notifyDataSetChanged();

    }




    /**
     * Caches each view lookup once per inflated item so onBindViewHolder does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView name,level,totalQuest,correctAnswer,skippedQuest,maxForeach,wrongAns,markPro,timePro;
        LinearLayout linearLayout,bottomLyt;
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
            bottomLyt= itemView.findViewById(R.id.bottomLyt);
        }
    }
}
