/*
 * Binds search results to rows that show each result's heading and description and hide the row's
 * more and bookmark buttons. Rows come straight from the list passed to the constructor, and
 * addListData appends a new page to that same list and then redraws.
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

public class Questions_Adapter extends RecyclerView.Adapter<Questions_Adapter.ViewHolder> {
    Context context;
    /**
     * Kept by reference, so a caller holding this list sees what addListData appends.
     */
    List<Search_Result> search_results;
    public Questions_Adapter(List<Search_Result> search_results, Context context) {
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
        holder.more.setVisibility(View.GONE);
        // Hidden on each bind, so a reused row can't carry either button over.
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
    public void addListData(List<Search_Result> searchedList) {
        // Adds after the existing rows rather than replacing them, then redraws every row.
        search_results.addAll(searchedList);
        notifyDataSetChanged();

    }
}
