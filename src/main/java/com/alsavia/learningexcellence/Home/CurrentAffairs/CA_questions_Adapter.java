/*
 * Feeds a RecyclerView with one row per question, each row showing the question and its answer.
 * Row count and text come only from the questions list. setListData swaps the stored references
 * and asks the RecyclerView to redraw every row.
 */
package com.alsavia.learningexcellence.Home.CurrentAffairs;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Current_Afairs_Questions;
import com.alsavia.learningexcellence.Model.Current_Affairs_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class CA_questions_Adapter extends RecyclerView.Adapter<CA_questions_Adapter.ViewHolder> {
    ArrayList<Current_Affairs_Result> results;
    ArrayList<Current_Afairs_Questions> questions;

    public CA_questions_Adapter(ArrayList<Current_Affairs_Result> current_affairs_results, ArrayList<Current_Afairs_Questions> current_afairs_questions){
        results = current_affairs_results;
        questions = current_afairs_questions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_qna_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The question and its answer come from the same entry of questions.
        holder.question.setText(questions.get(position).getQuestion());
        holder.answer.setText(questions.get(position).getAnswer());
        Log.e("TAG", "onBindViewHolder: quest: "+ holder.question +"answer: "+ holder.answer);
    }

    @Override
    public int getItemCount() {
        // Taken from the same list that onBindViewHolder reads, so every bound position is in
        // range.
        return questions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Looked up once per inflated row, so rebinding a recycled row does not search the view
         * tree again.
         */
        TextView question,answer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }

    /**
     * Keeps the caller's lists by reference and redraws all rows, since notifyDataSetChanged
     * carries no detail of what changed.
     */
    public void setListData(ArrayList<Current_Affairs_Result> current_affairs_results,ArrayList<Current_Afairs_Questions> current_afairs_questions){
        results = current_affairs_results;
        questions = current_afairs_questions;
        notifyDataSetChanged();
    }
}
