/*
 * Shows a list of subjects, each row with its name and an icon that Picasso loads from a fixed
 * upload path plus the item's icon file name. Tapping a row opens one of two screens depending on
 * the item's `sub` flag. The `cls` and `type` values are fixed when the adapter is built and are
 * forwarded in every launch intent. `setListData` swaps in a new list and redraws every row.
 */
package com.alsavia.learningexcellence.Home.SCERT;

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

public class SCERT_3_Adapter extends RecyclerView.Adapter<SCERT_3_Adapter.ViewHolder> {
    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;
    /**
     * Shared by all rows and overwritten on each tap, so these hold the values of the most
     * recently tapped item and are read right away to build the intent.
     */
    private int sub_id;
    private String sub_name;
    private int sub;
    /**
     * Set once in the constructor. `cls` goes to both target screens, while `type` is forwarded
     * only to SCERT_3.
     */
    int cls, type;

    public SCERT_3_Adapter(ArrayList<SubjectsResult> subjectsResults, Context context, int cls, int type) {
        this.subjectsResults = subjectsResults;
        this.context=context;
        this.cls=cls;
        this.type=type;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Captured by the click listener below, so a tap acts on the item that was bound to this
        // row at bind time.
        SubjectsResult subjectsResult = subjectsResults.get(position);
        holder.subject.setText(subjectsResults.get(position).getSub_name());
        // The icon file name is appended to the base upload path. Picasso loads the image
        // asynchronously into the row's ImageView.
        String image_url = "https://institute.example/uploads/subject/crop/"+subjectsResult.getIcon();
        Picasso.get().load(image_url).into(holder.icon);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_id = subjectsResult.getSub_id();
                sub = subjectsResult.getSub();
                sub_name = subjectsResult.getSub_name();
                Log.e("Scert3Adapter", "onClick: sub_id: "+sub_id+"   cls: "+cls+"    sub: "+sub+"   type: "+type );
                // A value of 1 opens SCERT_3 again with `type` included; any other value opens
                // SCERT_4 without `type`. For example, sub=1 goes to SCERT_3 and sub=0 or 2 goes
                // to SCERT_4.
                if(sub == 1) {
                    Intent intent = new Intent(context, SCERT_3.class);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("sub_name", sub_name);
                    intent.putExtra("cls", cls);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }else{
                    // No "status" extra is sent here, so SCERT_4 falls back to its default of 0
                    // when it is opened from this adapter.
                    Intent intent = new Intent(context, SCERT_4.class);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("sub_name", sub_name);
                    intent.putExtra("cls", cls);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return subjectsResults.size();
    }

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
    /**
     * Replaces the list reference rather than merging into it, then rebinds all rows because no
     * finer-grained change is reported.
     */
    public void setListData(ArrayList<SubjectsResult> subjectsResults) {
        this.subjectsResults = subjectsResults;
        notifyDataSetChanged();
    }
}
