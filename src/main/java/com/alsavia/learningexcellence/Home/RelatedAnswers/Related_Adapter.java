/*
 * Binds each related question-and-answer result to a row of R.layout.related_item. The list starts
 * as whatever the activity passes in and is swapped whole by setListData, which triggers a full
 * rebind. Each row shows a 1-based number, the question, the answer in a fixed colour, and a label
 * chosen from the result's numeric question type.
 */
package com.alsavia.learningexcellence.Home.RelatedAnswers;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Related_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class Related_Adapter extends RecyclerView.Adapter<Related_Adapter.ViewHolder> {
    private ArrayList<Related_Result> related_results;

    public Related_Adapter(ArrayList<Related_Result> related_results) {
        this.related_results = related_results;
    }

    @NonNull
    @Override
    public Related_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.related_item, parent, false);
        return new Related_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Related_Adapter.ViewHolder holder, int position) {
        Related_Result result = related_results.get(position);

        // Row numbers are 1-based: position 0 shows "1" and position 4 shows "5".
        holder.q_no.setText(String.valueOf(position + 1));
        holder.question.setText(result.getQuestion());
        holder.answer.setText(result.getAnswer());
        // Set on every bind, so a recycled row is always recoloured.
        holder.answer.setTextColor(Color.parseColor("#1ba89f"));

        int type = result.getQuestion_type();

        // Only types 1 to 4 have labels; for example, type 2 shows "Previous Questions". For any
        // other value setText is not called, so the view keeps whatever text it already held.
        switch (type) {
            case 1:
                holder.type.setText("SCERT");
                break;

            case 2:
                holder.type.setText("Previous Questions");
                break;

            case 3:
                holder.type.setText("Questions & Answers");
                break;

            case 4:
                holder.type.setText("Current Affairs");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return related_results.size();
    }

    /**
     * Keeps the passed list itself rather than a copy. notifyDataSetChanged then rebinds every
     * visible row, since no per-item difference is computed.
     */
    public void setListData(ArrayList<Related_Result> related_results) {
        this.related_results = related_results;
        notifyDataSetChanged();
    }

    /**
     * Looks up the four TextViews once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView q_no, question, answer, type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            q_no = itemView.findViewById(R.id.question_no);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            type = itemView.findViewById(R.id.type);
        }
    }
}
