/*
 * Shows the summary of one performance result and, below it, the per-parent list. onCreate takes
 * the list and the Performance_Result from the arguments under "performance" and "result".
 * onCreateView fills the summary fields, two progress bars and the min, average and max figures
 * from the result, then hands the list to DailyFragmentAdapter. Numeric strings go through
 * getFloatValue, so missing or malformed values read as 0.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Performance.Daily;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alsavia.learningexcellence.Model.Performance_ParentWise;
import com.alsavia.learningexcellence.Model.Performance_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.Locale;

public class Daily_Fragment extends Fragment {
    View view;
    TextView totalQuest, repeatedQuest, skippedQuest, maxTimeforEach, wrongAnswer, mark, time_mark;
    private RoundCornerProgressBar time_progress, mark_progress;
    RecyclerView recyclerView;
    DailyFragmentAdapter dailyFragmentAdapter;
    private ArrayList<Performance_ParentWise> performance_parentWises;
    private Performance_Result performanceResult;

    public Daily_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If arguments exist but have no "performance" key, an empty list is used so the adapter
        // has something to size. If "result" is absent, the result stays null and the summary
        // block is skipped.
        if(getArguments() != null){
            if(getArguments().containsKey("performance")){
                performance_parentWises = getArguments().getParcelableArrayList("performance");
            }else {
                performance_parentWises = new ArrayList<>();
            }
            if(getArguments().containsKey("result")){
                performanceResult = (Performance_Result) getArguments().getSerializable("result");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.daily_fragment, container, false);

        totalQuest = view.findViewById(R.id.totalQuest);
        repeatedQuest = view.findViewById(R.id.repeatedQuest);
        skippedQuest = view.findViewById(R.id.skippedQuest);
        maxTimeforEach = view.findViewById(R.id.maxTimeforEach);
        wrongAnswer = view.findViewById(R.id.wrongAnswer);
        mark = view.findViewById(R.id.mark);
        time_mark = view.findViewById(R.id.time_mark);
        time_progress = view.findViewById(R.id.time_progress);
        mark_progress = view.findViewById(R.id.mark_progress);
        recyclerView = view.findViewById(R.id.parentWise);

        TextView attendedExam, avgMark, lowMark, highMark, ntv2, ntv5, ntv8;

        attendedExam = view.findViewById(R.id.attendedExam);
        avgMark = view.findViewById(R.id.avgMark);
        lowMark = view.findViewById(R.id.lowMark);
        highMark = view.findViewById(R.id.highMark);
        ntv2 = view.findViewById(R.id.ntv2);
        ntv5 = view.findViewById(R.id.ntv5);
        ntv8 = view.findViewById(R.id.ntv8);

        // Without a result, every summary view keeps its layout default and only the list is set
        // up.
        if (performanceResult != null){

            totalQuest.setText(String.valueOf(performanceResult.getQuestion_count()));
            repeatedQuest.setText(String.valueOf(performanceResult.getCorrect_count()));
            skippedQuest.setText(String.valueOf(performanceResult.getSkipped_count()));
            maxTimeforEach.setText(getFloatValue(performanceResult.getMax_time()) + " s");
            // A null total mark or total time is shown as 0 rather than "null".
            mark.setText(String.valueOf(performanceResult.getTotal_mark() != null ? performanceResult.getTotal_mark() : 0));
            time_mark.setText(String.valueOf(performanceResult.getTotal_time() != null ? performanceResult.getTotal_time() : 0));
            wrongAnswer.setText(String.valueOf(performanceResult.getWrong_count()));
            // Percentage of allocated time used: total time times 100, divided by allocated time.
            // The divisor is 1 when allocated time is zero, negative or unparsable. For example,
            // 45 of 60 gives 75, while 45 with no allocated time gives 4500.
            time_progress.setProgress((getFloatValue(performanceResult.getTotal_time()) * 100) / (getFloatValue(performanceResult.getTotal_allocated_time()) > 0 ? getFloatValue(performanceResult.getTotal_allocated_time()) : 1));
            // Same pattern for marks against question count; for example, 8 marks over 10
            // questions gives 80.
            mark_progress.setProgress((getFloatValue(performanceResult.getTotal_mark()) * 100) / (getFloatValue(performanceResult.getQuestion_count()) > 0 ? getFloatValue(performanceResult.getQuestion_count()) : 1));

            // Max time is shown above in seconds; dividing by 60 turns these times into minutes.
            // They are printed with two decimals in the device locale, so 90 becomes "1.50".
            float avg_time = (getFloatValue(performanceResult.getAvg_time()) / 60);
            float max_time = (getFloatValue(performanceResult.getMax_time()) / 60);
            float min_time = (getFloatValue(performanceResult.getMin_time()) / 60);
            // These exam and mark values are set as the raw strings from the result, without
            // parsing.
            attendedExam.setText(performanceResult.getTotal_exam());
            avgMark.setText(performanceResult.getAvg_mark());
            lowMark.setText(performanceResult.getMin_mark());
            highMark.setText(performanceResult.getMax_mark());
            ntv2.setText(String.format(Locale.getDefault(),"%.2f", avg_time));
            ntv5.setText(String.format(Locale.getDefault(),"%.2f", max_time));
            ntv8.setText(String.format(Locale.getDefault(),"%.2f", min_time));
        }
        // The list reference is passed as is, so the adapter reads the same list the arguments
        // carried.
        dailyFragmentAdapter = new DailyFragmentAdapter(performance_parentWises, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(dailyFragmentAdapter);
        return view;
    }

    /**
     * Float.valueOf throws NullPointerException on null and NumberFormatException on non-numeric
     * text. Both are caught and give 0, so callers never see an exception.
     */
    private float getFloatValue(String value) {
        float parseVal;
        try {
            parseVal = Float.valueOf(value);
        } catch (Exception ex) {
            parseVal = 0;
        }
        return parseVal;
    }
}
