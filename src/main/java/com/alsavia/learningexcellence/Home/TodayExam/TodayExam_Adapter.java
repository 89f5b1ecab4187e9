/*
 * Lists exams as rows showing a reformatted date, a rank, a name and a status button. Rows whose
 * expired flag is 1 read "History", show the rank and open the history screen with that exam's id.
 * All other rows read "Expired", hide the rank and ignore taps. setListData swaps in a new list
 * and rebinds.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.TExamListResult;
import com.alsavia.learningexcellence.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TodayExam_Adapter extends RecyclerView.Adapter<TodayExam_Adapter.ViewHolder> {
    private ArrayList<TExamListResult> tExamListResults;
    private Context context = null;
    /**
     * Used only within one bind, and reset to null at the start of each bind.
     */
    private Date date1 = null;

    public TodayExam_Adapter(ArrayList<TExamListResult> tExamListResults, Context context) {
        this.tExamListResults = tExamListResults;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_exams_list_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String date = tExamListResults.get(position).getDate();
        Log.e("TAG", "onTEListSuccess: date1: "+date);
        // Input is numeric year-month-day. Output is day, short month name, then year, both in the
        // device's default locale.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat shownFormat = new SimpleDateFormat("dd MMM yyyy");
        // Reset so that a failed parse does not show the date parsed for a previously bound row.
        date1 = null;

        try {
            date1 = format.parse(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        Log.e("TAG", " onTEListSuccess: date1: "+date1);
        // A missing or malformed date is shown as it came.
        String shownDate = date1 == null ? date : shownFormat.format(date1);
        holder.date.setText(shownDate);
        holder.rank.setText(String.valueOf(tExamListResults.get(position).getRank()));
        holder.name.setText(tExamListResults.get(position).getName());

        // The content block shows only when both the expired and the attended flags are non-zero.
        if(tExamListResults.get(position).getExpired_status() != 0 && tExamListResults.get(position).getAttend_status() != 0){
            holder.content.setVisibility(View.VISIBLE);
        } else {
            holder.content.setVisibility(View.GONE);
        }
        String status = null;
        if(tExamListResults.get(position).getExpired_status() == 1){
            holder.status_layout.setBackgroundResource(R.drawable.todayexamblue);
            holder.rankLayout.setVisibility(View.VISIBLE);
            holder.status_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,TodaysExam_History.class);
                    // The id is sent as a String, which TodaysExam_History reads with
                    // getStringExtra.
                    intent.putExtra("exam_id",String.valueOf(tExamListResults.get(position).getId()));
                    context.startActivity(intent);
                }
            });
            status = "History";
        }else {
            holder.status_layout.setBackgroundResource(R.drawable.todayexam_orange_bg);
            holder.rankLayout.setVisibility(View.GONE);
            // Cleared because a recycled holder may still carry the History listener from another
            // row.
            holder.status_layout.setOnClickListener(null);
            status = "Expired";
        }

        holder.status.setText(status);
    }

    @Override
    public int getItemCount() {
        return tExamListResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date,rank,name,status;
        LinearLayout status_layout,content;
        RelativeLayout rankLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            rank = itemView.findViewById(R.id.rank);
            name = itemView.findViewById(R.id.name);
            status_layout = itemView.findViewById(R.id.status_layout);
            status = itemView.findViewById(R.id.status);
            rankLayout = itemView.findViewById(R.id.rankLayout);
            content = itemView.findViewById(R.id.content);
        }
    }

    public void setListData(ArrayList<TExamListResult> data){
        this.tExamListResults = data;
        notifyDataSetChanged();
    }
}
