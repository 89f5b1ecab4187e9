/*
 * Renders each NotesResult as a card with a fixed thumbnail, a heading, a description, a bookmark
 * toggle and an overflow menu. Tapping the card opens Subjects_4 with the note's file name and
 * heading. The menu's menu3 item opens ExamPopup for the note with content type 6. The bookmark
 * button asks BookmarkPresenter to record the change, passing the hosting context as its
 * BookmarkInterface. It then flips the row's bookmark_status at once, without waiting for the
 * reply. Rows are only ever appended, through addListData.
 */
package com.alsavia.learningexcellence.Home.Subjects;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ExamPopup;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Model.NotesResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class Subjects_3_Adapter extends RecyclerView.Adapter<Subjects_3_Adapter.ViewHolder> {
ArrayList<NotesResult> notesResultsMain;
    private String file_name,heading;
    private Context context;
    /**
     * One presenter instance is shared by the bookmark buttons of every row.
     */
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();
    /**
     * Sent with each bookmark request. Subjects_3 reads this id from shared preferences and passes
     * it in.
     */
    private int userId;


    /**
     * The list passed in becomes the backing list and is grown in place by addListData.
     */
    public Subjects_3_Adapter(ArrayList<NotesResult> notesResultsMain, Context context,int userId) {
        this.notesResultsMain = notesResultsMain;
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public Subjects_3_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjects_3_item,parent,false);
        return new Subjects_3_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Subjects_3_Adapter.ViewHolder holder, int position) {


        holder.thumbnail.setImageResource(R.drawable.notes_capsules);
        holder.heading.setText(notesResultsMain.get(position).getHeading());

        holder.description.setText(notesResultsMain.get(position).getDescription());

        int con_id = notesResultsMain.get(position).getNotes_id();

        final NotesResult notesResult = notesResultsMain.get(position);

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the context to implement BookmarkInterface, as Subjects_3
                // does. The 6 is the same content type that the exam popup below sends.
                bookmarkPresenter.getBmStatus((BookmarkPresenter.BookmarkInterface) context,userId,6,con_id);

                Log.e("TAG", "onClick: id: "+con_id+"  status: "+notesResultsMain.get(position).getBookmark_status());

                // Flips the status locally: 0 becomes 1, and any other value becomes 0.
                // notifyItemChanged then rebinds the row, so the block below picks the matching
                // icon.
                if (notesResult.getBookmark_status() == 0) {
                    notesResultsMain.get(position).setBookmark_status(1);
                } else {
                    notesResultsMain.get(position).setBookmark_status(0);
                }

                notifyItemChanged(position);

            }
        });

        // Only status 1 shows the filled bookmark icon; every other value shows the outline icon.
        if (notesResult.getBookmark_status() == 1) {
            Log.e("TAG", "onClick: book_1");
            holder.bookmark.setImageResource(R.drawable.bookmark_24);
        }
        else {
            Log.e("TAG", "onClick: book_0");
            holder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These values are read at click time from the list, through the position captured
                // when the row was bound.
                file_name = notesResultsMain.get(position).getFile_name();
                heading = notesResultsMain.get(position).getHeading();
                Log.e("TAG", "onClick: file_name: "+file_name);
                Intent intent = new Intent(context, Subjects_4.class);
                intent.putExtra("file_name",file_name);
                intent.putExtra("heading",heading);
                context.startActivity(intent);
            }
        });

        final ImageButton button = holder.more;

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int notes_id = notesResultsMain.get(position).getNotes_id();

                PopupMenu popupMenu = new PopupMenu(context, button);
                popupMenu.inflate(R.menu.pop_up_questions);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menu) {
                        // Only menu3 is handled; other items do nothing. Returning false reports
                        // the click as not consumed.
                        if (menu.getItemId() == R.id.menu3) {
                            Intent exam = new Intent(context, ExamPopup.class);
                            exam.putExtra("con_id",notes_id);
                            exam.putExtra("type",6);
                            context.startActivity(exam);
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
        return notesResultsMain.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbnail;
        TextView heading;
        TextView description;
        ImageButton more,bookmark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.image1);
            heading = itemView.findViewById(R.id.text1);

            description = itemView.findViewById(R.id.text2);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);


        }
    }

    /**
     * Appends to the existing list and then redraws all rows. An empty list adds nothing but still
     * triggers the redraw.
     */
    public void addListData(ArrayList<NotesResult> notesResults) {
        notesResultsMain.addAll(notesResults);
        notifyDataSetChanged();

    }
}
