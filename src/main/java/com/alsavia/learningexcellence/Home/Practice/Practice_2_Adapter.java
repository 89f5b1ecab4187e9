/*
 * Shows the practice questions as rows of four radio options and scores them. setListData must run
 * before any bind, because onBindViewHolder looks up the record for each position in
 * resultData_models, which setListData fills one record per question. The selection listener
 * writes the chosen option text, a status (1 correct, 0 wrong) and the elapsed seconds into that
 * record and bumps attend_no and correct_ans, which Practice_2 reads directly at submission. A
 * java.util.Timer started in the constructor adds one to r_time_taken each second on its own
 * thread; setListData and each selection zero it, so a record's time is the seconds since the
 * previous selection anywhere in the list.
 */
package com.alsavia.learningexcellence.Home.Practice;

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

import com.alsavia.learningexcellence.Home.TodayExam.TodayExam_5;
import com.alsavia.learningexcellence.Model.PracticeResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Binds each question with four options, records one ResultData_Model per question, and counts
 * attempted and correct answers for Practice_2.
 */
public class Practice_2_Adapter extends RecyclerView.Adapter<Practice_2_Adapter.ViewHolder> {

    /**
     * Holds the number label, question text, radio group and four option buttons of one
     * practice_item row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        RadioButton option1, option2, option3, option4;
        RadioGroup radioGroup;
        TextView q_no;

        public ViewHolder(@NonNull View itemView) {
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

    String question;
    String correct;
    String wrong;
    int id;
    //--this data are sent to next activity
    private ArrayList<PracticeResult> practiceResults;
    /**
     * The r_ fields are shared by all rows; every bind and every selection overwrites them, so
     * they only reflect the latest one.
     */
    private int r_question_id = 0;
    private int r_sub_id = 0;
    private String r_top_parent = null;
    private String examId = "";
    /**
     * Seconds on the current question. It is written by the Timer thread and reset on the UI
     * thread when the questions arrive and at each selection.
     */
    private long r_time_taken = 0;
    private int r_q_status = 0;
    private String r_selected = "null";
    private String r_date = null;
    private int r_exam_type = TodayExam_5.TYPE_All_PRACTICE;
    private int r_q_type = 0;
    /**
     * Incremented only by the selection listener; locking the other options after a choice is what
     * keeps one question from counting twice.
     */
    int attend_no = 0;
    int correct_ans = 0;
    private int userId;
    /**
     * Position i holds the record for practiceResults position i.
     */
    private ArrayList<ResultData_Model> resultData_models = new ArrayList<>();
    //------for timer---
    private Timer secondsTimer;

    @NonNull
    @Override
    public Practice_2_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_item, parent, false);
        return new Practice_2_Adapter.ViewHolder(view);
    }

    public Practice_2_Adapter(ArrayList<PracticeResult> practiceResults, int user_id) {
        this.practiceResults = practiceResults;
        this.userId = user_id;
        //counts the seconds spent on the current question
        secondsTimer = new Timer();
        // Fixed rate: first tick after 1 ms, then one every 1000 ms, starting before any question
        // is shown; setListData zeroes the count.
        secondsTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                r_time_taken += 1;
            }
        }, 1, 1000);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Every bind resets the shared per-question fields but the seconds, which other rows' binds
        // must not cut short. A rebind of a position after scrolling resets them as well.
        final PracticeResult practiceResult = practiceResults.get(position);
        // Question numbers start at 1 for position 0.
        holder.q_no.setText(String.valueOf(position + 1));

        //----------for result....................------------
        r_q_status = 2;
        r_question_id = practiceResult.getId();
        r_selected = "null";
        r_top_parent = practiceResult.getTop_parent();
        r_sub_id = practiceResult.getSub_id();
        r_exam_type = TodayExam_5.TYPE_All_PRACTICE;
        r_q_type = practiceResult.getQ_type();
        r_date = null;
        // The question's own record, made by setListData with time 0, status 2 and selected "null".
        final ResultData_Model resultData_model = resultData_models.get(position);
        r_sub_id = practiceResult.getSub_id();
        r_top_parent = practiceResult.getTop_parent();
        // Html.fromHtml with a mode flag exists from API 24; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(practiceResults.get(position).getQuestion(), Html.FROM_HTML_MODE_COMPACT));
            holder.option1.setText(Html.fromHtml(practiceResults.get(position).getOptions().getOption1(), Html.FROM_HTML_MODE_COMPACT));
            holder.option2.setText(Html.fromHtml(practiceResults.get(position).getOptions().getOption2(), Html.FROM_HTML_MODE_COMPACT));
            holder.option4.setText(Html.fromHtml(practiceResults.get(position).getOptions().getOption4(), Html.FROM_HTML_MODE_COMPACT));
            holder.option3.setText(Html.fromHtml(practiceResults.get(position).getOptions().getOption3(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml(practiceResults.get(position).getQuestion()));
            holder.option1.setText(Html.fromHtml(practiceResults.get(position).getOptions().getOption1()));
            holder.option2.setText(Html.fromHtml(practiceResults.get(position).getOptions().getOption2()));
            holder.option3.setText(Html.fromHtml(practiceResults.get(position).getOptions().getOption3()));
            holder.option4.setText(Html.fromHtml(practiceResults.get(position).getOptions().getOption4()));
        }
        // A recycled row shows this question's own choice, locked once made, not the last one's.
        holder.radioGroup.setOnCheckedChangeListener(null);
        holder.radioGroup.clearCheck();
        // Index i in both arrays refers to the same option, so the restore loop can match the
        // stored text to its button.
        RadioButton[] options = {holder.option1, holder.option2, holder.option3, holder.option4};
        String[] values = {practiceResult.getOptions().getOption1(), practiceResult.getOptions().getOption2(), practiceResult.getOptions().getOption3(), practiceResult.getOptions().getOption4()};
        for (int i = 0; i < 4; i++) {
            // Matching is by option text. For example, a record with status 0 and option2's text
            // selected checks option2, leaves only it clickable and gives it the chosen color
            // while the other three are dimmed; status 2 leaves all four clickable and black.
            boolean chosen = values[i].equals(resultData_model.getSelected());
            if (chosen) holder.radioGroup.check(options[i].getId());
            options[i].setClickable(resultData_model.getQ_status() == 2 || chosen);
            options[i].setTextColor(resultData_model.getQ_status() == 2 ? Color.BLACK : Color.parseColor(chosen ? "#00605c" : "#e4e4e4"));
        }
        // Attached after the restore above, so the check() calls there do not count as new
        // selections.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case does the same steps for its own option: color it, lock the other
                // three, store the text, score it and store the seconds.
                switch (checkedId) {
                    case R.id.option1:
                        r_question_id = practiceResult.getId();
                        r_selected = practiceResult.getOptions().getOption1();
                        r_top_parent = practiceResult.getTop_parent();
                        holder.option1.setTextColor(Color.parseColor("#00605c"));
                        holder.option3.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option2.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option4.setTextColor(Color.parseColor("#e4e4e4"));
                        //---for avoiding option changing....
                        holder.option2.setClickable(false);
                        holder.option3.setClickable(false);
                        holder.option4.setClickable(false);

                        resultData_model.setSelected(r_selected);
                        Log.e("TAG", "onBindViewHolder: ques:  type: " + practiceResult.getQ_type() + "  quest: " + practiceResult.getQuestion() + "  id: " + practiceResult.getId());
                        //----for result....................------------
                        if (r_selected.equals(practiceResult.getAnswer())) {
                            correct_ans++;
                            attend_no++;
                            r_q_status = 1;
                            resultData_model.setQ_status(r_q_status);
                        } else {
                            attend_no++;
                            r_q_status = 0;
                            resultData_model.setQ_status(r_q_status);
                        }
                        // Stores the ticks since the questions came or the last selection. 12 ticks
                        // records 12. The counter then restarts for the next question.
                        resultData_model.setTime_taken(r_time_taken);
                        r_time_taken = 0;

                        break;
                    case R.id.option2:
                        r_selected = practiceResult.getOptions().getOption2();
                        r_question_id = practiceResult.getId();
                        r_top_parent = practiceResult.getTop_parent();
                        holder.option2.setTextColor(Color.parseColor("#00605c"));
                        holder.option3.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option4.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option1.setTextColor(Color.parseColor("#e4e4e4"));

                        //for avoiding changing option
                        holder.option1.setClickable(false);
                        holder.option3.setClickable(false);
                        holder.option4.setClickable(false);

                        resultData_model.setSelected(r_selected);
                        //----for result....................------------
                        if (r_selected.equals(practiceResult.getAnswer())) {
                            correct_ans++;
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
                        r_question_id = practiceResult.getId();
                        r_selected = practiceResult.getOptions().getOption3();
                        r_top_parent = practiceResult.getTop_parent();
                        holder.option3.setTextColor(Color.parseColor("#00605c"));
                        holder.option4.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option2.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option1.setTextColor(Color.parseColor("#e4e4e4"));

                        //for avoiding option changin
                        holder.option2.setClickable(false);
                        holder.option1.setClickable(false);
                        holder.option4.setClickable(false);
                        resultData_model.setSelected(r_selected);
                        //----for result....................------------
                        if (r_selected.equals(practiceResult.getAnswer())) {
                            correct_ans++;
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
                    case R.id.option4:
                        r_question_id = practiceResult.getId();
                        r_selected = practiceResult.getOptions().getOption4();
                        r_top_parent = practiceResult.getTop_parent();
                        holder.option4.setTextColor(Color.parseColor("#00605c"));
                        holder.option3.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option2.setTextColor(Color.parseColor("#e4e4e4"));
                        holder.option1.setTextColor(Color.parseColor("#e4e4e4"));
                        //for avoiding oprion changing
                        holder.option2.setClickable(false);
                        holder.option3.setClickable(false);
                        holder.option1.setClickable(false);
                        resultData_model.setSelected(r_selected);
                        //----for result....................------------
                        if (r_selected.equals(practiceResult.getAnswer())) {
                            correct_ans++;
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

                r_exam_type = TodayExam_5.TYPE_All_PRACTICE;
                if (r_q_status == 1) {
                } else if (r_q_status == 0) {
                }
                //reset the per-question time
                r_time_taken = 0;


            }
        });

    }

    @Override
    public int getItemCount() {
        // 0 until setListData runs; Practice_2 uses this as the question count when computing
        // missed questions.
        return practiceResults.size();
    }

    /**
     * Replaces the whole list, with one record for each question, and triggers a full rebind.
     */
    public void setListData(ArrayList<PracticeResult> practiceResults, String examId) {
        // The list reference is kept, not copied.
        this.practiceResults = practiceResults;
        this.examId = examId;
        r_time_taken = 0;//also reset when an option is selected
        // Status 2 marks each question unanswered, which keeps all its options clickable on bind.
        for (PracticeResult p : practiceResults)
            resultData_models.add(new ResultData_Model(p.getId(), p.getSub_id(), p.getTop_parent(), 0, 2, "null", null, TodayExam_5.TYPE_All_PRACTICE, p.getQ_type(), userId, examId));
        // Rebinds every row, so each one reads its fresh record.
        notifyDataSetChanged();
    }

    public ArrayList<ResultData_Model> getResultData_models() {
        // Returns the list itself, so the caller sees every record as currently updated.
        return resultData_models;
    }

    public int getCorrect_ans() {
        // Same value Practice_2 can read directly from the correct_ans field.
        return correct_ans;
    }

    /**
     * Stops the seconds counter's thread; the screen calls it when it is destroyed.
     */
    public void cancelTimer() {
        // Ends the Timer thread; r_time_taken stops changing after this.
        secondsTimer.cancel();
    }
}
