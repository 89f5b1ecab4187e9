/*
 * Shows capsule search results as capsule_search_item rows with a fixed thumbnail. Tapping a row
 * opens Capsule_4, passing its URL as file_name along with its heading and description. The list
 * can grow in place through addMore or be swapped wholesale through setListData, and both redraw
 * every row.
 */
package com.alsavia.learningexcellence.Home.Search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.Capsule.Capsule_4;
import com.alsavia.learningexcellence.Model.Search_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Capsule_Adapter extends RecyclerView.Adapter<Capsule_Adapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, so addMore appends to whichever list is current and that list must be
     * mutable.
     */
    List<Search_Result> search_results;

    public Capsule_Adapter(List<Search_Result> search_results, Context context) {
        this.context = context;
        this.search_results = search_results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView passes only positions below getItemCount, which is the current list size.
        final Search_Result searchResult = search_results.get(position);

        holder.description.setText(searchResult.getDescription());
        holder.heading.setText(searchResult.getHeading());
        holder.thumbnail.setImageResource(R.drawable.sub_img2);

        // The listener captures this row's result, and binding the holder to another position
        // replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent subj = new Intent(context, Capsule_4.class);
                subj.putExtra("file_name", searchResult.getUrl());
                subj.putExtra("heading", searchResult.getHeading());
                subj.putExtra("description", searchResult.getDescription());
                context.startActivity(subj);
            }
        });

    }

    @Override
    public int getItemCount() {
        return search_results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView heading, description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image1);
            heading = itemView.findViewById(R.id.text1);
            description = itemView.findViewById(R.id.text2);
        }
    }

    public void addMore(List<Search_Result> results) {
        search_results.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference rather than copying into it, so later addMore calls append to
     * the caller's new list.
     */
    public void setListData(ArrayList<Search_Result> search_results) {
        this.search_results = search_results;
        notifyDataSetChanged();
    }
}
