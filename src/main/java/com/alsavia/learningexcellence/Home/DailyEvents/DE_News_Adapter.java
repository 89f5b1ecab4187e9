/*
 * Binds a list of current-affair question and answer pairs into current_qna_item rows. The list is
 * held by reference from the constructor until setListData replaces it. getItemCount and
 * onBindViewHolder read that same field, so after a replacement the count and the rows follow the
 * new list together.
 */
package com.alsavia.learningexcellence.Home.DailyEvents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.CA_Quest_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

/**
 * Lists the question and answer pairs of the current-affair item shown by DailyEventsNews.
 */
public class DE_News_Adapter extends RecyclerView.Adapter<DE_News_Adapter.ViewHolder> {
    /**
     * Callers must keep this non-null, in the constructor and in setListData, since getItemCount
     * calls size on it.
     */
    private ArrayList<CA_Quest_Result> ca_quest_results;

    public DE_News_Adapter(ArrayList<CA_Quest_Result> ca_quest_results) {
        this.ca_quest_results = ca_quest_results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_qna_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The question and the answer are both written on each bind, so recycled rows carry
        // nothing over from their last position.
        holder.question.setText(ca_quest_results.get(position).getQuestion());
        holder.answer.setText(ca_quest_results.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        return ca_quest_results.size();
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setListData(ArrayList<CA_Quest_Result> ca_quest_results) {
        // No null check is made here, unlike CA_New_Adapter, so the argument must be a real list.
        this.ca_quest_results = ca_quest_results;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question, answer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids belong to the shared current_qna_item layout, which the inflate call above
            // also uses.
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
