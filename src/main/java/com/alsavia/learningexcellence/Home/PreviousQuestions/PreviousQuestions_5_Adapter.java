/*
 * Binds each previous-question record from a list to a row that shows its number, its
 * HTML-rendered question and four options, with the option that matches the stored answer
 * highlighted and clickable. Each row also has a bookmark button that flips the record's
 * bookmark_status in the shared list, calls BookmarkPresenter and rebinds the row so the icon
 * follows the new status. A "more" button opens a popup whose menu3 entry starts ExamPopup for
 * that question. The list is held by reference, so setListData and addListData change what every
 * later bind reads.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ExamPopup;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Home.RelatedAnswers.RelatedAnswers;
import com.alsavia.learningexcellence.Model.Pq_Questions_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class PreviousQuestions_5_Adapter extends RecyclerView.Adapter<PreviousQuestions_5_Adapter.ViewHolder> {

    /**
     * Backing list read by every bind and changed in place by the bookmark toggle; it is the
     * caller's list object, not a copy.
     */
    private ArrayList<Pq_Questions_Result> pq_questions_resultsMain;
    private Context context;
    int attend_no = 0;
    int correct_ans = 0;
    /**
     * User id sent with every bookmark call made from any row.
     */
    int userId;
    /**
     * One presenter instance serves the bookmark taps of all rows.
     */
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();

    public PreviousQuestions_5_Adapter(ArrayList<Pq_Questions_Result> pq_questions_resultsMain, Context context, int userId) {
        this.pq_questions_resultsMain = pq_questions_resultsMain;
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public PreviousQuestions_5_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pq_qstns_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviousQuestions_5_Adapter.ViewHolder holder, final int position) {
        Pq_Questions_Result pq_questions_result = pq_questions_resultsMain.get(position);
        // Position is 0-based, so the first row shows "1"; the number follows list order, not the
        // record id.
        holder.q_no.setText(String.valueOf(position + 1));

        // Final so the click listeners below can still send this record's id after the bind has
        // returned.
        final int con_id = pq_questions_result.getId();

        final String option1 = pq_questions_result.getPqOptions().getOption1();
        final String option2 = pq_questions_result.getPqOptions().getOption2();
        final String option3 = pq_questions_result.getPqOptions().getOption3();
        final String option4 = pq_questions_result.getPqOptions().getOption4();

        // Toggle the bookmark locally and report it to the server
        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to BookmarkPresenter.BookmarkInterface, so the adapter must
                // be built with a context that implements it or the first tap throws
                // ClassCastException; 2 is the same type number this list passes to ExamPopup
                // below.
                bookmarkPresenter.getBmStatus((BookmarkPresenter.BookmarkInterface) context, userId, 2, con_id);
                // A status of 0 becomes 1 and any other value becomes 0, so an unexpected value
                // such as 2 is reset to unbookmarked.
                if (pq_questions_result.getBookmark_status() == 0){
                    Log.e("TAG", "onClick: book_1");
                    pq_questions_resultsMain.get(position).setBookmark_status(1);
                }
                else {
                    Log.e("TAG", "onClick: book_0");
                    pq_questions_resultsMain.get(position).setBookmark_status(0);
                }
                // Rebinding the row runs the icon choice below against the updated status; without
                // it the icon would stay stale until the row is bound again.
                notifyItemChanged(position);
            }
        });

        // Only exactly 1 shows the filled icon; 0 or any other value shows the empty one.
        if (pq_questions_result.getBookmark_status() == 1) {
            Log.e("TAG", "onClick: book_1");
            holder.bookmark.setImageResource(R.drawable.bookmark_24);
        }
        else {
            Log.e("TAG", "onClick: book_0");
            holder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }

        // API 24 and later use the explicit compact mode; older versions fall back to the
        // single-argument fromHtml. The same split repeats for each option.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(pq_questions_resultsMain.get(position).getQuestion(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml(pq_questions_resultsMain.get(position).getQuestion()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.option1.setText(Html.fromHtml(option1, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.option1.setText(Html.fromHtml(option1));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.option2.setText(Html.fromHtml(option2, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.option2.setText(Html.fromHtml(option2));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.option3.setText(Html.fromHtml(option3, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.option3.setText(Html.fromHtml(option3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.option4.setText(Html.fromHtml(option4, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.option4.setText(Html.fromHtml(option4));
        }

        // The answer is compared with the raw option strings before HTML rendering, so it must
        // match an option's markup exactly, tags and spacing included, for that option to be
        // highlighted.
        final String answer = pq_questions_result.getAnswer();

        // Rows are recycled, so every bind first sets all four options to black with no listener.
        // Only the first option equal to the answer then turns green and gets a listener that opens
        // RelatedAnswers with the answer. If no option matches, all four stay black and inert.
        holder.option1.setTextColor(Color.BLACK);
        holder.option2.setTextColor(Color.BLACK);
        holder.option3.setTextColor(Color.BLACK);
        holder.option4.setTextColor(Color.BLACK);
        holder.option1.setOnClickListener(null);
        holder.option2.setOnClickListener(null);
        holder.option3.setOnClickListener(null);
        holder.option4.setOnClickListener(null);
        if (option1.equals(answer)) {
            holder.option1.setTextColor(Color.parseColor("#1ba89f"));
            holder.option2.setTextColor(Color.BLACK);
            holder.option3.setTextColor(Color.BLACK);
            holder.option4.setTextColor(Color.BLACK);
            // The listener captures the answer string and sends it as the "answer" extra; the
            // other three branches build the same intent.
            holder.option1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        } else if (option2.equals(answer)) {
            holder.option2.setTextColor(Color.parseColor("#1ba89f"));
            holder.option1.setTextColor(Color.BLACK);
            holder.option3.setTextColor(Color.BLACK);
            holder.option4.setTextColor(Color.BLACK);
            holder.option2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                public void onClick(View v) {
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
                public void onClick(View v) {
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        }

        // Final local copy so the anonymous listener can anchor the popup to this row's button.
        final ImageButton button = holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time from the record captured for this bind, so it equals con_id.
                final int id = pq_questions_result.getId();
                PopupMenu popupMenu=new PopupMenu(context,button);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only menu3 is acted on; it sends the question id with type 2, the same
                        // type number the bookmark call uses, and other items do nothing.
                        if (item.getItemId()==R.id.menu3){
                            Intent intent = new Intent(context, ExamPopup.class);
                            intent.putExtra("con_id",id);
                            intent.putExtra("type",2);
                            context.startActivity(intent);
                        }
                        // Returning false marks every item click, menu3 included, as not consumed.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of whichever list is currently held, so the count follows setListData and
        // addListData.
        return pq_questions_resultsMain.size();
    }

    /**
     * Swaps in the given list by reference and redraws every row; later edits the caller makes to
     * that list show up on the next bind.
     */
    public void setListData(ArrayList<Pq_Questions_Result> pq_questions_results){
        this.pq_questions_resultsMain = pq_questions_results;
        notifyDataSetChanged();
    }

    /**
     * Appends into whichever list the adapter currently holds, so the list object given to the
     * constructor or setListData grows too; notifyDataSetChanged redraws all rows, not just the
     * new ones.
     */
    public void addListData(ArrayList<Pq_Questions_Result> pq_questions_results){
        this.pq_questions_resultsMain.addAll(pq_questions_results);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout so each bind only sets text, colours,
     * images and listeners.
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
