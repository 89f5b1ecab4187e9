/*
 * Shows the exam's questions one per row as four-option radio groups, writes each choice into a
 * per-question ResultData_Model and keeps running counts of answered and correct questions.
 * setListData builds one record per question. onBindViewHolder reads that record by position to
 * restore the row, then installs a listener that writes the choice, status and elapsed time back
 * into the same record. A Timer thread adds one to r_time_taken each second, and bind, setListData
 * and each choice reset it. A recorded time is therefore the seconds since the latest of those
 * events. The caller reads the records through getResultData_models and the score through
 * getCorrect_ans.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.Practice.ResultData_Model;
import com.alsavia.learningexcellence.Model.TExamQuestResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TodayExam_4_Adapter extends RecyclerView.Adapter<TodayExam_4_Adapter.ViewHolder> {
    private ArrayList<TExamQuestResult> tExamQuestResults;
    /**
     * Incremented once for every choice made, whichever option it is and whether or not it is
     * correct.
     */
    int attend_no = 0;
    /**
     * Incremented only when the chosen option's raw text equals question.getAnswer();
     * getCorrect_ans returns it.
     */
    int correct_ans = 0;
    private int userId;
    private int examId;
    private Timer timer;

    // Values collected for each question's result record
    private int r_question_id = 0;
    private int r_sub_id = 0;
    private String r_top_parent = null;
    private long r_time_taken = 0;
    private int r_q_status = 0;
    private String r_selected = null;
    private String r_date = null;
    private int r_exam_type = 4;
    private int r_q_type = 0;
    /**
     * One record per question, indexed by adapter position. setListData appends to it and
     * onBindViewHolder reads it with get(position), so setListData must have run for the current
     * list before any row binds.
     */
    private ArrayList<ResultData_Model> resultData_models = new ArrayList<>();


    /**
     * The timer starts here, at construction, before any list data has been set.
     */
    public TodayExam_4_Adapter(ArrayList<TExamQuestResult> tExamQuestResults, int user_id) {
        this.tExamQuestResults = tExamQuestResults;
        this.userId = user_id;

        // Counts elapsed seconds for the current question
        timer = new Timer();
        // Fixed-rate schedule with a 1 ms delay and a 1000 ms period. The increment runs on the
        // Timer's own thread, not on the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                r_time_taken++;

            }
        }, 1, 1000);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder,final int position) {
        final TExamQuestResult question=tExamQuestResults.get(position);
        holder.q_no.setText(String.valueOf(position+1));

         // These fields are shared by every row. When several rows bind in turn, they hold the
         // last bound question's values, so the per-question state lives in the record instead.
         r_q_status = 2;
        // Resetting here means each bind restarts the shared second count. For example, a choice
        // made 7 s after its row was bound records 7.
        r_time_taken = 0;
       r_question_id = question.getQuestion_id();
        r_selected = null;
      r_top_parent = question.getTop_parent();
        r_exam_type = TodayExam_5.TYPE_TODAY_EXAM;
         r_q_type = question.getQ_type();
         r_date = null;

        // The question's own record, made by setListData with time 0 and no selection or date.
        ResultData_Model resultData_model = resultData_models.get(position);

        r_sub_id = question.getSub_id();
         r_top_parent = question.getTop_parent();

        // Build.VERSION_CODES.N is API 24, which has the two-argument fromHtml with compact mode;
        // older releases use the one-argument form.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(tExamQuestResults.get(position).getQuestion(), Html.FROM_HTML_MODE_COMPACT));
            holder.option1.setText(Html.fromHtml(tExamQuestResults.get(position).getOptions().getOption1(), Html.FROM_HTML_MODE_COMPACT));
            holder.option2.setText(Html.fromHtml(tExamQuestResults.get(position).getOptions().getOption2(), Html.FROM_HTML_MODE_COMPACT));
            holder.option3.setText(Html.fromHtml(tExamQuestResults.get(position).getOptions().getOption3(), Html.FROM_HTML_MODE_COMPACT));
            holder.option4.setText(Html.fromHtml(tExamQuestResults.get(position).getOptions().getOption4(), Html.FROM_HTML_MODE_COMPACT));
        }
        else{
            holder.question.setText(Html.fromHtml(tExamQuestResults.get(position).getQuestion()));
            holder.option1.setText(Html.fromHtml(tExamQuestResults.get(position).getOptions().getOption1()));
            holder.option2.setText(Html.fromHtml(tExamQuestResults.get(position).getOptions().getOption2()));
            holder.option3.setText(Html.fromHtml(tExamQuestResults.get(position).getOptions().getOption3()));
            holder.option4.setText(Html.fromHtml(tExamQuestResults.get(position).getOptions().getOption4()));
        }
        // A recycled row shows this question's own choice, locked once made, not the last one's.
        holder.radioGroup.setOnCheckedChangeListener(null);
        holder.radioGroup.clearCheck();
        RadioButton[] options = {holder.option1, holder.option2, holder.option3, holder.option4};
        String[] values = {question.getOptions().getOption1(), question.getOptions().getOption2(), question.getOptions().getOption3(), question.getOptions().getOption4()};
        for (int i = 0; i < 4; i++) {
            // Matching is by raw option text. A fresh record's selection is null, so equals is
            // false for every option and nothing gets checked.
            boolean chosen = values[i].equals(resultData_model.getSelected());
            if (chosen) holder.radioGroup.check(options[i].getId());
            // Status 2 leaves all four buttons clickable and black. After an answer, only the
            // chosen button stays clickable; it shows green and the others grey.
            options[i].setClickable(resultData_model.getQ_status() == 2 || chosen);
            options[i].setTextColor(resultData_model.getQ_status() == 2 ? Color.BLACK : Color.parseColor(chosen ? "#00605c" : "#e4e4e4"));
        }
        // The listener captures this bind's holder, question and record, so a choice is written
        // into the question's record.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each case runs the same steps for its own button: recolor and lock the other
                // three, store the raw option text, score it and record the time.
                switch (checkedId) {
                    case R.id.option1:
                     r_question_id =question.getQuestion_id();
                        r_selected = question.getOptions().getOption1();
                      r_top_parent = question.getTop_parent();
                        holder.option1.setTextColor(Color.parseColor("#00605c"));
                        holder.option3.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option2.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option4.setTextColor(Color.parseColor("#e4e4e4"));

                        holder.option2.setClickable(false);
                        holder.option3.setClickable(false);
                        holder.option4.setClickable(false);
                    resultData_model.setSelected(r_selected);



                        Log.e("TAG", "onBindViewHolder: ques:  type: " + question.getQ_type() + "  quest: " + question.getQuestion() +
                                "  id: " + question.getQuestion_id());
                        // The raw option string is compared with getAnswer(), not the
                        // HTML-rendered text on screen. Both branches count the question as
                        // attended; only a match adds to correct_ans and sets status 1, otherwise
                        // the status is 0.
                        if (r_selected.equals(question.getAnswer())) {
                            correct_ans = correct_ans + 1;
                            attend_no++;
                            r_q_status = 1;
                            resultData_model.setQ_status(r_q_status);

                        } else {
                            attend_no++;
                            r_q_status = 0;
                            resultData_model.setQ_status(r_q_status);
                        }
                        // Stores the shared second counter, then resets it so the next choice
                        // counts from this moment.
                        resultData_model.setTime_taken(r_time_taken);
                        r_time_taken = 0;
                        break;

                    case R.id.option2:
                        r_selected = question.getOptions().getOption2();
                        r_question_id = question.getQuestion_id();
                        r_top_parent = question.getTop_parent();
                        holder.option2.setTextColor(Color.parseColor("#00605c"));
                        holder.option3.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option4.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option1.setTextColor(Color.parseColor("#e4e4e4"));

                        holder.option1.setClickable(false);
                        holder.option3.setClickable(false);
                        holder.option4.setClickable(false);
                        resultData_model.setSelected(r_selected);


                        if (r_selected.equals(question.getAnswer())) {
                            correct_ans = correct_ans + 1;
                            attend_no++;
                            r_q_status = 1;
                            resultData_model.setQ_status(r_q_status);
                        } else {
                            attend_no++;
                            r_q_status = 0;
                            resultData_model.setQ_status(r_q_status);
                        }
                        resultData_model.setTime_taken(r_time_taken);
                        r_time_taken = 0;
                        break;

                    case R.id.option3:
                        r_question_id =question.getQuestion_id();
                        r_selected = question.getOptions().getOption3();
                        r_top_parent = question.getTop_parent();

                        holder.option3.setTextColor(Color.parseColor("#00605c"));
                        holder.option4.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option2.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option1.setTextColor(Color.parseColor("#e4e4e4"));

                        holder.option2.setClickable(false);
                        holder.option1.setClickable(false);
                        holder.option4.setClickable(false);
                        resultData_model.setSelected(r_selected);


                        if (r_selected.equals(question.getAnswer())) {
                            correct_ans = correct_ans + 1;
                            attend_no++;
                            r_q_status = 1;
                            resultData_model.setQ_status(r_q_status);
                        } else {
                            attend_no++;
                            r_q_status = 0;
                            resultData_model.setQ_status(r_q_status);
                        }
                        resultData_model.setTime_taken(r_time_taken);
                        r_time_taken = 0;
                        break;

                    // The same steps as option1 apply here, for the fourth button.
                    case R.id.option4:
                        r_question_id = question.getQuestion_id();
                        r_selected = question.getOptions().getOption4();
                        r_top_parent = question.getTop_parent();

                        holder.option4.setTextColor(Color.parseColor("#00605c"));
                        holder.option3.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option2.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option1.setTextColor(Color.parseColor("#e4e4e4"));

                        holder.option2.setClickable(false);
                        holder.option3.setClickable(false);
                        holder.option1.setClickable(false);
                        resultData_model.setSelected(r_selected);


                        if (r_selected.equals(question.getAnswer())) {
                            correct_ans = correct_ans + 1;
                            attend_no++;
                            r_q_status = 1;
                            resultData_model.setQ_status(r_q_status);
                        } else {
                            attend_no++;
                            r_q_status = 0;
                            resultData_model.setQ_status(r_q_status);
                        }
                        resultData_model.setTime_taken(r_time_taken);
                        r_time_taken = 0;
                        break;
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // This counts questions, so it must not exceed resultData_models.size(), or the
        // get(position) call in bind throws.
        return tExamQuestResults.size();
    }

    /**
     * Looks up the row's views once so that every bind reuses them; each id must exist in
     * practice_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView q_no;
        TextView question;
        RadioButton option1, option2, option3, option4;
        RadioGroup radioGroup;

        public ViewHolder( @NonNull View itemView) {
            super(itemView);
            q_no = itemView.findViewById(R.id.q_no);
            question = itemView.findViewById(R.id.question);
            option1 = itemView.findViewById(R.id.option1);
            option2 = itemView.findViewById(R.id.option2);
            option3 = itemView.findViewById(R.id.option3);
            option4 = itemView.findViewById(R.id.option4);
            radioGroup = itemView.findViewById(R.id.radioGroup);
        }

    }

    /**
     * Makes one record for each question, with examId. The timer reset restarts the count for the
     * new list.
     */
    public void setListData(ArrayList<TExamQuestResult> tExamQuestResults, int examId) {
        this.tExamQuestResults = tExamQuestResults;
        this.examId=examId;
        // Records are appended in list order, so record i belongs to question i. Each record also
        // carries userId and examId as a string.
        for (TExamQuestResult q : tExamQuestResults)
            resultData_models.add(new ResultData_Model(q.getQuestion_id(), q.getSub_id(), q.getTop_parent(), 0, 2, null, null, TodayExam_5.TYPE_TODAY_EXAM, q.getQ_type(), userId, String.valueOf(examId)));
        // Rebinding happens only after the records exist, because bind reads them by position.
        notifyDataSetChanged();
        r_time_taken = 0;
    }

    /**
     * Returns the live list, not a copy, with one entry per question.
     */
    public ArrayList<ResultData_Model> getResultData_models() {

        return resultData_models;
    }
    /**
     * Running total across every choice made since the adapter was constructed.
     */
    public int getCorrect_ans()
    {
        return correct_ans;
    }
}
