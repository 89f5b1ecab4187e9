/*
 * Binds question-and-answer items to rows, rendering question and answer as HTML. Each row also
 * wires three actions: a popup menu that opens ExamPopup, a bookmark toggle that sends a request
 * and flips the icon, and a tap on the answer that opens RelatedAnswers. The backing list belongs
 * to the adapter, which grows it through addListData as pages arrive.
 */
package com.alsavia.learningexcellence.Home.QuestionAnswer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ExamPopup;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Home.RelatedAnswers.RelatedAnswers;
import com.alsavia.learningexcellence.Model.QnAResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class QuestionAnswer_4_Adapter extends RecyclerView.Adapter<QuestionAnswer_4_Adapter.ViewHolder> {

    private Context context;
    private ArrayList<QnAResult> qnAResults;

    /**
     * A single presenter is shared by every row's bookmark button.
     */
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();

    int userId;

    public QuestionAnswer_4_Adapter(ArrayList<QnAResult> qnAResults, Context context, int user_id) {
        this.qnAResults = qnAResults;
        this.context = context;
        this.userId = user_id;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_ans_4_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       QnAResult qnAResult = qnAResults.get(position);

        // The flag overload of Html.fromHtml exists only from API 24 (N) on, so older devices use
        // the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(qnAResults.get(position).getQuestion(), Html.FROM_HTML_MODE_LEGACY));
            holder.answer.setText(Html.fromHtml(qnAResults.get(position).getAnswer(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.question.setText(Html.fromHtml(qnAResults.get(position).getQuestion()));
            holder.answer.setText(Html.fromHtml(qnAResults.get(position).getAnswer()));
        }

        ImageButton more = holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The item id is read when the menu button is clicked and is captured for the menu
                // listener.
                int con_id = qnAResults.get(position).getId();

                PopupMenu popupMenu = new PopupMenu(context, more);

                popupMenu.inflate(R.menu.pop_up_questions);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Only menu3 is handled, by opening ExamPopup for this item. Returning
                        // false in every case leaves the click unconsumed.
                        switch (menuItem.getItemId()) {
                            case R.id.menu3:
                                Intent intent = new Intent(context, ExamPopup.class);
                                intent.putExtra("con_id", con_id);
                                // The same literal 4 is passed as the type argument of the
                                // bookmark request below.
                                intent.putExtra("type", 4);
                                context.startActivity(intent);
                                break;
                        }

                        return false;
                    }
                });

                popupMenu.show();
            }
        });

        int con_id = qnAResult.getId();

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Context must implement BookmarkInterface or this cast throws
                // ClassCastException; QuestionAnswer_4 satisfies this. The request is only started
                // here, and the local toggle below runs without waiting for it.
                bookmarkPresenter.getBmStatus((BookmarkPresenter.BookmarkInterface) context, userId, 4, con_id);
                // Flips the stored status, for example from 0 to 1. Any value other than 0 becomes
                // 0. notifyItemChanged then rebinds the row, so the icon check below shows the new
                // state.
                if(qnAResult.getBookmark_status() == 0) {
                    Log.e("TAG", "onClick: book_1");
                    qnAResults.get(position).setBookmark_status(1);
                }
                else {
                    Log.e("TAG", "onClick: book_0");
                    qnAResults.get(position).setBookmark_status(0);
                }
                notifyItemChanged(position);
            }
        });

        // Only status 1 shows the filled bookmark icon; every other value shows the first-state
        // icon.
        if(qnAResult.getBookmark_status() == 1) {
            holder.bookmark.setImageResource(R.drawable.bookmark_24);
        }
        else {
            holder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }

        // The raw answer string, not the rendered HTML, is what RelatedAnswers receives.
        String answer = qnAResult.getAnswer();


        holder.answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RelatedAnswers.class);
                intent.putExtra("answer", answer);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return qnAResults.size();
    }


    /**
     * Swaps in the given list itself, so later addListData calls append into that list.
     */
    public void setListData(ArrayList<QnAResult> qnAResults) {
        this.qnAResults = qnAResults;
        notifyDataSetChanged();
    }


    /**
     * Appends to the existing list, which must therefore be mutable, such as the ArrayList given
     * to the constructor. Then the whole list is redrawn.
     */
    public void addListData(ArrayList<QnAResult> qnAResults) {
        this.qnAResults.addAll(qnAResults);
        notifyDataSetChanged();
    }


    /**
     * Holds the row's two text views and two buttons, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question, answer;
        ImageButton more, bookmark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.text1);
            answer = itemView.findViewById(R.id.text2);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);
        }
    }
}
