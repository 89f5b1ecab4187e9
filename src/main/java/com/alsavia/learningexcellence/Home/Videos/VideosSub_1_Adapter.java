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

/**
 * Shows subjects as rows with a name and a remote icon, and decides where a tap leads. A row whose
 * sub value is 1 opens VideosSub_2 to list its children, carrying sub_id, sub_name and the type
 * given to the constructor. A row with any other value opens Videos directly, with only sub_id and
 * sub_name. setListData replaces the backing list once the subject request returns.
 */
public class VideosSub_1_Adapter extends RecyclerView.Adapter<VideosSub_1_Adapter.ViewHolder> {
    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;
    /**
     * The last tapped row's values are shared by all rows and rewritten on every tap, right before
     * the intent is built.
     */
    String sub_name;
    private int sub_id, sub;
    /**
     * Screen type received from the hosting activity. It is forwarded only on the path to
     * VideosSub_2.
     */
    int type;

    public VideosSub_1_Adapter(ArrayList<SubjectsResult> subjectsResults, Context context, int type) {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.type = type;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SubjectsResult subjectsResult = subjectsResults.get(position);
        holder.subject.setText(subjectsResults.get(position).getSub_name());
        // Only the icon's file name comes with the subject, and it is appended to the crop folder
        // URL.
        Picasso.get().load("https://cdn.example/app/uploads/subject/crop/" + subjectsResults.get(position).getIcon()).into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_id = subjectsResult.getSub_id();
                sub = subjectsResult.getSub();
                sub_name = subjectsResult.getSub_name();
                Log.e("TAG", "onClick: sub_id: " + sub_id + "    sub: " + sub + "   subname: " + sub_name + "  type: " + type);
                // Example: a row with sub 1 and sub_id 12 opens VideosSub_2 with sub_id 12, which
                // then requests the subjects whose parent is 12. A row with sub 0, or any value
                // other than 1, goes straight to the videos for sub_id 12.
                if (sub == 1) {
                    Intent i = new Intent(context, VideosSub_2.class);
                    i.putExtra("sub_id", sub_id);
                    i.putExtra("sub_name", sub_name);
                    i.putExtra("type", type);
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, Videos.class);
                    i.putExtra("sub_id", sub_id);
                    i.putExtra("sub_name", sub_name);
                    context.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectsResults.size();
    }

    /**
     * Replaces the list by reference and redraws all rows. A null list would make getItemCount
     * throw at the next layout pass.
     */
    public void setListData(ArrayList<SubjectsResult> subjectsResults) {
        this.subjectsResults = subjectsResults;
        notifyDataSetChanged();
    }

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
