/*
 * Binds a list of question and answer pairs into current_qna_item rows, one row per entry. The
 * list is held by reference, and setListData can swap in a new one and redraw. getItemCount and
 * onBindViewHolder both read whichever list is held at that moment, so the count and the bound
 * rows always come from the same list.
 */
package com.alsavia.learningexcellence.Home.CurrentAffairs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Current_Afairs_Questions;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

/**
 * Lists the question and answer pairs of one current-affairs page in CA_Adapter.
 */
public class CA_New_Adapter extends RecyclerView.Adapter<CA_New_Adapter.ViewHolder> {
    /**
     * Must not be null, because getItemCount calls size on it. The constructor needs a non-null
     * list, and setListData never replaces it with null.
     */
    private ArrayList<Current_Afairs_Questions> questions;

    public CA_New_Adapter(ArrayList<Current_Afairs_Questions> current_afairs_questions) {
        questions = current_afairs_questions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_qna_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both text views are set on every bind, so a recycled row never keeps text from the
        // position it showed before.
        holder.question.setText(questions.get(position).getQuestion());
        holder.answer.setText(questions.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * A null list (a result without "questions") keeps the current rows.
     */
    public void setListData(ArrayList<Current_Afairs_Questions> current_afairs_questions) {
        if (current_afairs_questions != null)
            questions = current_afairs_questions;
        // The redraw happens even when the list was kept, so a null argument still rebinds every
        // row with the old data.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question, answer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per inflated row, not once per bind.
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
