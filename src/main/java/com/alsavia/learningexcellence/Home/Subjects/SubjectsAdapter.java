/*
 * Lists SubjectsResult rows, each showing a name and an icon that Picasso loads from a fixed
 * upload path plus the row's icon file name. A tap on a row chooses the next screen from the row's
 * sub value. A sub of 1 opens Subjects_2 with the id, the name and the type given to the
 * constructor. Any other value opens Subjects_3 with only the id and the name. Subjects calls
 * setListData when its request returns, which swaps the list and redraws.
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

public class SubjectsAdapter extends RecyclerView.Adapter<SubjectsAdapter.ViewHolder> {

    /**
     * Held by reference as given; setListData replaces it.
     */
    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;
    /**
     * Set on each click and shared by all rows, so after a tap they hold that row's values.
     */
    private int sub_id;
    private int sub;
    String sub_name;
    /**
     * Fixed for the adapter's lifetime and forwarded only on the Subjects_2 path.
     */
    int type;

    public SubjectsAdapter(ArrayList<SubjectsResult> subjectsResults, Context context,int type) {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Captured once per bind so the click listener reads the item this row showed when bound.
        final SubjectsResult subjectsResult = subjectsResults.get(position);
        holder.subject.setText(subjectsResults.get(position).getSub_name());
        // Picasso loads asynchronously; calling into on a recycled row's ImageView cancels the
        // earlier load for that view.
        Picasso.get()
                .load("https://files.example/app/uploads/subject/crop/"+subjectsResults.get(position).getIcon())
                .into(holder.icon);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub_id = subjectsResult.getSub_id();
                sub = subjectsResult.getSub();
                sub_name = subjectsResult.getSub_name();
                Log.e("TAG", "onClick: sub_id: "+sub_id+"    sub: "+sub+"   subname: "+sub_name+ "  type: "+type );
                // Only sub 1 goes to the Subjects_2 list; 0 or any other value goes straight to
                // Subjects_3.
                if (sub == 1) {

                   Intent intent = new Intent(context, Subjects_2.class);
                   intent.putExtra("sub_id",sub_id);
                   intent.putExtra("sub_name", sub_name);
                   intent.putExtra("type",type);
                    context.startActivity(intent);
                } else {

                   // No type extra here, so Subjects_3 receives only the id and the name.
                   Intent intent = new Intent(context, Subjects_3.class);
                   intent.putExtra("sub_id",sub_id);
                   intent.putExtra("sub_name",sub_name);
                   context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list currently held; it starts empty, so no rows show until setListData.
        return subjectsResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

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
     * Swaps the list and redraws every row.
     */
    public void setListData(ArrayList<SubjectsResult> subjectsResults){
        this.subjectsResults = subjectsResults;
        notifyDataSetChanged();
    }
}
