/*
 * Shows a list of skipped-question results in RecyclerView rows. onBindViewHolder fills each row
 * with its number, its four counts, and the question and its options turned from HTML into text.
 * The adapter keeps no copy of the list: it reads whatever list it was last given, in the
 * constructor or in setListData, which then redraws every row. The context is used only to look up
 * the answer's colour.
 */
package com.alsavia.learningexcellence.Home.Practice;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.UnAnswered_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

import static android.text.Html.FROM_HTML_MODE_COMPACT;
import static android.text.Html.fromHtml;

/**
 * Lists each skipped question with options A to C and the correct answer as D, along with
 * per-question counts.
 */
public class UnAnswered_Adapter extends RecyclerView.Adapter<UnAnswered_Adapter.ViewHolder> {
    /**
     * Read by both getItemCount and onBindViewHolder, so the list must not be null. It is replaced
     * as a whole, never edited in place.
     */
    private ArrayList<UnAnswered_Result> unAnswered_results;
    private Context context;

    public UnAnswered_Adapter(ArrayList<UnAnswered_Result> unAnswered_results, Context context) {
        this.unAnswered_results = unAnswered_results;
        this.context = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView q_no;
        TextView question, option1, option2, option3, answer,repeated,right,wrong,skipped;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            q_no = itemView.findViewById(R.id.question_no);
            question = itemView.findViewById(R.id.question);
            option1 = itemView.findViewById(R.id.option1);
            option2 = itemView.findViewById(R.id.option2);
            option3 = itemView.findViewById(R.id.option3);
            answer = itemView.findViewById(R.id.option4);
            repeated=itemView.findViewById(R.id.repeated);
            right=itemView.findViewById(R.id.right);
            wrong=itemView.findViewById(R.id.wrong);
            skipped=itemView.findViewById(R.id.skipped);

        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unanswered_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        UnAnswered_Result unAnswered_result = unAnswered_results.get(position);

        // Java evaluates the + signs left to right, so position+1 is added as numbers before the
        // text is joined: position 0 shows "1. ".
        holder.q_no.setText(position+1 + ". ");
        // Set again on each bind. Every row gets the same green, so a recycled row never keeps
        // some other colour.
        holder.answer.setTextColor(context.getResources().getColor(R.color.correct_green));

        // String.valueOf turns each count into text. An int passed straight to setText would be
        // read as a string resource id.
        holder.wrong.setText(String.valueOf(unAnswered_result.getWrong()));
        holder.right.setText(String.valueOf(unAnswered_result.getCorrect()));
        holder.repeated.setText(String.valueOf(unAnswered_result.getCount()));
        holder.skipped.setText(String.valueOf(unAnswered_result.getSkip()));

        // From API 24 the two-argument fromHtml is used, where COMPACT puts single line breaks
        // between block elements. Older releases only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(fromHtml(unAnswered_result.getQuestion(), FROM_HTML_MODE_COMPACT));
            // Joining "A. " to the result turns it into a plain String, so the option text loses
            // bold or other styling. The question above is set directly and keeps its spans.
            holder.option1.setText("A. " + fromHtml(unAnswered_result.getOption1(), FROM_HTML_MODE_COMPACT));
            holder.option2.setText("B. " + fromHtml(unAnswered_result.getOption2(), FROM_HTML_MODE_COMPACT));
            holder.option3.setText("C. " + fromHtml(unAnswered_result.getOption3(), FROM_HTML_MODE_COMPACT));
            holder.answer.setText("D. " + fromHtml(unAnswered_result.getAnswer(), FROM_HTML_MODE_COMPACT));
        } else {

            holder.question.setText(Html.fromHtml(unAnswered_result.getQuestion()));
            holder.option1.setText("A. " + Html.fromHtml(unAnswered_result.getOption1()));
            holder.option2.setText("B. " + Html.fromHtml(unAnswered_result.getOption2()));
            holder.option3.setText("C. " + Html.fromHtml(unAnswered_result.getOption3()));
            holder.answer.setText("D. " + Html.fromHtml(unAnswered_result.getAnswer()));
        }
    }

    @Override
    public int getItemCount() {
        return unAnswered_results.size();
    }


    /**
     * notifyDataSetChanged redraws every row, since the old and new lists are not compared.
     */
    public void setListData(ArrayList<UnAnswered_Result> unAnswered_results)
    {
        this.unAnswered_results = unAnswered_results;
        notifyDataSetChanged();
    }
}
