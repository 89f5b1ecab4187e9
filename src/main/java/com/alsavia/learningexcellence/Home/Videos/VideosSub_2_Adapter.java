/*
 * Shows a list of SubjectsResult entries as rows built from R.layout.new_sub_item, each with the
 * subject name and an icon that Picasso loads from a fixed upload folder plus the entry's icon
 * file name. Tapping a row reads that entry's ids. When its sub value is 1, it opens VideosSub_2
 * again with this adapter's type, so another level of subjects can be listed. Any other value
 * opens Videos, which gets no type. setListData swaps the whole list and redraws every row.
 */
package com.alsavia.learningexcellence.Home.Videos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideosSub_2_Adapter extends RecyclerView.Adapter<VideosSub_2_Adapter.ViewHolder> {
    private Context context;
    /**
     * sub_id, sub and sub_name are overwritten on every tap, so they only ever hold the last
     * tapped entry and carry nothing between rows.
     */
    private int sub_id,sub;
    private String sub_name;
    private ArrayList<SubjectsResult> subjectsResults;
    /**
     * Forwarded as the "type" extra, but only on the VideosSub_2 branch of a tap.
     */
    int type;

    public VideosSub_2_Adapter(ArrayList<SubjectsResult> subjectsResults, Context context,int type) {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.type=type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_sub_item,viewGroup,false);
        return new VideosSub_2_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Declared final so the click listener captures this row's entry instead of looking up
        // position i later, after the list may have changed.
        final SubjectsResult subjectsResult = subjectsResults.get(i);
        viewHolder.subject.setText(subjectsResults.get(i).getSub_name());
        Picasso.get().load("https://media.example/portal/uploads/subject/crop/"+subjectsResults.get(i).getIcon()).into(viewHolder.icon);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_id = subjectsResult.getSub_id();
                sub = subjectsResult.getSub();
                sub_name = subjectsResult.getSub_name();
                Log.e("TAG", "onClick: sub_id: "+sub_id+"    sub: "+sub );

                // Example: an entry with sub 1 opens VideosSub_2 with sub_id, sub_name and type.
                // An entry with sub 0 or 2 opens Videos with only sub_id and sub_name.
                if(sub==1){

                Intent intent = new Intent(context, VideosSub_2.class);
                intent.putExtra("sub_id", sub_id);
                intent.putExtra("sub_name", sub_name);
                intent.putExtra("type", type);
                context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, Videos.class);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("sub_name", sub_name);
                    context.startActivity(intent);

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return subjectsResults.size();
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds every visible row, because
     * notifyDataSetChanged gives no per-item change information.
     */
    public void setListData(ArrayList<SubjectsResult> subjectsResults) {
        this.subjectsResults =subjectsResults;
        notifyDataSetChanged();
    }
    /**
     * Finds the row's views once per inflated view, so each rebind only sets text and image
     * without searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView subject;
        ImageView icon;
        RelativeLayout card;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.sub_name);
            icon = itemView.findViewById(R.id.icon);
            card = itemView.findViewById(R.id.inner_lay);
        }
    }
}
