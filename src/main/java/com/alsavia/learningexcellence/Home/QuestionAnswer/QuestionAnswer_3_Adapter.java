/*
 * Binds the child subjects shown in QuestionAnswer_3 to rows, in the same way
 * QuestionAnswer_2_Adapter binds root subjects, and uses the same row layout. A tap on a row whose
 * sub is 1 opens another QuestionAnswer_3 for that child and passes level and type along, so the
 * tree can be walked one screen per level. Any other sub value opens QuestionAnswer_4 for the
 * child.
 */
package com.alsavia.learningexcellence.Home.QuestionAnswer;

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

public class QuestionAnswer_3_Adapter extends RecyclerView.Adapter<QuestionAnswer_3_Adapter.ViewHolder> {

    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;
    /**
     * Written on every tap from the tapped row, so these fields describe only the most recent tap.
     */
    private String sub_name;
    private int sub_id,sub;
    int level,type;
    public QuestionAnswer_3_Adapter(ArrayList<SubjectsResult> subjectsResults, Context context,int level,int type) {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.level=level;
        this.type=type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.new_sub_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Read afresh on each bind so that a recycled holder shows, and routes to, the item at its
        // new position.
        final SubjectsResult subjectsResult = subjectsResults.get(position);

        //set name
        holder.subject.setText(subjectsResults.get(position).getSub_name());

        //Set Icon
       Picasso.get().load("https://media.example/uploads/subject/crop/"+subjectsResult.getIcon()).into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sub_id=subjectsResult.getSub_id();
                sub=subjectsResult.getSub();
                sub_name = subjectsResult.getSub_name();

                Log.e("Q&Aadapter", "onClick: sub_id: "+sub_id+"   level: "+level+"    sub: "+sub+"   type: "+type);

                // Example: a child with sub_id 30 and sub 1 opens QuestionAnswer_3, which lists
                // subjects with parent_id 30 under the header "All in" plus its name; with sub 0
                // the tap goes to QuestionAnswer_4 with sub_id 30.
                if (sub==1){

                    Intent qnadetailsIntent = new Intent(context, QuestionAnswer_3.class);
                    qnadetailsIntent.putExtra("sub_id",sub_id);
                    qnadetailsIntent.putExtra("sub_name",sub_name);
                    qnadetailsIntent.putExtra("level",level);
                    qnadetailsIntent.putExtra("type",type);
                    context.startActivity(qnadetailsIntent);

                }else {
                    Intent qnadetailsIntent = new Intent(context, QuestionAnswer_4.class);
                    qnadetailsIntent.putExtra("sub_id",sub_id);
                    qnadetailsIntent.putExtra("sub_name",sub_name);
                    qnadetailsIntent.putExtra("level",level);
                    context.startActivity(qnadetailsIntent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setListData is called, because QuestionAnswer_3 gives the constructor an
        // empty list.
        return subjectsResults.size();
    }

    public void setListData(ArrayList<SubjectsResult> subjectsResults) {
        this.subjectsResults = subjectsResults;
        // Rebinds every row, since the whole list may differ from the previous one.
        notifyDataSetChanged();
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


}
