/*
 * Draws each SubjectsResult as a row with a name and an icon loaded by Picasso, and routes a tap
 * to the next screen. It starts with the list the activity passes in, and setListData replaces
 * that list as a whole. On a tap the item's fields are copied into adapter fields. If sub is 1 it
 * launches Capsule_2 with the type given at construction; otherwise it launches Capsule_3 without
 * it.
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

public class CapsuleAdapter extends RecyclerView.Adapter<CapsuleAdapter.ViewHolder> {
    
    
    /**
     * Its size drives getItemCount, and setListData swaps the reference without merging.
     */
    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;
    /**
     * Overwritten on each tap just before the next screen starts, so they hold the last tapped
     * item and no per-row state.
     */
    private int sub_id, sub;
    private String sub_name;
    /**
     * Passed unchanged to Capsule_2 so that deeper levels send the same type in their requests.
     */
    int type;
    
    public CapsuleAdapter(ArrayList<SubjectsResult> subjectsResults, Context context, int type) {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // given so the row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SubjectsResult subjectsResult = subjectsResults.get(position);
        holder.subject.setText(subjectsResults.get(position).getSub_name());
        String imgCapUrl ="https://portal.example/app/uploads/subject/crop/"+subjectsResult.getIcon();
        // Picasso loads in the background into the recycled ImageView, and a new request for the
        // same view replaces one still pending.
        Picasso.get().load(imgCapUrl).into(holder.icon);
        // The listener captures the final subjectsResult bound to this row, so a tap acts on the
        // item shown at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub_id = (subjectsResult.getSub_id());
                sub = (subjectsResult.getSub());
                sub_name = subjectsResult.getSub_name();
                String icon = subjectsResult.getIcon();
                Log.e("capsule_adapter", "onClick: sub_id: "+sub_id+"    sub: "+sub+"   subname: "+ sub_name+"   type: "+type);
                // subjects with children open the next subject level, others open the capsule list
                if (sub == 1) {
                    Intent intent = new Intent(context, Capsule_2.class);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("sub_name", sub_name);
                    intent.putExtra("type", type);
                    intent.putExtra("icon", icon);
                    context.startActivity(intent);
                }else {
                    // Leaf subjects get only sub_id and sub_name; type, icon and status are not
                    // added.
                    Intent intent = new Intent(context, Capsule_3.class);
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
     * Each inflated row looks up its views once here, so binding does not repeat findViewById.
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
        // The list reference is stored as passed, not copied, and notifyDataSetChanged rebinds
        // every row because no finer change is reported.
        notifyDataSetChanged();
    }
}
