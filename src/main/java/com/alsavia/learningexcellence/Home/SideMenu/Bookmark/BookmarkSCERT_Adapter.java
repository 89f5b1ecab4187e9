/*
 * Binds bookmarked rows of list type 1 to the scert_4_item layout, showing each row's heading and
 * description as HTML. Each row wires three actions. The bookmark icon asks for confirmation and
 * then sends an unbookmark request through Unbookmark_Presenter. The "more" button's popup opens
 * ExamPopup for the row's id. Tapping the answer text opens RelatedAnswers. The hosting Context
 * must implement Unbookmark_Presenter.UnbookmarkInterfce, because the unbookmark calls cast it to
 * that type. setListData swaps in a whole new list.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public class BookmarkSCERT_Adapter extends RecyclerView.Adapter <BookmarkSCERT_Adapter.ViewHolder>
{

    /**
     * Replaced as a whole by setListData; the adapter never edits it item by item.
     */
    private ArrayList<Bm_List_Result> bm_list_results;
    Context context;

    /**
     * Supplied by the activity and sent with every unbookmark request from this adapter.
     */
    int userId;
    int id;
    String question;
    int sub_id;
    String answer;

    /**
     * One presenter per adapter, shared by every row's unbookmark action.
     */
    Unbookmark_Presenter unbookmark_presenter = new Unbookmark_Presenter();

    public BookmarkSCERT_Adapter(ArrayList<Bm_List_Result> bm_list_results, Context context, int userId) {
        this.bm_list_results = bm_list_results;
        this.context = context;
        this.userId =userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scert_4_item,parent,false);
        return  new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The id is captured in a final local so each row's click handlers use the id of the item
        // bound at that moment.
        final Bm_List_Result bm_list_result = bm_list_results.get(position);
        final int con_id = bm_list_result.getId();
        final int bm_status = bm_list_result.getStatus();
        // Rows are recycled, so the icon is set again on every bind instead of being left from a
        // previous item.
        holder.bookmark.setImageResource(R.drawable.bookmark_24);

        // From API 24 (N), fromHtml takes a mode flag; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(bm_list_results.get(position).getHeading(),Html.FROM_HTML_MODE_COMPACT));
        }else {
            holder.question.setText(Html.fromHtml(bm_list_results.get(position).getHeading()));
        }
        // The same version split as the heading, applied to the description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.answer.setText(Html.fromHtml(bm_list_results.get(position).getDescription(),Html.FROM_HTML_MODE_COMPACT));
        }else {
            holder.answer.setText(Html.fromHtml(bm_list_results.get(position).getDescription()));
        }

        holder.bookmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast needs the Context to implement UnbookmarkInterfce; otherwise the tap
                // throws ClassCastException.
                unbookmark_presenter.unBookmark((Unbookmark_Presenter.UnbookmarkInterfce)context, userId, 1, con_id);
            }
        });

        // Kept in a final local so the anonymous listener can anchor the popup to this row's
        // button.
        final ImageButton button = holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context,button);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the menu3 entry has an action. It opens ExamPopup with the row's id
                        // and type 1, the same type this list was loaded with.
                        if (item.getItemId() == R.id.menu3)
                        {
                            int con_id = bm_list_results.get(position).getId();
                            Intent intent = new Intent(context, ExamPopup.class);
                            intent.putExtra("con_id", con_id);
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        }
                        // Returning false reports the click as unhandled in every case, including
                        // the menu3 entry.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });

        // Setting a second click listener on the same view replaces the one above, so a tap on the
        // bookmark icon opens this confirmation dialog.
        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Remove Item")
                       .setMessage("Do you want to remove this from your bookmarked list ?")
                       .setNegativeButton("No",null)
                       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               // The request goes out only after "Yes". A null listener on "No"
                               // just dismisses the dialog.
                               unbookmark_presenter.unBookmark((Unbookmark_Presenter.UnbookmarkInterfce)context, userId, 1, con_id);
                               // The toast appears as soon as the request is sent, before any
                               // success or failure callback arrives.
                               Toast.makeText(context, "Removed Successfully", Toast.LENGTH_SHORT).show();
                           }
                       }).show();
            }
        });


        holder.bookmark.setImageResource(R.drawable.bookmark_24);

        // The answer text this row shows is what RelatedAnswers receives.
        String answer = bm_list_result.getDescription();
        // Uses the description read at bind time, so the text passed on matches the row that was
        // tapped.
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
        // Reads the current list, so after setListData the count follows the new data.
        return bm_list_results.size();
    }

    /**
     * Looks up the row's four views once, so onBindViewHolder does not have to search for them
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView question;
        TextView answer;
        ImageButton more, bookmark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question=itemView.findViewById(R.id.text1);
            answer = itemView.findViewById(R.id.text2);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);

        }
    }

    /**
     * notifyDataSetChanged redraws every visible row, because the whole list reference has been
     * swapped.
     */
    public void setListData(ArrayList<Bm_List_Result> listData)
    {
        this.bm_list_results=listData;
        notifyDataSetChanged();
    }




}
