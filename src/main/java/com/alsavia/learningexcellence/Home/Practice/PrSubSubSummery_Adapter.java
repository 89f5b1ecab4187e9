/*
 * Lists subject-wise exam results in a RecyclerView where at most one row is expanded at a time,
 * showing question counts, time, mark and a performance level. Tapping a row toggles it. If that
 * row has no sub-result yet, a PrSubSubDetails_Presenter request fetches it, stores it on the list
 * item and rebinds the whole list. The hasParent flag picks the row layout; when it is false, rows
 * also get a correct/skip/wrong bar chart and a performance link. Clicks on the performance link
 * and on the three count areas go to the SubWiseSummaryInterface owner.
 */
package com.alsavia.learningexcellence.Home.Practice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Subwise_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;

public class PrSubSubSummery_Adapter extends RecyclerView.Adapter<PrSubSubSummery_Adapter.ViewHolder> {

    private Context context;
    private boolean hasParent;
    /**
     * Adapter position of the single expanded row; -1 means every row is collapsed. Each click
     * either sets it to the tapped row or, if that row was already expanded, sets it back to -1.
     */
    private int currentPosition = -1;
    private List<Subwise_Result> pr_subSubwise_results;
    private SubWiseSummaryInterface SSI;
    private int userId;
    private String examId;

    /**
     * Type codes passed to SubWiseSummaryInterface.onClickDetail. The host compares against these
     * same fields to pick which answer screen to open.
     */
    public static int CORRECT = 1;
    public static int WRONG = 2;
    public static int SKIP = 3;

    /**
     * The list is kept by reference. userId and examId are used only to build the sub-result
     * request when a row without data is tapped.
     */
    public PrSubSubSummery_Adapter(ArrayList<Subwise_Result> pr_subSubResults, Context context, boolean hasParent, SubWiseSummaryInterface SSI,int userId,String examId) {
        this.pr_subSubwise_results = pr_subSubResults;
        this.context = context;
        this.hasParent = hasParent;
        this.SSI = SSI;
        this.userId=userId;
        this.examId=examId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Child summaries (hasParent true) use summery_sub_item and top-level rows use
        // summery_item. Only top-level rows touch the chart and performance link during binding.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        hasParent ? R.layout.summery_sub_item : R.layout.summery_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Subwise_Result subwiseResult = pr_subSubwise_results.get(position);

        holder.name.setText(subwiseResult.getSubject());
        // Holders are recycled, so the detail area and spinner are hidden first and reopened below
        // only for the expanded row. Otherwise a reused view could keep another row's expanded
        // state.
        holder.linearLayout.setVisibility(View.GONE);
        holder.itemProgress.setVisibility(View.GONE);

        if (currentPosition == position) {
            holder.btn.setImageResource(R.drawable.arrow_24_down);
            // The expanded row's arrow is animated to 180 degrees, while collapsed rows are reset
            // to 0 at once in the outer else branch.
            holder.btn.animate().rotation(180.0f).setInterpolator(new AccelerateDecelerateInterpolator());
            // An expanded row that has its sub-result slides the detail area open. A row still
            // waiting for its sub-result shows the spinner instead.
            if (subwiseResult.getSubResult() != null) {
                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                holder.linearLayout.setVisibility(View.VISIBLE);
                holder.linearLayout.startAnimation(animation);
                holder.itemProgress.setVisibility(View.GONE);
                if (!hasParent) {

                    // Clearing first keeps the three bars below from being stacked onto bars left
                    // from an earlier bind of this holder.
                    holder.summaryGraph.clearChart();
                    // Bars are added in the order correct, skip, wrong. Each is coloured by an
                    // opaque ARGB literal and shows its label but not its value.
                    BarModel correctBar = new BarModel(subwiseResult.getSubResult().getCorrect(), 0xff1CBB61);
                    correctBar.setShowValue(false);
                    correctBar.setShowLabel(true);

                    BarModel skipBar = new BarModel(subwiseResult.getSubResult().getSkip(), 0xff749DEE);
                    skipBar.setShowValue(false);
                    skipBar.setShowLabel(true);

                    BarModel wrongBar = new BarModel(subwiseResult.getSubResult().getWrong(), 0xffFB3834);
                    wrongBar.setShowValue(false);
                    wrongBar.setShowLabel(true);

                    holder.summaryGraph.addBar(correctBar);
                    holder.summaryGraph.addBar(skipBar);
                    holder.summaryGraph.addBar(wrongBar);
                    holder.summaryGraph.startAnimation();
                    holder.summaryGraph.setShowValues(false);

                    // The performance link reports this subject's sub id, which the host opens as
                    // the parent of a nested summary.
                    holder.performanceTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SSI.onClickSubWise(subwiseResult.getSub_id());
                        }
                    });

                }

                holder.totalQuest.setText(String.valueOf(subwiseResult.getSubResult().getTotal_qs()));
                holder.correctAnswer.setText(String.valueOf(subwiseResult.getSubResult().getCorrect()));
                holder.skippedQuest.setText(String.valueOf(subwiseResult.getSubResult().getSkip()));
                // The time limit allows 45 seconds per question. For example, 20 questions gives
                // 900, shown as "900 s".
                int maxForEach = subwiseResult.getSubResult().getTotal_qs() * 45;
                holder.maxForeach.setText(maxForEach + " s");
                holder.wrongAns.setText(String.valueOf(subwiseResult.getSubResult().getWrong()));
                holder.markPro.setText(String.valueOf(subwiseResult.getSubResult().getMark()));
                holder.timePro.setText(subwiseResult.getSubResult().getTime() + " s");
                // One listener serves all three count areas and tells them apart by identity. Any
                // view that is neither correctLyt nor wrongLyt counts as SKIP.
                View.OnClickListener detail = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SSI.onClickDetail(view == holder.correctLyt ? CORRECT : view == holder.wrongLyt ? WRONG : SKIP);
                    }
                };
                holder.correctLyt.setOnClickListener(detail);
                holder.wrongLyt.setOnClickListener(detail);
                holder.skippedLyt.setOnClickListener(detail);

                String result = null;
                // p_status values 1 to 6 map from Very Weak to Excellent, each with its own border
                // drawable and text colour. Any other value matches no case, so result stays null
                // and the level view keeps its previous background and colour.
                switch (subwiseResult.getSubResult().getP_status()) {

                    case 1:
                        result = "Very Weak";
                        holder.level.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vpoor_border));
                        holder.level.setTextColor(context.getResources().getColor(R.color.perfo_vpoor));
                        break;
                    case 2:
                        result = "Weak";
                        holder.level.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_poor_border));
                        holder.level.setTextColor(context.getResources().getColor(R.color.perfo_poor));
                        break;
                    case 3:
                        result = "Average";
                        holder.level.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_average_border));
                        holder.level.setTextColor(context.getResources().getColor(R.color.perfo_average));
                        break;
                    case 4:
                        result = "Good";
                        holder.level.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_good_border));
                        holder.level.setTextColor(context.getResources().getColor(R.color.perfo_good));
                        break;
                    case 5:
                        result = "Very Good";
                        holder.level.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vgood_border));
                        holder.level.setTextColor(context.getResources().getColor(R.color.perfo_vgood));
                        break;
                    case 6:
                        result = "Excellent";
                        holder.level.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_excellent_border));
                        holder.level.setTextColor(context.getResources().getColor(R.color.perfo_excellent));
                        break;

                }

                holder.level.setText(result);

            } else {
                holder.itemProgress.setVisibility(View.VISIBLE);
                holder.linearLayout.setVisibility(View.GONE);
            }
        } else {
            holder.btn.setRotation(0);

        }
        // The listener captures this bind's position and item. Every tap ends with
        // notifyDataSetChanged, so all rows rebind and the previously expanded row collapses.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (currentPosition == position) {
                    currentPosition = -1;
                } else {
                    currentPosition = position;
                }
                // Data is fetched only when the item has no sub-result, and the request goes out
                // whether the tap expanded or collapsed the row. The immediate rebind below shows
                // the spinner while the request runs.
                if (subwiseResult.getSubResult() == null) {
                    PrSubSubDetails_Presenter presenter = new PrSubSubDetails_Presenter();
                    presenter.getSummaryParentDetails(new PrSubSubDetails_Presenter.PrSummerySubSubInterface() {
                        @Override
                        public void onPracticeSubDetailsSuccess(Subwise_Result subwise_result) {

                            // A null reply leaves the item without data but still rebinds the
                            // list, so an expanded row keeps showing its spinner.
                            if(subwise_result!=null) {
                                subwiseResult.setSubResult(subwise_result);
                            }
                            notifyDataSetChanged();

                        }

                        @Override
                        public void onPracticeSubDetailsFailure(String response) {
                            // On failure only this holder's spinner is hidden, and currentPosition
                            // is left as it is.
                            holder.itemProgress.setVisibility(View.GONE);
                        }
                    },examId,subwiseResult.getSub_id(),userId,hasParent);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return pr_subSubwise_results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, level, totalQuest, correctAnswer, skippedQuest;
        TextView maxForeach, wrongAns, markPro, timePro, performanceTV;
        ImageButton btn;
        RelativeLayout header;
        LinearLayout linearLayout;
        BarChart summaryGraph;
        ProgressBar itemProgress;
        LinearLayout skippedLyt, wrongLyt, correctLyt;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            name = itemView.findViewById(R.id.name);
            level = itemView.findViewById(R.id.level);
            totalQuest = itemView.findViewById(R.id.totalQuest);
            correctAnswer = itemView.findViewById(R.id.correctAnswer);
            skippedQuest = itemView.findViewById(R.id.skippedQuest);
            maxForeach = itemView.findViewById(R.id.maxForeach);
            wrongAns = itemView.findViewById(R.id.wrongAns);
            markPro = itemView.findViewById(R.id.markPro);
            timePro = itemView.findViewById(R.id.timePro);
            btn = itemView.findViewById(R.id.btn);
            linearLayout = itemView.findViewById(R.id.expandable_layout);
            header = itemView.findViewById(R.id.header);
            performanceTV = itemView.findViewById(R.id.performanceTV);
            summaryGraph = itemView.findViewById(R.id.summaryGraph);
            itemProgress = itemView.findViewById(R.id.itemProgress);

            skippedLyt = itemView.findViewById(R.id.skippedLyt);
            wrongLyt = itemView.findViewById(R.id.wrongLyt);
            correctLyt = itemView.findViewById(R.id.correctLyt);



        }
    }

    /**
     * Replaces the list reference and rebinds every row. currentPosition is not reset, so the same
     * index stays expanded in the new list.
     */
    public void setListData(List<Subwise_Result> pr_subSubwise_results) {
        this.pr_subSubwise_results = pr_subSubwise_results;
        notifyDataSetChanged();
    }

    /**
     * onClickSubWise receives a subject's sub id from the performance link; onClickDetail receives
     * CORRECT, WRONG or SKIP.
     */
    public interface SubWiseSummaryInterface {
        void onClickSubWise(int parent_id);

        void onClickDetail(int type);


    }


}
