/*
 * Binds exam entries to list rows that show a reformatted date and the exam name. Tapping a row
 * opens RankList for that exam, passing its id as the exam_id extra. The adapter keeps a reference
 * to the list it is given and replaces it wholesale through setListData, which redraws every row.
 * The context from the constructor is used to start RankList, so it must be one that can start
 * activities, such as the owning ExamList.
 */
package com.alsavia.learningexcellence.Home.SideMenu.RankList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.ExamListResult;
import com.alsavia.learningexcellence.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Exams_Adapter extends RecyclerView.Adapter<Exams_Adapter.ViewHolder> {

    private ArrayList<ExamListResult> examListResults;
    private Context context=null;
    /**
     * Scratch holder for the parsed date. It is reset for each row so one row's result never
     * carries into the next.
     */
    private Date date1=null;

    public Exams_Adapter(ArrayList<ExamListResult> examListResults, Context context){
        this.examListResults=examListResults;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String date=examListResults.get(position).getDate();
        // New formatters are made per bind. Both use the default locale, so the output shows a
        // day, an abbreviated month name in the device language, and a four-digit year.
        DateFormat initial=new SimpleDateFormat("yyyy-MM-dd");
        DateFormat target = new SimpleDateFormat("dd MMM yyyy");
        date1=null;
        try {
            date1=initial.parse(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // A missing or malformed date is shown as it came.
        String text=date1==null ? date : target.format(date1);
        holder.date.setText(text);
        holder.name.setText(examListResults.get(position).getName());

        // The listener is set again on each bind. The position it captures is the one bound at
        // that moment, and setListData rebinds every row whenever the list is replaced.
        holder.status_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,RankList.class);
                // This id becomes the exam_id extra that RankList reads, with 0 as its default
                // there.
                intent.putExtra("exam_id",examListResults.get(position).getId());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return examListResults.size();
    }

    /**
     * Finds each row's views once when the row is inflated, so binding only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView date,rank,name,status;
        LinearLayout status_layout,content;
        RelativeLayout rankLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            date=itemView.findViewById(R.id.date);
            rank=itemView.findViewById(R.id.rank);
            name=itemView.findViewById(R.id.name);
            status_layout=itemView.findViewById(R.id.status_layout);
            status=itemView.findViewById(R.id.status);
            rankLayout=itemView.findViewById(R.id.rankLayout);
            content=itemView.findViewById(R.id.content);
        }
    }

    /**
     * Keeps the given list itself, not a copy; notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void setListData(ArrayList<ExamListResult> examListResults) {
        this.examListResults=examListResults;
        notifyDataSetChanged();
    }
}
