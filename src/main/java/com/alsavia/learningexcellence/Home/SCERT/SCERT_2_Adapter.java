/*
 * Shows one row per subject, with its name and an icon loaded by Picasso, and decides where a
 * tapped subject leads. Each row's listener copies the subject's id, name and sub flag into
 * adapter fields. It then starts SCERT_3 when the flag is 1, or SCERT_4 otherwise. The class from
 * the constructor is passed on with every tap, while type is sent only to SCERT_3. setListData
 * swaps the whole list and redraws.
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

public class SCERT_2_Adapter extends RecyclerView.Adapter<SCERT_2_Adapter.ViewHolder> {
    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;
    private int cls;
    /**
     * sub_name, sub_id and sub are overwritten by each tap and read straight after within the same
     * listener, so nothing carries over between taps.
     */
    private String sub_name;
    private int sub_id;
    private int sub;
    private int type;


    /**
     * The passed context is the one later used to start the next screen from row taps.
     */
    public SCERT_2_Adapter(ArrayList<SubjectsResult> subjectsResults, Context context, int cls, int type) {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.cls = cls;
        this.type = type;
    }

    @NonNull
    @Override
    public SCERT_2_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_sub_item, parent, false);
        return new SCERT_2_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SCERT_2_Adapter.ViewHolder holder, int position) {
        SubjectsResult result = subjectsResults.get(position);

        holder.subject.setText(subjectsResults.get(position).getSub_name());
        // The result's icon value is appended to a fixed base path; Picasso loads the image in the
        // background and sets it into the ImageView.
        Picasso.get().load("https://media.example/lakshya/uploads/subject/crop/" + result.getIcon()).into(holder.icon);

        // A new listener is set on every bind and captures this position's result, so a recycled
        // row opens the subject it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub_id = result.getSub_id();
                sub = result.getSub();
                sub_name = result.getSub_name();

                Log.e("scert_2 adapter", "onClick: sub_id: " + sub_id + "   cls: " + cls + "    sub: " + sub + "   subname: " + sub_name + "   type: " + type);

                // Example: a subject with sub 1 opens SCERT_3, which requests subjects again using
                // this sub_id and type. Any other value, including 0, opens SCERT_4 directly
                // without type.
                if (sub == 1) {
                    Intent intent = new Intent(context, SCERT_3.class);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("sub_name", sub_name);
                    intent.putExtra("cls", cls);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                } else {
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
