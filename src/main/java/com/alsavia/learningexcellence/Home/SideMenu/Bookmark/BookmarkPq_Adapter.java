/*
 * Lists bookmarked practice questions as numbered multiple-choice rows, rendering the question and
 * its four options from HTML. The option that matches the answer is coloured teal and opens
 * RelatedAnswers when tapped; the other options are black. Each row's menu can open ExamPopup, and
 * its bookmark button confirms and then asks Unbookmark_Presenter to remove the item. Both of
 * these calls always use the fixed type 2, and the unbookmark result reaches the host context
 * through the callback interface. setListData swaps the whole list and redraws it.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ExamPopup;
import com.alsavia.learningexcellence.Home.RelatedAnswers.RelatedAnswers;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class BookmarkPq_Adapter extends RecyclerView.Adapter<BookmarkPq_Adapter.ViewHolder> {

    Unbookmark_Presenter unbookmark_presenter=new Unbookmark_Presenter();

    Context context;
    int userId,id, sub_id;
    String question, option1, option2, option3, answer;
    private ArrayList<Bm_List_Result> bm_list_results;

    /**
     * There is no type parameter, because every call this adapter makes uses type 2.
     */
    public BookmarkPq_Adapter(ArrayList<Bm_List_Result> bm_list_results, Context context,int userId) {
        this.bm_list_results = bm_list_results;
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pq_qstns_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Bm_List_Result bm_list_result = bm_list_results.get(position);

        // Question numbers are 1-based list positions, so position 0 shows "1". They are
        // renumbered each time the list is replaced.
        holder.q_no.setText(String.valueOf(position+1));

        int con_id =  bm_list_result.getId();
        String option1 = bm_list_result.getOption1();
        String option2 = bm_list_result.getOption2();
        String option3 = bm_list_result.getOption3();
        // The fourth option is read from getAnswer, so its text is the answer itself.
        String option4 = bm_list_result.getAnswer();

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("Remove Item")
                        .setMessage("Do you want to remove this from your bookmarked list ?")
                        .setNegativeButton("No",null)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Type 2 is fixed here. The context must implement
                                // UnbookmarkInterfce, or the cast throws when Yes is pressed.
                                unbookmark_presenter.unBookmark((Unbookmark_Presenter.UnbookmarkInterfce) context,userId,2,con_id);
                                Toast.makeText(context, "Removed Successfully", Toast.LENGTH_SHORT).show();
                            }
                        }).show();
            }
        });

        holder.bookmark.setImageResource(R.drawable.bookmark_24);

        // API 24 and later take a mode flag, and FROM_HTML_MODE_COMPACT separates block elements
        // with single line breaks. Older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml( bm_list_results.get(position).getQuestion(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml( bm_list_results.get(position).getQuestion()));
        }

        // The same version split is repeated for each of the four options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.option1.setText(Html.fromHtml(option1,Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.option1.setText(Html.fromHtml(option1));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.option2.setText(Html.fromHtml( option2,Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.option2.setText(Html.fromHtml(option2));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.option3.setText(Html.fromHtml(option3,Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.option3.setText(Html.fromHtml(option3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.option4.setText(Html.fromHtml( option4,Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.option4.setText(Html.fromHtml(option4));
        }

        // answer is captured by whichever option listener is attached below.
        String answer = bm_list_result.getAnswer();

        // Highlight the correct option and let it open the related answers. A recycled holder
        // first loses the listeners of the row it showed before.
        holder.option1.setOnClickListener(null);
        holder.option2.setOnClickListener(null);
        holder.option3.setOnClickListener(null);
        holder.option4.setOnClickListener(null);
        // The first option whose text equals the answer is chosen. Because option4 holds the
        // answer itself, the last branch runs whenever the first three differ. Example: if option2
        // equals the answer, option2 turns teal and the others black. The comparison is exact
        // string equality on the raw text, markup included, and it calls option1.equals, so
        // option1 must not be null.
        if (option1.equals(answer)) {
            holder.option1.setTextColor(Color.parseColor("#1ba89f"));
            holder.option2.setTextColor(Color.BLACK);
            holder.option3.setTextColor(Color.BLACK);
            holder.option4.setTextColor(Color.BLACK);
            holder.option1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // RelatedAnswers receives only the answer text, not the row id.
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        } else if (option2.equals(answer)) {
            // Each branch resets all four colours, because a recycled holder may still carry the
            // teal colour of an earlier row.
            holder.option2.setTextColor(Color.parseColor("#1ba89f"));
            holder.option1.setTextColor(Color.BLACK);
            holder.option3.setTextColor(Color.BLACK);
            holder.option4.setTextColor(Color.BLACK);
            holder.option2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        } else if (option3.equals(answer)) {
            holder.option3.setTextColor(Color.parseColor("#1ba89f"));
            holder.option2.setTextColor(Color.BLACK);
            holder.option1.setTextColor(Color.BLACK);
            holder.option4.setTextColor(Color.BLACK);
            holder.option3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        } else if (option4.equals(answer)) {
            holder.option4.setTextColor(Color.parseColor("#1ba89f"));
            holder.option2.setTextColor(Color.BLACK);
            holder.option3.setTextColor(Color.BLACK);
            holder.option1.setTextColor(Color.BLACK);
            holder.option4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        }

        ImageButton button = holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id comes from the item captured at bind time, not from a lookup at click
                // time.
                int id=bm_list_result.getId();

                PopupMenu popupMenu = new PopupMenu(context,button);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if(item.getItemId()==R.id.menu3){
                            Intent intent = new Intent(context, ExamPopup.class);
                            intent.putExtra("con_id",id);
                            // The type sent to ExamPopup is the same constant 2 used for
                            // unbookmarking.
                            intent.putExtra("type",2);
                            context.startActivity(intent);
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return bm_list_results.size();
    }

    /**
     * This replaces the list reference and redraws every row, which renumbers the questions and
     * re-runs the answer highlighting.
     */
    public void setListData(ArrayList<Bm_List_Result> bm_list_results){
        this.bm_list_results=bm_list_results;
        notifyDataSetChanged();
    }

    /**
     * The option TextViews serve both as labels and, for the correct option, as click targets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView q_no,question,option1,option2,option3,option4;
        RadioGroup radioGroup;
        ImageButton more,bookmark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            q_no = itemView.findViewById(R.id.question_no);
            question = itemView.findViewById(R.id.question);
            option1 = itemView.findViewById(R.id.option1);
            option2 = itemView.findViewById(R.id.option2);
            option3 = itemView.findViewById(R.id.option3);
            option4 = itemView.findViewById(R.id.option4);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);

        }
    }
}
