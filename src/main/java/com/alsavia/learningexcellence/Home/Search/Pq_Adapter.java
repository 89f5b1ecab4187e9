/*
 * Lists search results as vertical rows, putting each result's heading in the first text view and
 * its description in the second, with the row's more and bookmark buttons hidden. The adapter
 * renders straight from the list it was given, so the row count and every bound row follow that
 * one list. Further pages arrive through addListData, which grows that list in place and redraws
 * the rows.
 */
package com.alsavia.learningexcellence.Home.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Search_Result;
import com.alsavia.learningexcellence.R;

import java.util.List;

public class Pq_Adapter extends RecyclerView.Adapter<Pq_Adapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied, so appending here also changes the list object the caller
     * passed in.
     */
    List<Search_Result> search_results;

    public Pq_Adapter(List<Search_Result> search_results, Context context) {
        this.context = context;
        this.search_results = search_results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_ans_4_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Search_Result search_result = search_results.get(position);
        holder.question.setText(search_result.getHeading());
        holder.answer.setText(search_result.getDescription());
        // Hidden on every bind, so a recycled row never shows either button.
        holder.more.setVisibility(View.GONE);
        holder.bookmark.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return search_results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView question,answer;
        ImageButton more,bookmark;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.text1);
            answer = itemView.findViewById(R.id.text2);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);
        }
    }

    public void addListData(List<Search_Result> search_results) {
        // Appends rather than replaces, so earlier pages stay above the new one: 20 rows plus a
        // page of 20 gives 40. notifyDataSetChanged redraws every row, not only the added ones.
        this.search_results.addAll(search_results);
        notifyDataSetChanged();
    }
}
