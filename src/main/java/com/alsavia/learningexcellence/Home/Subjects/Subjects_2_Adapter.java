/*
 * Binds a list of SubjectsResult entries into subject tiles that show a name and an icon loaded
 * from the server, and routes taps on them. A tapped entry whose sub flag is 1 opens Subjects_2
 * again with its id, name and this adapter's type, so subject levels nest. Any other value opens
 * the notes list Subjects_3. setListData replaces the whole list reference and redraws.
 */
package com.alsavia.learningexcellence.Home.Subjects;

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

public class Subjects_2_Adapter extends RecyclerView.Adapter<Subjects_2_Adapter.ViewHolder>{
    /**
     * Scratch copies of the tapped entry's values. Every row's click listener writes them, so they
     * only hold the most recent tap.
     */
    private String sub_name;
    private int sub,sub_id;
    /**
     * Passed on unchanged to a nested Subjects_2 screen. It is not sent when Subjects_3 is opened.
     */
    int type;

    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;

    /**
     * Keeps the given list reference rather than copying it. The context must be able to start
     * activities, because the click handlers call startActivity on it.
     */
    public Subjects_2_Adapter(ArrayList<SubjectsResult> subjectsResults, Context context, int type) {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public Subjects_2_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item,parent,false);
        return new Subjects_2_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Subjects_2_Adapter.ViewHolder holder, int position) {
        final SubjectsResult subjectsResult = subjectsResults.get(position);

        holder.subject.setText(subjectsResults.get(position).getSub_name());
        // The icon URL is the entry's icon file name appended to the subject crop upload path.
        // Picasso loads it asynchronously into the recycled ImageView.
        Picasso.get().load("https://lms.example/portal/uploads/subject/crop/" + subjectsResults.get(position).getIcon()).into(holder.icon);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sub_id = subjectsResult.getSub_id();
                sub = subjectsResult.getSub();
                sub_name = subjectsResult.getSub_name();

                Log.e("TAG", "onClick: sub_id: " + sub_id + "    sub: " + sub);

                // sub acts as a has-children flag: 1 drills into another subject level, and any
                // other value, including 0, goes to notes. Subjects_3 gets no status extra here,
                // so it falls back to its default of 0.
                if (sub == 1) {
                    Intent intent = new Intent(context, Subjects_2.class);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("sub_name", sub_name);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, Subjects_3.class);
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

    public  class ViewHolder extends RecyclerView.ViewHolder{
        TextView subject;
        ImageView icon;
        RelativeLayout cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.sub_name);
            icon = itemView.findViewById(R.id.icon);
            cardView = itemView.findViewById(R.id.inner_lay);


        }
    }

    /**
     * Replaces the backing list and redraws every row, so callers pass the full new list, not just
     * the additions.
     */
    public void setListData(ArrayList<SubjectsResult> subjectsResults) {
        this.subjectsResults = subjectsResults;
        notifyDataSetChanged();

    }
}
