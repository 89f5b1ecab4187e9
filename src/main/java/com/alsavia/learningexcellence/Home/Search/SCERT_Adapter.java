/*
 * Shows search results as rows with heading and description, and hides each row's more and
 * bookmark buttons. The adapter reads rows from whichever list it holds at the time. addMore
 * appends a page to that list, while setListData swaps in a different list. Both redraw every row
 * afterwards.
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

import java.util.ArrayList;
import java.util.List;

public class SCERT_Adapter extends RecyclerView.Adapter<SCERT_Adapter.ViewHolder> {
    Context context;
    /**
     * The list that is rendered. After setListData it is the caller's new list, and later addMore
     * calls write into that list.
     */
    List<Search_Result> search_results;
    public SCERT_Adapter(List<Search_Result> search_results, Context context) {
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
        // Hidden at each bind, so recycled rows stay without these buttons.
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

    public void addMore(List<Search_Result> searchedList) {
        // Appends below the current rows, so 20 shown plus 5 added gives 25.
        search_results.addAll(searchedList);
        notifyDataSetChanged();
    }

    public void setListData(ArrayList<Search_Result> search_results) {
        // Swaps the reference without copying. Rows shown before are dropped, and the count
        // follows the new list.
        this.search_results = search_results;
        notifyDataSetChanged();
    }
}
