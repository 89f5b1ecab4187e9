/*
 * Binds year results to rows with the year as text and an icon loaded by Picasso, and launches
 * Pq_Sub_4 when a row is tapped. It carries the exam id, exam name and subject id given by
 * Pq_Sub_3. It adds the tapped year's id and label to the next intent, so the whole selection made
 * so far moves forward as String extras.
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

import com.alsavia.learningexcellence.Model.Pq_Year_Result;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Pq_Sub_3_Adapter extends RecyclerView.Adapter<Pq_Sub_3_Adapter.ViewHolder> {

    private Context context;
    private ArrayList<Pq_Year_Result> pq_year_resultArrayList;
    String pqexam_id, pqexam, sub_id;
    /**
     * The constructor leaves this null. It holds only the id of the most recently tapped row.
     */
    String pqyear_id;

    public Pq_Sub_3_Adapter(ArrayList<Pq_Year_Result> pq_year_resultArrayList, Context context, String pqexam_id, String pqexam, String sub_id) {
        this.pq_year_resultArrayList = pq_year_resultArrayList;
        this.context = context;
        this.pqexam_id = pqexam_id;
        this.pqexam = pqexam;
        this.sub_id = sub_id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.previous_questions_item, parent, false);
        return new Pq_Sub_3_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Pq_Year_Result pq_year_result = pq_year_resultArrayList.get(position);

        // The icon path is a fixed base joined with the item's icon value. Picasso replaces any
        // load still pending for this recycled ImageView.
        Picasso.get().load("https://media.example/uploads/pq_year/crop/" + pq_year_result.getIcon()).into(holder.icon);
        // The year is converted with String.valueOf so setText receives text. The same conversion
        // is used again for the pqyear extra on click.
        String s = String.valueOf(pq_year_result.getPqyear());
        holder.txtName.setText(s);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is sent as a String, matching how pqexam_id and sub_id arrived, so every
                // id in this intent has the same type.
                pqyear_id = String.valueOf(pq_year_result.getPqyear_id());
                Intent i = new Intent(context, Pq_Sub_4.class);
                i.putExtra("pqyear_id", pqyear_id);
                i.putExtra("pqexam_id", pqexam_id);
                i.putExtra("sub_id", sub_id);
                i.putExtra("pqyear", String.valueOf(pq_year_result.getPqyear()));
                i.putExtra("pqexam", pqexam);
                Log.e("TAG", "onClick: sub_id: " + sub_id);
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null. Pq_Sub_3 creates the adapter with an empty list and calls
        // setListData only after a null check.
        return pq_year_resultArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;
        ImageView icon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    /**
     * Replaces the list reference without copying it, and redraws every row.
     */
    public void setListData(ArrayList<Pq_Year_Result> exam_results) {
        this.pq_year_resultArrayList = exam_results;
        notifyDataSetChanged();
    }
}
