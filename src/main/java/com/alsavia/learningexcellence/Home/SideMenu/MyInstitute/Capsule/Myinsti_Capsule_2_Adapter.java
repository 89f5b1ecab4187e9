/*
 * Binds subject rows into capsule_2_item views and routes a tap to the next screen based on the
 * tapped item. Each row's click listener copies the item's sub, sub_id and sub_name into adapter
 * fields, then starts Myinsti_Capsule_2 when sub is 1 and Myinsti_Capsule_3 otherwise, so items
 * with sub 1 open another level of subjects. setListData swaps the whole backing list.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class Myinsti_Capsule_2_Adapter extends RecyclerView.Adapter<Myinsti_Capsule_2_Adapter.ViewHolder> {
    private Context context;
    private ArrayList<SubjectsResult> subjectsResults;
    /**
     * sub, sub_id and sub_name are shared by all rows and overwritten on every click, holding the
     * values of the last tapped item.
     */
    private int sub;
    private int sub_id;
    private String sub_name;
    int type;

    public Myinsti_Capsule_2_Adapter(ArrayList<SubjectsResult> subjectsResults, Context context) {
        this.subjectsResults = subjectsResults;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_2_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener below captures this item object rather than the position, so a tap acts on
        // the item that was bound to the row.
        final SubjectsResult subjectsResult = subjectsResults.get(position);

        holder.subject.setText(subjectsResults.get(position).getSub_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_id = subjectsResult.getSub_id();
                sub = subjectsResult.getSub();
                sub_name = subjectsResult.getSub_name();
                Log.e("in cap_2_Adapter", "onClick: sub_id: " + sub_id + "    sub: " + sub);
                // For example, an item with sub 1 and sub_id 7 opens Myinsti_Capsule_2, which then
                // loads the subjects under 7; sub 0 or any other value opens Myinsti_Capsule_3 for
                // id 7.
                if (sub == 1) {
                    Intent i = new Intent(context, Myinsti_Capsule_2.class);
                    i.putExtra("sub_id", sub_id);
                    i.putExtra("sub_name", sub_name);
                    i.putExtra("type", type);
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, Myinsti_Capsule_3.class);
                    i.putExtra("sub_id", sub_id);
                    i.putExtra("sub_name", sub_name);
                    context.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, so setListData(null) would make this throw
        // NullPointerException.
        return subjectsResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView subject;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            subject = itemView.findViewById(R.id.sub_name);
        }
    }

    public void setListData(ArrayList<SubjectsResult> data) {
        this.subjectsResults = data;
        // The list reference is stored as given, and notifyDataSetChanged rebinds every visible
        // row.
        notifyDataSetChanged();
    }

}
