/*
 * Binds a list of district results to rows, each showing a name and an icon loaded with Picasso. A
 * tap on a row opens Pq_Sub_5 with that row's district id plus the year, exam and subject ids
 * fixed at construction. Pq_Sub_4 creates it empty and later swaps in the fetched list through
 * setListData.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Pq_Districts_Result;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Pq_Sub_4_Adapter extends RecyclerView.Adapter<Pq_Sub_4_Adapter.ViewHolder> {
    private ArrayList<Pq_Districts_Result> pq_districts_resultArrayList;
    private Context context;
    /**
     * pqdist_id is shared by every row and is overwritten on each tap, just before it is sent.
     */
    String pqyear_id,pqexam_id,pqdist_id,sub_id;

    public Pq_Sub_4_Adapter(ArrayList<Pq_Districts_Result> pq_districts_resultArrayList, Context context, String pqyear_id, String pqexam_id, String sub_id) {
        // The list reference is kept as given, not copied, and must not be null, because
        // getItemCount calls size() on it.
        this.pq_districts_resultArrayList = pq_districts_resultArrayList;
        this.context = context;
        this.pqyear_id = pqyear_id;
        this.pqexam_id = pqexam_id;
        this.sub_id = sub_id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_questions_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The row's item is captured by the click listener below. Since a new listener is set on
        // every bind, a recycled holder always opens the item it currently shows.
        Pq_Districts_Result pq_districts_result = pq_districts_resultArrayList.get(position);

        holder.txtName.setText(pq_districts_result.getPqdist());
        // The icon field is appended to a fixed upload path; a null icon makes the URL end in
        // "null".
        Picasso.get().load("https://learning.example/uploads/pq_dist/crop/" + pq_districts_result.getIcon()).into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is turned into a String because Pq_Sub_5 reads it with getStringExtra,
                // which returns null for extras of any other type.
                pqdist_id =  String.valueOf(pq_districts_result.getPqdist_id()) ;
                // context is the Pq_Sub_4 activity, so startActivity works here without adding a
                // new-task flag.
                Intent intent = new Intent(context,Pq_Sub_5.class);
                intent.putExtra("mode", 0);
                intent.putExtra("pqdist_id", pqdist_id);
                intent.putExtra("pqyear_id", pqyear_id);
                intent.putExtra("pqexam_id", pqexam_id);
                intent.putExtra("sub_id", sub_id);
                // This second put under "mode" replaces the 0 written above, so Pq_Sub_5 receives
                // mode 1 for row taps.
                intent.putExtra("mode", 1);
                Log.e("TAG", "onClick: dist: "+pqdist_id+"  year: "+pqyear_id+"   exam: "+pqexam_id+"   sub: "+sub_id );
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pq_districts_resultArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView txtName;
        ImageView icon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            icon = itemView.findViewById(R.id.icon);
        }
    }
    /**
     * Replaces the whole list, with no merge, and redraws every row through notifyDataSetChanged.
     */
    public void setListData(ArrayList<Pq_Districts_Result> pq_districts_resultArrayList) {
        this.pq_districts_resultArrayList = pq_districts_resultArrayList;
        notifyDataSetChanged();
    }
}
