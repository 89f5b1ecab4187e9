/*
 * Lists districts as rows, each with a name and a remotely loaded icon, and opens
 * PreviousQuestions_5 for the tapped district. The year and exam ids come from PreviousQuestions_4
 * through the constructor. Each click forwards them together with the row's district id.
 * setListData replaces the backing list once the presenter answers.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import android.content.Context;
import android.content.Intent;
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

public class PreviousQuestions_4_Adapter extends RecyclerView.Adapter<PreviousQuestions_4_Adapter.ViewHolder> {
    private ArrayList<Pq_Districts_Result> pq_districts_resultArrayList;
    private Context context;
    /**
     * Overwritten on each click with the district id of the tapped row.
     */
    String pqdist_id;
    String pqyear_id;
    String pqexam_id;

    public PreviousQuestions_4_Adapter (ArrayList<Pq_Districts_Result> arrayList, Context context,String pqyear_id,String pqexam_id) {
        this.pq_districts_resultArrayList = arrayList;
        this.context = context;
        this.pqyear_id = pqyear_id;
        this.pqexam_id = pqexam_id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_questions_item, parent, false);
        return new ViewHolder(listItem);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Pq_Districts_Result model = pq_districts_resultArrayList.get(position);

        // The icon name is appended to a fixed district crop folder path and loaded asynchronously
        // by Picasso.
        Picasso.get().load("https://media.example/uploads/pq_dist/crop/"+model.getIcon()).into(holder.icon);
        holder.txtName.setText(model.getPqdist());

        // A new listener is set on every bind, so a recycled row always opens its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pqdist_id = String.valueOf(model.getPqdist_id());

                Intent intent=new Intent(context,PreviousQuestions_5.class);
                // mode is put twice under the same key. Intent extras keep the last value, so
                // PreviousQuestions_5 receives 1 and shows its grid.
                intent.putExtra("mode",0);
                intent.putExtra("pqdist_id",pqdist_id);
                intent.putExtra("pqyear_id",pqyear_id);
                intent.putExtra("pqexam_id",pqexam_id);
                intent.putExtra("mode",1);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the current list; an empty list shows no rows.
        return pq_districts_resultArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ImageView icon;

        public ViewHolder(@NonNull View v) {
            super(v);

            txtName = v.findViewById(R.id.txtName);
            icon = v.findViewById(R.id.icon);

        }
    }

    /**
     * Stores the caller's list reference and redraws all rows.
     */
    public void setListData(ArrayList<Pq_Districts_Result> result){
        pq_districts_resultArrayList=result;
        notifyDataSetChanged();
    }

}
