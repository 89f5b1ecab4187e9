/*
 * Lists previous-question years as rows, each with a year label and a remotely loaded icon, and
 * opens PreviousQuestions_4 for the tapped year. The exam id and exam name come in through the
 * constructor and are forwarded unchanged on every click, together with that row's year id and
 * year value. PreviousQuestions_4 reads these four extras by the same keys. The list starts as
 * whatever is passed in and is replaced as a whole by setListData.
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

import com.alsavia.learningexcellence.Model.Pq_Year_Result;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PreviousQuestions_3_Adapter extends RecyclerView.Adapter<PreviousQuestions_3_Adapter.ViewHolder> {
    private ArrayList<Pq_Year_Result> pq_year_resultArrayList;
    private Context context;
    /**
     * Overwritten on each click just before the intent is built, so it holds the year id of the
     * row tapped most recently.
     */
    String pqyear_id;
    String pqexam_id;
    String pqexam;

    public PreviousQuestions_3_Adapter (ArrayList<Pq_Year_Result> arrayList, Context context,String pqexam_id,String pqexam) {
        this.pq_year_resultArrayList = arrayList;
        this.context = context;
        this.pqexam_id = pqexam_id;
        this.pqexam = pqexam;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_questions_item, parent, false);
        return new ViewHolder(listItem);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes the current list directly; it stays in range because getItemCount reads
        // the same list.
        Pq_Year_Result model = pq_year_resultArrayList.get(position);

        String pq_year = String.valueOf(model.getPqyear());
        holder.txtName.setText(pq_year);
        // The row's icon name is appended to a fixed crop folder path, and Picasso loads the image
        // into the ImageView asynchronously.
        Picasso.get().load("https://media.example/uploads/pq_year/crop/"+model.getIcon()).into(holder.icon);

        // The listener captures this row's model, so a recycled holder gets a new listener for its
        // new item on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pqyear_id = String.valueOf(model.getPqyear_id());

                Intent intent=new Intent(context,PreviousQuestions_4.class);
                intent.putExtra("pqyear_id",pqyear_id);
                intent.putExtra("pqexam_id",pqexam_id);
                // The year is sent as a string; PreviousQuestions_4 joins it with the exam name
                // for its heading, e.g. exam "SSC" and year 2019 give "SSC in 2019".
                intent.putExtra("pqyear",String.valueOf(model.getPqyear()));
                intent.putExtra("pqexam",pqexam );
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return pq_year_resultArrayList.size();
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
     * Holds the caller's list reference instead of a copy, and redraws every row.
     */
    public void setListData(ArrayList<Pq_Year_Result> result){
        pq_year_resultArrayList=result;
        notifyDataSetChanged();
    }

}
