/*
 * Binds exam-history rows to exam_history_details_item views, and tapping a row opens
 * TodaysExam_History for that row's exam. Values arrive as strings. onBindViewHolder shows the
 * time taken as minutes and seconds, shows a yyyy-MM-dd date as day and month, and draws the score
 * against the question count as a progress bar. It falls back to defaults when a value won't
 * parse. exam_type is fixed at construction and hides the exam name for type 4. The activity grows
 * the list through addListData as pages arrive.
 */
package com.alsavia.learningexcellence.Home.SideMenu.ExamHistory;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.TodayExam.TodaysExam_History;
import com.alsavia.learningexcellence.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExamHistoryDetails_Adapter extends RecyclerView.Adapter<ExamHistoryDetails_Adapter.ViewHolder> {
    private ArrayList<ExamHistoryDetails_Model> examHistoryDetails_models;
    private Context context;
    private int exam_type;

    public ExamHistoryDetails_Adapter(ArrayList<ExamHistoryDetails_Model> examHistoryDetails_models, Context context, int exam_type) {
        this.examHistoryDetails_models = examHistoryDetails_models;
        this.context = context;
        this.exam_type=exam_type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_history_details_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ExamHistoryDetails_Model model=examHistoryDetails_models.get(position);
        // exam_type is the same for every row, so in a type-4 list the name is hidden on all rows.
        if (exam_type==4)
            holder.examName.setVisibility(View.GONE);
        holder.examName.setText(model.getExam_name());
        holder.totalQuest.setText(model.getTotalQuest());
        holder.totalTime.setText(model.getTotalTime()+"M");
        holder.score.setText(model.getScore());
        holder.correct.setText(model.getCorrect());
        holder.wrong.setText(model.getWrong());
        holder.skipped.setText(model.getSkipped());

        int timeTaken=0;

        try {
            // A missing or non-numeric value throws NumberFormatException and leaves timeTaken at
            // 0, which is shown as 0S.
            timeTaken=Integer.parseInt(model.getTimeTaken());
        }catch (NumberFormatException e){
        }

        // Example: 135 gives 135/60 = 2 and 135%60 = 15, shown as 2M 15S; 45 is shown as 45S.
        if (timeTaken>=60)
            holder.timeTaken.setText(timeTaken/60+"M "+timeTaken%60+"S");
        else
            holder.timeTaken.setText(timeTaken+"S");

        String dateStr = model.getDate();

        // Both formatters use the default locale. A yyyy-MM-dd string is shown as the day and a
        // short month name, and a string that won't parse leaves the date view's text as it was.
        DateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat postFormater = new SimpleDateFormat("dd MMM");

        Date dateObj = null;
        try {
            dateObj = curFormater.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateObj != null) {
            String date = postFormater.format(dateObj);
            holder.date.setText(date);
        }

        // Defaults used when parsing fails: a score of 0 on a scale of 100.
        float score = 0;
        int totalQuest = 100;

        try {
            score = Float.parseFloat(model.getScore());
        } catch (Exception e) {
        }

        try {
            totalQuest = Integer.parseInt(model.getTotalQuest());
        } catch (Exception e) {
        }

        // The bar runs from 0 to the question count and is filled to the score, truncated to an
        // int. Example: a score of 7.5 with 10 questions sets max 10 and progress 7.
        holder.progressbar_timer.setMax(totalQuest);
        holder.progressbar_timer.setProgress((int) score);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's model, so the exam_id extra always belongs to
                // the row bound at this position.
                Intent goTo=new Intent(context, TodaysExam_History.class);
                goTo.putExtra("exam_id",model.getExamId());
                context.startActivity(goTo);
            }
        });


    }


    @Override
    public int getItemCount() {
        return examHistoryDetails_models.size();
    }

    /**
     * Replaces the list reference itself instead of copying the entries, then redraws every row.
     */
    public void setListData(ArrayList<ExamHistoryDetails_Model> examHistoryDetails_models) {
        this.examHistoryDetails_models = examHistoryDetails_models;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list in place; the activity calls this for each non-null page it
     * receives.
     */
    public void addListData(ArrayList<ExamHistoryDetails_Model> examHistoryDetails_models)
    {
        this.examHistoryDetails_models.addAll(examHistoryDetails_models);
        notifyDataSetChanged();
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView examName;
        TextView totalQuest;
        TextView totalTime;
        TextView score;
        TextView correct;
        TextView wrong;
        TextView skipped;
        TextView timeTaken;
        LinearLayout background;
        ProgressBar progressbar_timer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            examName= itemView.findViewById(R.id.examName);
            totalQuest = itemView.findViewById(R.id.totalQuest);
            totalTime= itemView.findViewById(R.id.totalTime);
            score = itemView.findViewById(R.id.score);
            correct = itemView.findViewById(R.id.correct);
            wrong= itemView.findViewById(R.id.wrong);
            skipped = itemView.findViewById(R.id.skipped);
            timeTaken = itemView.findViewById(R.id.timeTaken);
            background = itemView.findViewById(R.id.background);
            progressbar_timer = itemView.findViewById(R.id.progressbar_timer);
        }
    }

}
