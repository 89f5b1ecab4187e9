/*
 * Binds exam results to rows that show the exam name and an icon loaded by Picasso, and turns a
 * tap on a row into a Pq_Sub_3 launch. The adapter holds the current list and the subject id given
 * by Pq_Sub_2. Each click sends on the exam id, the exam name and that subject id, and Pq_Sub_3
 * reads them back under the same keys.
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

import com.alsavia.learningexcellence.Model.Pq_Exam_Result;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Pq_Sub_2_Adapter extends RecyclerView.Adapter<Pq_Sub_2_Adapter.ViewHolder> {

    private Context context;
    private ArrayList<Pq_Exam_Result> pq_exam_results;
    /**
     * The constructor does not set pqexam_id. It holds only the id of the most recently tapped row
     * and is overwritten on every click.
     */
    String sub_id, pqexam_id;

    public Pq_Sub_2_Adapter(ArrayList<Pq_Exam_Result> pq_exam_results, Context context, String sub_id) {
        this.pq_exam_results = pq_exam_results;
        this.context = context;
        this.sub_id = sub_id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.previous_questions_item, parent, false);
        return new Pq_Sub_2_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // position comes from RecyclerView and stays below getItemCount, so get does not run past
        // the list.
        final Pq_Exam_Result pq_exam_result = pq_exam_results.get(position);

        holder.txtName.setText(pq_exam_result.getPqexam());

        // The image path is a fixed base joined with the item's icon value. Picasso loads it
        // asynchronously and cancels any earlier request into the same recycled ImageView.
        Picasso.get().load("https://media.example/uploads/pqexam/crop/" + pq_exam_result.getIcon()).into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // String.valueOf gives the String form that Pq_Sub_3 reads with getStringExtra.
                // Putting a raw int would make that read return null.
                pqexam_id = String.valueOf(pq_exam_result.getPqexam_id());
                Intent i = new Intent(context, Pq_Sub_3.class);
                i.putExtra("pqexam_id", pqexam_id);
                i.putExtra("pqexam", pq_exam_result.getPqexam());
                i.putExtra("sub_id", sub_id);
                Log.e("TAG", "onClick: exam_id: " + pqexam_id);
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null. Both the constructor call in Pq_Sub_2 and its setListData
        // call pass non-null lists.
        return pq_exam_results.size();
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
     * Keeps the given list reference instead of copying it, and redraws every row.
     */
    public void setListData(ArrayList<Pq_Exam_Result> exam_results) {
        this.pq_exam_results = exam_results;
        notifyDataSetChanged();
    }
}
