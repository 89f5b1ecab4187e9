/*
 * Shows previous-paper questions, one row per Pq_Questions_Result, with the question and four
 * options rendered from HTML, the option equal to the answer highlighted and clickable, a bookmark
 * toggle and an overflow menu. The adapter keeps the list it is given and changes it in place.
 * Bookmark clicks flip an item's bookmark_status and rebind that row, setListData replaces the
 * list, and addListData appends a page to it. The context must implement
 * BookmarkPresenter.BookmarkInterface and be able to start activities, because clicks cast it and
 * launch RelatedAnswers and ExamPopup from it.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import android.annotation.SuppressLint;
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

public class Pq_Sub_5_Adapter extends RecyclerView.Adapter<Pq_Sub_5_Adapter.ViewHolder>
{
    /**
     * Stored as passed, not copied, so addListData appends to the caller's list object and
     * bookmark flips change the caller's items.
     */
    private ArrayList<Pq_Questions_Result> pq_questions_resultsMain;
    private Context context;
    /**
     * Sent with every bookmark request made from this adapter.
     */
    int userId;
    /**
     * One presenter instance is shared by all rows of this adapter.
     */
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();
    public Pq_Sub_5_Adapter(ArrayList<Pq_Questions_Result> pq_questions_resultsMain, Context context, int userId)
    {
        this.pq_questions_resultsMain = pq_questions_resultsMain;
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pq_qstns_item, parent, false);
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position)
    {
        // Positions are 0-based, so the shown number is position+1: the first row shows "1".
        Pq_Questions_Result pq_questions_result = pq_questions_resultsMain.get(position);
        holder.q_no.setText(String.valueOf(position+1));
        // The question id, captured at bind time for the bookmark request of this row.
        int con_id = pq_questions_result.getId();
        // The four raw option strings are read once and used both for display and for finding
        // which one equals the answer.
        String option1 = pq_questions_result.getPqOptions().getOption1();
        String option2 = pq_questions_result.getPqOptions().getOption2();
        String option3 = pq_questions_result.getPqOptions().getOption3();
        String option4 = pq_questions_result.getPqOptions().getOption4();

        holder.bookmark.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Asks the server to toggle the bookmark with type 2 and this question id. The
                // context is cast here, so an Activity that does not implement BookmarkInterface
                // makes this click throw ClassCastException. The local flip below runs at once,
                // without waiting for the reply.
                bookmarkPresenter.getBmStatus((BookmarkPresenter.BookmarkInterface) context,userId,2,con_id);

                // Status 0 becomes 1, and any other value becomes 0. The new value is written into
                // the list item so that it survives rebinding.
                if(pq_questions_result.getBookmark_status() == 0)
                {
                    Log.e("TAG", "onClick: book_1");
                    pq_questions_resultsMain.get(position).setBookmark_status(1);
                }
                else
                {
                    Log.e("TAG", "onClick: book_0");
                    pq_questions_resultsMain.get(position).setBookmark_status(0);
                }
                // Rebinds this row, and the bind below picks the icon from the new status.
                notifyItemChanged(position);
            }
        });

        // Only status 1 shows the filled bookmark_24 icon, and any other value shows
        // bookmark_first_24. The icon is set on every bind because rows are recycled.
        if(pq_questions_result.getBookmark_status() == 1)
        {
            Log.e("TAG", "onClick: book_1");
            holder.bookmark.setImageResource(R.drawable.bookmark_24);
        }
        else
        {
            Log.e("TAG", "onClick: book_0");
            holder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }

        // FROM_HTML_MODE_COMPACT exists from API 24 (N) on. Older devices use the one-argument
        // fromHtml, and the same split repeats for each option below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.question.setText(Html.fromHtml(pq_questions_resultsMain.get(position).getQuestion(),Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            holder.question.setText(Html.fromHtml(pq_questions_resultsMain.get(position).getQuestion()));
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.option1.setText(Html.fromHtml(option1,Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            holder.option1.setText(Html.fromHtml(option1));
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.option2.setText(Html.fromHtml(option2,Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            holder.option2.setText(Html.fromHtml(option2));
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.option3.setText(Html.fromHtml(option3,Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            holder.option3.setText(Html.fromHtml(option3));
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.option4.setText(Html.fromHtml(option4,Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            holder.option4.setText(Html.fromHtml(option4));
        }

        // The answer is compared with the raw option strings, not the rendered text, so a match
        // needs exact string equality, including any HTML markup.
        String answer = pq_questions_result.getAnswer();

        // Rows are recycled, so all four options are reset to black and lose their click listener
        // on every bind. Without this, a colour or listener from a previously bound question would
        // persist. Only the matching option gets a click listener, which opens RelatedAnswers with
        // the answer text.
        holder.option1.setTextColor(Color.BLACK);
        holder.option2.setTextColor(Color.BLACK);
        holder.option3.setTextColor(Color.BLACK);
        holder.option4.setTextColor(Color.BLACK);
        holder.option1.setOnClickListener(null);
        holder.option2.setOnClickListener(null);
        holder.option3.setOnClickListener(null);
        holder.option4.setOnClickListener(null);
        // Only the first equal option is marked. If option1 and option3 both equal the answer,
        // only option1 gets the highlight colour and the listener. If none match, all four stay
        // black and none is clickable.
        if(option1.equals(answer))
        {
            holder.option1.setTextColor(Color.parseColor("#1ba89f"));
            holder.option2.setTextColor(Color.BLACK);
            holder.option3.setTextColor(Color.BLACK);
            holder.option4.setTextColor(Color.BLACK);
            holder.option1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Opens RelatedAnswers with the answer text under the "answer" extra. The
                    // other three branches do the same.
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        }
        else if (option2.equals(answer))
        {
            holder.option2.setTextColor(Color.parseColor("#1ba89f"));
            holder.option1.setTextColor(Color.BLACK);
            holder.option3.setTextColor(Color.BLACK);
            holder.option4.setTextColor(Color.BLACK);
            holder.option2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        }
        else if (option3.equals(answer))
        {
            holder.option3.setTextColor(Color.parseColor("#1ba89f"));
            holder.option2.setTextColor(Color.BLACK);
            holder.option1.setTextColor(Color.BLACK);
            holder.option4.setTextColor(Color.BLACK);
            holder.option3.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        }
        else if (option4.equals(answer))
        {
            holder.option4.setTextColor(Color.parseColor("#1ba89f"));
            holder.option2.setTextColor(Color.BLACK);
            holder.option3.setTextColor(Color.BLACK);
            holder.option1.setTextColor(Color.BLACK);
            holder.option4.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(context, RelatedAnswers.class);
                    intent.putExtra("answer", answer);
                    context.startActivity(intent);
                }
            });
        }


            // Kept so that the popup menu anchors to this row's more button.
            ImageButton button = holder.more;

            holder.more.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Read at click time from the item captured when the row was bound.
                    int id = pq_questions_result.getId();
                    //Creating the instance of PopupMenu
                    PopupMenu popup = new PopupMenu(context, button);
                    //Inflating the Popup using xml file
                    popup.inflate(R.menu.pop_up_questions);

                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                    {
                        public boolean onMenuItemClick(MenuItem item)
                        {
                            // Only menu3 is handled. It opens ExamPopup with this question id as
                            // "con_id" and type 2, and the other items do nothing. Returning false
                            // reports the click as not consumed.
                            if(item.getItemId() == R.id.menu3)
                            {
                                Intent intent = new Intent(context, ExamPopup.class);
                                intent.putExtra("con_id", id);
                                intent.putExtra("type", 2);
                                context.startActivity(intent);
                            }
                            return false;
                        }
                    });
                    popup.show();
                }
            });
    }

    @Override
    public int getItemCount()
    {
        // Row count is the current list size, so whatever list was last set or appended decides
        // it.
        return pq_questions_resultsMain.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageButton bookmark;
        TextView q_no, question,option1, option2, option3, option4;
        RadioGroup radioGroup;
        ImageButton more;
        public ViewHolder(@NonNull View itemView)
        {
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

    /**
     * Swaps the list reference and redraws every row. Later addListData calls append to this new
     * list.
     */
    public void setListData(ArrayList<Pq_Questions_Result> pq_questions_resultsMain)
    {
        this.pq_questions_resultsMain = pq_questions_resultsMain;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to the current list, which must not be null. notifyDataSetChanged
     * rebinds all rows, not only the added ones.
     */
    public void addListData(ArrayList<Pq_Questions_Result> pq_questions_results)
    {
        this.pq_questions_resultsMain.addAll(pq_questions_results);
        notifyDataSetChanged();
    }
}
