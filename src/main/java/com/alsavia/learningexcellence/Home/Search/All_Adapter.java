/*
 * Shows search results of mixed types in a RecyclerView list, one search_item row per
 * Search_Result, and opens a different screen depending on each result's numeric type when a row
 * is tapped. The adapter keeps the list it is given and grows it in place through addMore or
 * addListData, and each of these redraws every row. Tapping a row of type 1, 3 or 5 starts
 * Capsule_4, Subjects_4 or Videos2 with the heading and description as extras, plus the URL for 3
 * and 5. Types 4, 6 and 7 open a PQDialog over the current screen instead.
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
import com.alsavia.learningexcellence.Home.Subjects.Subjects_4;
import com.alsavia.learningexcellence.Home.Videos.Videos2;
import com.alsavia.learningexcellence.Model.Search_Result;
import com.alsavia.learningexcellence.R;

import java.util.List;

public class All_Adapter extends RecyclerView.Adapter<All_Adapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied, so the add methods append to this same list object and it
     * must be mutable.
     */
    List<Search_Result> search_results;
    String TAG = "All_Adapter";

    public All_Adapter(List<Search_Result> search_results, Context context) {
        this.context = context;
        this.search_results = search_results;
    }

    @NonNull
    @Override
    public All_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Search_Result searchResult = search_results.get(position);
        // Every row shows the same drawable; only the two text fields vary by result.
        holder.icon.setImageResource(R.drawable.sub_img1);
        holder.subject.setText(searchResult.getHeading());
        holder.description.setText(searchResult.getDescription());

        // Read once at bind time, so the listener below acts on this value and the captured
        // result. A rebind for another position replaces the listener.
        final int type = searchResult.getType();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A type with no case here, such as 2, gives a row that does nothing when tapped.
                switch (type) {
                    case 1: {
                        Intent subj = new Intent(context, Capsule_4.class);
                        subj.putExtra("heading", searchResult.getHeading());
                        subj.putExtra("description", searchResult.getDescription());
                        context.startActivity(subj);
                        break;
                    }
                    case 3: {
                        Intent subj = new Intent(context, Subjects_4.class);
                        subj.putExtra("heading", searchResult.getHeading());
                        subj.putExtra("description", searchResult.getDescription());
                        // The result's URL is sent as file_name here, whereas type 5 sends it as
                        // video_url.
                        subj.putExtra("file_name", searchResult.getUrl());
                        context.startActivity(subj);
                        break;
                    }
                    case 5: {
                        Intent intent = new Intent(context, Videos2.class);
                        intent.putExtra("heading", searchResult.getHeading());
                        intent.putExtra("description", searchResult.getDescription());
                        intent.putExtra("video_url", searchResult.getUrl());
                        // Videos2 also receives a fixed type extra of 1, which is separate from
                        // the search result's own type of 5.
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                        break;
                    }
                    case 4: {
                        // Types 4, 6 and 7 share this dialog, which picks its title from the
                        // result's type.
                        new PQDialog(context, searchResult).show();
                        break;
                    }
                    case 6: {
                        new PQDialog(context, searchResult).show();
                        break;
                    }
                    case 7: {
                        new PQDialog(context, searchResult).show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return search_results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView subject, description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.sub_name);
            icon = itemView.findViewById(R.id.icon);
            description = itemView.findViewById(R.id.description);

        }
    }

    /**
     * Appends a batch and redraws the whole list, exactly as addListData does.
     */
    public void addMore(List<Search_Result> results) {
        search_results.addAll(results);
        notifyDataSetChanged();
    }

    public void addListData(List<Search_Result> results) {
        search_results.addAll(results);
        notifyDataSetChanged();
    }
}
