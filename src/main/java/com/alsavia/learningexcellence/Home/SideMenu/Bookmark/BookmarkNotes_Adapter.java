/*
 * Lists bookmarked notes or capsules, one row each, with a fixed thumbnail, a heading, a
 * description, a menu button and a bookmark button. Tapping a row opens Subjects_4 with the note's
 * file name when type is 6, and Capsule_4 with the heading and description otherwise. The menu's
 * menu3 item opens ExamPopup with the row's id and the adapter's type. The bookmark button asks
 * for confirmation and then sends the user id, type and row id to Unbookmark_Presenter, whose
 * result goes back to the host context. The list is replaced as a whole through setListData, which
 * redraws every row.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ExamPopup;
import com.alsavia.learningexcellence.Home.Capsule.Capsule_4;
import com.alsavia.learningexcellence.Home.Subjects.Subjects_4;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class BookmarkNotes_Adapter extends RecyclerView.Adapter<BookmarkNotes_Adapter.ViewHolder> {

    /**
     * One presenter per adapter serves the unbookmark requests of every row.
     */
    Unbookmark_Presenter unbookmark_presenter=new Unbookmark_Presenter();

    Context context;
    private int userId;
    /**
     * type is set once in the constructor and shared by all rows. It picks the screen a row tap
     * opens, and it is sent both to ExamPopup and with each unbookmark call.
     */
    int type,id, sub_id;
    private ArrayList<Bm_List_Result> bm_list_results;
    /**
     * Each type 6 row tap overwrites these, so they only ever hold the values of the last row
     * tapped.
     */
    private String heading, file_name;

    /**
     * The list reference is stored as given; setListData later swaps it for another.
     */
    public BookmarkNotes_Adapter(ArrayList<Bm_List_Result> bm_list_results, Context context,int userId,int type) {
        this.bm_list_results = bm_list_results;
        this.context = context;
        this.userId = userId;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjects_3_item, parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every row shows the same notes thumbnail and the same bookmark icon, whatever the item.
        holder.thumbnail.setImageResource(R.drawable.notes_capsules);
        holder.heading.setText(bm_list_results.get(position).getHeading());
        holder.description.setText(bm_list_results.get(position).getDescription());
        holder.bookmark.setImageResource(R.drawable.bookmark_24);

        Log.e("TAG", "onBindViewHolder: heading: "+bm_list_results.get(position).getHeading()+"  desc: "+bm_list_results.get(position).getDescription() );

        // The id is read here and captured by the Yes handler, so removal targets the item that
        // was shown when the row was bound.
        int con_id = bm_list_results.get(position).getId();
        Bm_List_Result bm_list_result = bm_list_results.get(position);

        // The listener looks the item up in the current list at click time, using the position
        // captured at bind time. setListData forces a rebind, which replaces this listener with
        // one for the new list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 6 opens the note file, anything else opens the capsule view
                if(type == 6 ) {
                    file_name =  bm_list_results.get(position).getFile_name();
                    heading =  bm_list_results.get(position).getHeading();
                    Log.e("TAG", "onClick: file_name: "+file_name );
                    Intent intent1 = new Intent(context,Subjects_4.class);
                    intent1.putExtra("file_name",file_name);
                    intent1.putExtra("heading", heading);
                    context.startActivity(intent1);
                }else {
                    Intent intent1 = new Intent(context,Capsule_4.class);
                    intent1.putExtra("heading", bm_list_results.get(position).getHeading());
                    intent1.putExtra("description", bm_list_results.get(position).getDescription());
                    context.startActivity(intent1);
                }
            }
        });

        // The button is captured so the popup anchors to this row's menu button.
        ImageButton button = holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // ExamPopup receives this row's id as con_id and the list's type (6 notes, 3 capsules).
               int id=bm_list_results.get(position).getId();

                PopupMenu popupMenu = new PopupMenu(context,button);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only menu3 is acted on; any other item of pop_up_questions does nothing
                        // here.
                        if(item.getItemId()==R.id.menu3){
                            Intent intent = new Intent(context,ExamPopup.class);
                            intent.putExtra("con_id",id);
                            intent.putExtra("type",type);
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

                // The host context must implement Unbookmark_Presenter.UnbookmarkInterfce, or the
                // cast in the Yes handler throws ClassCastException when the user confirms.
                new AlertDialog.Builder(context)
                        .setTitle("Remove Item")
                        .setMessage("Do you want to remove this from your bookmarked list ?")
                        .setNegativeButton("No",null)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The result goes to context through the callback interface, and
                                // the row is not removed here. The toast shows as soon as
                                // unBookmark returns, before that callback reports anything.
                                unbookmark_presenter.unBookmark((Unbookmark_Presenter.UnbookmarkInterfce) context,userId,type,con_id);
                                Toast.makeText(context, "Removed Successfully", Toast.LENGTH_SHORT).show();
                            }
                        }).show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return bm_list_results.size();
    }

    /**
     * This replaces the list reference and redraws all rows. A null list would make getItemCount
     * throw on the next layout pass.
     */
    public void setListData(ArrayList<Bm_List_Result> bm_list_results){
        this.bm_list_results=bm_list_results;
        notifyDataSetChanged();
    }

    /**
     * The five views of one subjects_3_item row are looked up once, when the holder is created, so
     * binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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
}
