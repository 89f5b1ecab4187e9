/*
 * Shows search results as rows with a heading, a description and a fixed thumbnail, and opens
 * Videos2 when a row is tapped. The adapter holds the list it is given rather than a copy. addMore
 * appends to that list, and setListData swaps in a new one, both followed by a full refresh.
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

import com.alsavia.learningexcellence.Home.Videos.Videos2;
import com.alsavia.learningexcellence.Model.Search_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Videos_Adapter extends RecyclerView.Adapter<Videos_Adapter.ViewHolder> {

    /**
     * The list passed in by the caller; addMore mutates it in place, so it must support addAll.
     */
    List <Search_Result> search_results;
    /**
     * Used to start Videos2 when a row is tapped, so it must be able to start activities.
     */
    Context context;

    public Videos_Adapter(List<Search_Result> search_results, Context context) {
        this.context = context;
        this.search_results = search_results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the capsule_search_item row layout; ViewHolder expects its image1, text1 and
        // text2 ids.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_search_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Search_Result searchResult = search_results.get(position);
        holder.description.setText(searchResult.getDescription());
        holder.heading.setText(searchResult.getHeading());
        // Every row gets the same drawable; no per-result image is loaded.
        holder.thumbnail.setImageResource(R.drawable.sub_img2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the result's heading, description and URL as extras, plus a type of 1,
                // for Videos2 to read.
                Intent i = new Intent(context, Videos2.class);
                i.putExtra("heading", searchResult.getHeading());
                i.putExtra("description", searchResult.getDescription());
                i.putExtra("video_url", searchResult.getUrl());
                i.putExtra("type", 1);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so the constructor and setListData need a non-null list.
        return search_results.size();
    }

    /**
     * For loading more results: appends the new items after the existing ones, then redraws every
     * row rather than only the inserted range.
     */
    public void addMore(List<Search_Result> list){
        search_results.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference instead of copying it, so later addMore calls add to this new
     * list.
     */
    public void setListData(ArrayList<Search_Result> list){
        this.search_results = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbnail;
        TextView heading, description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.image1);
            heading = itemView.findViewById(R.id.text1);
            description = itemView.findViewById(R.id.text2);


        }
    }

}
