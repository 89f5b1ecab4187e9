/*
 * Shows previous-question exams as rows of name and icon, the icon fetched by Picasso from a fixed
 * remote folder joined with the record's icon file name. Tapping a row opens PreviousQuestions_3
 * with that exam's id as a string and its name as extras. setListData swaps the backing list and
 * redraws all rows.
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

import com.alsavia.learningexcellence.Model.Pq_Exam_Result;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PreviousQuestions_Adapter extends RecyclerView.Adapter<PreviousQuestions_Adapter.ViewHolder> {

    private ArrayList<Pq_Exam_Result> pq_exam_results;
    private Context context;
    private int id;
    /**
     * Written on every row tap, so it holds the last tapped exam's id as text, shared by all rows.
     */
    String pqexam_id;

    public PreviousQuestions_Adapter(ArrayList<Pq_Exam_Result> pq_exam_results,int id, Context context) {
        this.pq_exam_results  = pq_exam_results;
        this.id = id;
        this.context = context;
    }

    @NonNull
    @Override
    public PreviousQuestions_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_questions_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviousQuestions_Adapter.ViewHolder holder, int position) {
        final Pq_Exam_Result pq_exam_result = pq_exam_results.get(position);
        holder.txtName.setText(pq_exam_result.getPqexam());
        // Picasso loads asynchronously into the row's ImageView; only the icon file name at the
        // end of the address varies per row.
        Picasso.get().load("https://media.example/app/uploads/pqexam/crop/" + pq_exam_result.getIcon()).into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int id is turned into a String, so 12 is sent as "12" and the receiving
                // screen must read the extra as a String, not an int.
                pqexam_id = String.valueOf(pq_exam_result.getPqexam_id());
                Intent pqIntent = new Intent(context, PreviousQuestions_3.class);
                pqIntent.putExtra("pqexam_id",pqexam_id);
                pqIntent.putExtra("pqexam",pq_exam_result.getPqexam());
                context.startActivity(pqIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Count follows whatever list the constructor or setListData last installed.
        return pq_exam_results.size();
    }

    public void setListData(ArrayList<Pq_Exam_Result> pq_exam_results){
        this.pq_exam_results = pq_exam_results;
        notifyDataSetChanged();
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

}
