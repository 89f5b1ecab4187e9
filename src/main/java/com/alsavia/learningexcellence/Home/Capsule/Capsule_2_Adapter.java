/*
 * Lists the child subjects for Capsule_2, each row drawn like CapsuleAdapter's with a name and an
 * icon loaded by Picasso. setListData replaces the list wholesale. A tap on a child with sub equal
 * to 1 opens another Capsule_2 for it and carries type along, so browsing can go any number of
 * levels deep. Any other child opens Capsule_3 with status 0. Unlike CapsuleAdapter, no icon extra
 * is sent.
 */
package com.alsavia.learningexcellence.Home.Capsule;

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

public class Capsule_2_Adapter extends RecyclerView.Adapter<Capsule_2_Adapter.ViewHolder> {
    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;
    /**
     * Passed to every deeper Capsule_2 so the same type is sent at all levels.
     */
    int type;
    /**
     * Set on each tap from the tapped item, so they hold the last tap only.
     */
    private int sub_id, sub;
    private String sub_name;

    public Capsule_2_Adapter(ArrayList<SubjectsResult> subjectsResults, Context context, int type) {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SubjectsResult subjectsResult = subjectsResults.get(position);
        holder.subject.setText(subjectsResults.get(position).getSub_name());
        String imgCapUrl ="https://portal.example/app/uploads/subject/crop/"+subjectsResult.getIcon();
        // Picasso loads in the background and replaces any request still pending for this recycled
        // view.
        Picasso.get().load(imgCapUrl).into(holder.icon);
        // The listener reads the final subjectsResult captured at bind time, not the adapter
        // fields.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub_id = (subjectsResult.getSub_id());
                sub = (subjectsResult.getSub());
                sub_name = subjectsResult.getSub_name();
                Log.e("in cap_2_Adapter", "onClick: sub_id: "+sub_id+"    sub: "+sub);
                // A value of 1 means the subject has children, as in CapsuleAdapter, so it opens
                // another list level.
                if (sub == 1) {
                    Intent intent = new Intent(context, Capsule_2.class);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("sub_name", sub_name);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, Capsule_3.class);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("sub_name", sub_name);
                    // Status 0 marks a child opened from the list; the parent header in Capsule_2
                    // sends 1.
                    intent.putExtra("status", 0);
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
     * The row's views are looked up once per inflation and reused for every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject;
        RelativeLayout card;
        ImageView icon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

                subject = itemView.findViewById(R.id.sub_name);
                icon = itemView.findViewById(R.id.icon);
                card = itemView.findViewById(R.id.inner_lay);

        }
    }

    // Loads data into the RecyclerView adapter:
    public void setListData(ArrayList<SubjectsResult> subjectsResults) {
        this.subjectsResults = subjectsResults;
        // The passed list is kept by reference, and every row is rebound.
        notifyDataSetChanged();
    }
}
