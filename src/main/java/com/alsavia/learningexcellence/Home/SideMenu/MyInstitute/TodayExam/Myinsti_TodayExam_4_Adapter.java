/*
 * Binds exam questions to rows showing a number, the question text and four radio options, and
 * remembers the choice per position. The selections live in a SparseIntArray keyed by adapter
 * position, not in the recycled views. For that to work, onBindViewHolder must detach the
 * listener, restore or clear the check from the map, then reattach the listener, in that order.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

/**
 * Shows each question with its number and its four options as radio buttons.
 */
public class Myinsti_TodayExam_4_Adapter extends RecyclerView.Adapter<Myinsti_TodayExam_4_Adapter.ViewHolder> {

    /**
     * Held by reference and never replaced. It must be non-null for getItemCount.
     */
    private ArrayList<Myinsti_TodayExam_4_Model> todayExamList;
    // Checked option id per question, so a recycled row shows its own question's choice.
    private SparseIntArray checked = new SparseIntArray();

    public Myinsti_TodayExam_4_Adapter(ArrayList<Myinsti_TodayExam_4_Model> todayExamList) {
        this.todayExamList = todayExamList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_todayexam_4_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Myinsti_TodayExam_4_Model model = todayExamList.get(position);
        // getNo returns a String, so setText shows it as text. An int passed here would be read as
        // a resource id.
        holder.q_no.setText(model.getNo());
        holder.question.setText(model.getQuestion());
        holder.option1.setText(model.getOpt1());
        holder.option2.setText(model.getOpt2());
        holder.option3.setText(model.getOpt3());
        holder.option4.setText(model.getOpt4());
        // The listener is detached before the restore, because check and clearCheck both raise
        // onCheckedChanged. This keeps them from writing back into the map while it is being read.
        holder.radioGroup.setOnCheckedChangeListener(null);
        // A position never answered gives -1, which is also RadioGroup's no-selection id. For
        // example, an untouched question 3 gives -1 and its row is cleared; after option2 is
        // tapped, the map holds option2's view id and check selects it again.
        int checkedId = checked.get(position, -1);
        if (checkedId == -1) {
            holder.radioGroup.clearCheck();
        } else {
            holder.radioGroup.check(checkedId);
        }
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // The position is read at tap time, not captured at bind, so a row that has moved
                // since binding records under its current position.
                checked.put(holder.getAdapterPosition(), id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return todayExamList.size();
    }

    /**
     * Holds the number and question labels, the group that reports selections, and the four
     * buttons whose text is set per bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView q_no, question;
        RadioGroup radioGroup;
        RadioButton option1, option2, option3, option4;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            q_no = itemView.findViewById(R.id.q_no);
            question = itemView.findViewById(R.id.question);
            radioGroup = itemView.findViewById(R.id.radioGroup);
            option1 = itemView.findViewById(R.id.option1);
            option2 = itemView.findViewById(R.id.option2);
            option3 = itemView.findViewById(R.id.option3);
            option4 = itemView.findViewById(R.id.option4);
        }
    }
}
