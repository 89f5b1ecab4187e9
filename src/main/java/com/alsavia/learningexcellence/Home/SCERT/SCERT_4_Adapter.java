/*
 * Renders question and answer rows from a list that grows as SCERT_4 appends pages, parsing both
 * fields as HTML. Tapping the answer opens RelatedAnswers with the raw answer text. The "more"
 * button shows a popup whose menu3 entry opens ExamPopup for the item's id. The bookmark button
 * sends a request through a shared BookmarkPresenter, with the result reported to BMI, and flips
 * the item's stored bookmark status locally so the row redraws with the new icon at once.
 */
package com.alsavia.learningexcellence.Home.SCERT;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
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
import com.alsavia.learningexcellence.Model.SCERTResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class SCERT_4_Adapter extends RecyclerView.Adapter<SCERT_4_Adapter.ViewHolder> {
    private ArrayList<SCERTResult> scertResultsMain;
    private Context context;
    /**
     * Receives the bookmark request results; SCERT_4 passes itself here.
     */
    private BookmarkPresenter.BookmarkInterface BMI;
    private int userId;
    /**
     * A single presenter instance serves the bookmark taps of every row.
     */
    private BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();

    public SCERT_4_Adapter(ArrayList<SCERTResult> scertResultsMain, Context context, BookmarkPresenter.BookmarkInterface BMI, int userId) {
        this.scertResultsMain = scertResultsMain;
        this.context = context;
        this.BMI = BMI;
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scert_4_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SCERTResult scertResult = scertResultsMain.get(position);
        holder.question.setText(scertResultsMain.get(position).getQuestion());
        holder.answer.setText(scertResultsMain.get(position).getAnswer());

        // On API 24 and above, the flags overload is used with compact mode, which separates block
        // elements with single line breaks. Older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(scertResult.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
            holder.answer.setText(Html.fromHtml(scertResult.getAnswer(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml(scertResult.getQuestion()));
            holder.answer.setText(Html.fromHtml(scertResult.getAnswer()));
        }

        // The item id sent with the bookmark request for this row.
        int con_id = scertResultsMain.get(position).getId();
        // Kept as the unparsed string, so RelatedAnswers receives the answer with its HTML markup
        // intact.
        String answer = scertResultsMain.get(position).getAnswer();
        holder.answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RelatedAnswers.class);
                intent.putExtra("answer", answer);
                context.startActivity(intent);
            }
        });

        ImageButton button = holder.more;

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, button);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(
                        new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if(item.getItemId() == R.id.menu3) {
                                    // `position` is captured at bind time, so this reads whichever
                                    // item sits at that index when the menu entry is clicked.
                                    int con_id = scertResultsMain.get(position).getId();
                                    Intent intent = new Intent(context, ExamPopup.class);
                                    intent.putExtra("con_id", con_id);
                                    intent.putExtra("type", 1);
                                    context.startActivity(intent);
                                }
                                // Returning false reports the menu click as not consumed, for
                                // every entry including menu3.
                                return false;
                            }
                        });

                popupMenu.show();
            }
        });

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the user id, 1 and the item id. The result arrives later through BMI and
                // is not waited for before the local toggle below.
                bookmarkPresenter.getBmStatus(BMI, userId, 1, con_id);

                // Toggles the local status: 0 becomes 1, and any other value becomes 0.
                // notifyItemChanged then rebinds the row so the icon choice below reflects the new
                // value.
                if(scertResult.getBookmark_status()==0){
                    scertResultsMain.get(position).setBookmark_status(1);
                }
                else{
                    scertResultsMain.get(position).setBookmark_status(0);
                }
                notifyItemChanged(position);
            }
        });
        // Only a status of exactly 1 shows the filled bookmark icon; every other value shows the
        // outline icon.
        if(scertResult.getBookmark_status()==1) {
            holder.bookmark.setImageResource(R.drawable.bookmark_24);
        }else{
            holder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }

        holder.answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RelatedAnswers.class);
                intent.putExtra("answer", answer);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return scertResultsMain.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question, answer;
        ImageButton bookmark, more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.text1);
            answer = itemView.findViewById(R.id.text2);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);
        }
    }

    /**
     * Adds to the list passed into the constructor instead of replacing it, then redraws all rows.
     * An empty page adds nothing but still triggers the redraw.
     */
    public void addListData(ArrayList<SCERTResult> scertResults) {
        scertResultsMain.addAll(scertResults);
        notifyDataSetChanged();
    }
}
