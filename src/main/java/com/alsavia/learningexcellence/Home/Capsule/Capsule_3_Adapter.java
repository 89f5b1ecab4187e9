/*
 * Binds CapsuleResult rows to capsule_3_item views and turns taps into actions. Tapping a row
 * opens Capsule_4 with that capsule's file name, heading and description. The "more" button opens
 * a popup menu whose menu3 item opens ExamPopup with the capsule id and type 3. The bookmark
 * button sends a request through BookmarkPresenter, with the context as its callback, and flips
 * the row's local bookmark status. The list is owned by the adapter and grows only through
 * addListData.
 */
package com.alsavia.learningexcellence.Home.Capsule;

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
import com.alsavia.learningexcellence.Model.CapsuleResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class Capsule_3_Adapter extends RecyclerView.Adapter<Capsule_3_Adapter.ViewHolder> {

    /**
     * The constructor stores the caller's list itself, and addListData appends to it in place.
     */
    private ArrayList<CapsuleResult> capsuleResults;
    private Context context;
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();
    private int userId;
    /**
     * Shared by all rows; filled from the tapped row just before being put into the Capsule_4
     * intent.
     */
    private String file_name,heading,description;

    /**
     * The context must implement BookmarkPresenter.BookmarkInterface, because the bookmark click
     * casts it to that type; Capsule_3 passes itself.
     */
    public Capsule_3_Adapter(ArrayList<CapsuleResult> capsuleResults, Context context, int userId) {
        this.capsuleResults = capsuleResults;
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_3_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every row gets the same drawable; no per-capsule image is loaded.
        holder.thumbnail.setImageResource(R.drawable.aspire_study_materials_icon);
        holder.heading.setText(capsuleResults.get(position).getHeading());
        holder.description.setText(capsuleResults.get(position).getDescription());

        // Listeners are reset on each bind, so a recycled view drops the previous row's handlers;
        // the position they use is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                file_name = capsuleResults.get(position).getFile_name();
                heading = capsuleResults.get(position).getHeading();
                description = capsuleResults.get(position).getDescription();

                // Capsule_3 passes itself as context, so this starts from an Activity context and
                // needs no FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(context, Capsule_4.class);
                intent.putExtra("file_name",file_name);
                intent.putExtra("heading",heading);
                intent.putExtra("description",description);
                context.startActivity(intent);
            }
        });

        ImageButton more = holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The capsule id is read when the popup opens and passed to ExamPopup as con_id.
                int con_id = capsuleResults.get(position).getCapsules_id();
                PopupMenu popupMenu = new PopupMenu(context,more);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // Only menu3 has an action; any other item falls through to return false.
                        switch (menuItem.getItemId()){
                            case R.id.menu3:

                                Intent intent = new Intent(context, ExamPopup.class);
                                intent.putExtra("con_id",con_id);
                                intent.putExtra("type",3);
                                context.startActivity(intent);
                        }

                        return false;
                    }
                });

                popupMenu.show();
            }
        });

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 3 matches the type value sent to ExamPopup. The request is sent first, and
                // the status below flips at once without waiting for the callback.
                bookmarkPresenter.getBmStatus((BookmarkPresenter.BookmarkInterface) context,userId,3,capsuleResults.get(position).getCapsules_id());
                // 0 becomes 1, and any other value becomes 0.
                if (capsuleResults.get(position).getBookmark_status() == 0){
                    Log.e("TAG", "onClick: book_1" );
                    capsuleResults.get(position).setBookmark_status(1);
                }else {
                    Log.e("TAG", "onClick: book_0" );
                    capsuleResults.get(position).setBookmark_status(0);
                }
                // Rebinds this row, so the icon choice below runs again with the new status.
                notifyItemChanged(position);

            }
        });

        // Only a status of exactly 1 shows the filled bookmark icon; every other value shows the
        // other one.
        if (capsuleResults.get(position).getBookmark_status() == 1){
            holder.bookmark.setImageResource(R.drawable.bookmark_24);
        }else {
            holder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }

    }

    @Override
    public int getItemCount() {
        return capsuleResults.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView thumbnail;
        TextView heading,description;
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
     * The parameter shadows the field, so this.capsuleResults is the stored list. New items are
     * appended, never replacing old ones, and every visible row is rebound.
     */
    public void addListData(ArrayList<CapsuleResult> capsuleResults){
        this.capsuleResults.addAll(capsuleResults);
        notifyDataSetChanged();
    }
}
