/*
 * Shows subjects as rows with a name and an icon that Picasso loads from a fixed remote folder
 * plus the item's icon field. Tapping a row opens Pq_Sub_2 with that subject's id as a String and
 * the constructor's id unchanged. setListData swaps the whole list and redraws.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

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

public class Pq_Sub_Adapter extends RecyclerView.Adapter<Pq_Sub_Adapter.ViewHolder>
{
    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;
    /**
     * Overwritten on each row click, so it holds the id of the last subject tapped.
     */
    private String sub_id;
    /**
     * Forwarded unchanged to Pq_Sub_2 under "id".
     */
    private int id;
    public Pq_Sub_Adapter(ArrayList<SubjectsResult> subjectsResults, Context context, int id)
    {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.id = id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent, false);
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        SubjectsResult subjectsResult = subjectsResults.get(position);
        holder.subject.setText(subjectsResults.get(position).getSub_name());
        // Picasso loads the image off the main thread and sets it into this row's ImageView when
        // done.
        Picasso.get().load("https://uploads.example/app/uploads/subject/crop/" + subjectsResults.get(position).getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The subject id goes out as a String extra, so the receiver must read it with
                // getStringExtra, not getIntExtra.
                sub_id = String.valueOf(subjectsResult.getSub_id());
                Log.e("TAG", "onClick: sub_id: "+ sub_id);
                Intent intent = new Intent(context, Pq_Sub_2.class);
                intent.putExtra("sub_id", sub_id);
                intent.putExtra("id", id);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return subjectsResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView subject;
        RelativeLayout cardView;
        ImageView icon;
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            subject = itemView.findViewById(R.id.sub_name);
            icon = itemView.findViewById(R.id.icon);
            cardView = itemView.findViewById(R.id.inner_lay);
        }
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void setListData(ArrayList<SubjectsResult> subjectsResultArrayList)
    {
        this.subjectsResults = subjectsResultArrayList;
        notifyDataSetChanged();
    }
}
