/*
 * Shows a list of StudyMaterialModel entries in a RecyclerView and turns taps into screen
 * launches. The list comes in through the constructor or setListData. setListData swaps the
 * reference and redraws every row. onBindViewHolder fills each row with a fixed icon, the title
 * and the date, then attaches two listeners. A tap on the row opens Subjects_4 with the item's
 * file and title; a tap on the more button opens a popup menu whose menu3 entry opens ExamPopup
 * for the item's id.
 */
package com.alsavia.learningexcellence.Home.StudyMaterial;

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
import com.alsavia.learningexcellence.Home.Subjects.Subjects_4;
import com.alsavia.learningexcellence.Model.StudyMaterialModel;
import com.alsavia.learningexcellence.R;

import java.util.List;

public class StudyMaterialAdapter extends RecyclerView.Adapter<StudyMaterialAdapter.ViewHolder> {

    /**
     * Held by reference as given; setListData replaces it wholesale.
     */
    private List<StudyMaterialModel> studyMaterialsMain;
    /**
     * Passed in by StudyMaterials; used to build and start every Intent and to anchor the popup
     * menu.
     */
    private Context context;
    /**
     * Written on each row click just before Subjects_4 is started, so they are shared by all rows
     * and hold the last tapped row's values.
     */
    private String file_name,heading;

    public StudyMaterialAdapter(List<StudyMaterialModel> studyMaterialsMain, Context context) {
        this.studyMaterialsMain = studyMaterialsMain;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed so the
        // layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjects_3_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Every row gets the same drawable; only the two text views come from the model.
        holder.thumbnail.setImageResource(R.drawable.aspire_study_materials_icon);
        holder.heading.setText(studyMaterialsMain.get(position).getTitle());
        // The second text view shows the item's date.
        holder.description.setText(studyMaterialsMain.get(position).getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, using the position captured when this row was bound.
                file_name = studyMaterialsMain.get(position).getFile();
                heading = studyMaterialsMain.get(position).getTitle();
                Log.e("TAG", "onClick: file_name: "+file_name );
                Intent intent = new Intent(context, Subjects_4.class);
                intent.putExtra("file_name",file_name);
                intent.putExtra("heading",heading);
                // Always true from this adapter.
                intent.putExtra("is_study",true);
                context.startActivity(intent);
            }
        });

         // Kept in a local so the anonymous listener below can anchor the popup to this row's
         // button.
         ImageButton button = holder.more;



                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read when the button is tapped, before the menu shows, and carried into
                        // the menu listener.
                        int con_id = studyMaterialsMain.get(position).getId();
                        PopupMenu popupMenu = new PopupMenu(context,button);


                        popupMenu.inflate(R.menu.pop_up_questions);

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {



                                int itemId = item.getItemId();
                                // Only menu3 starts anything; other items fall through to the same
                                // return.
                                if (itemId == R.id.menu3) {

                                    Intent intent = new Intent(context, ExamPopup.class);
                                    intent.putExtra("con_id", con_id);
                                    intent.putExtra("type", 6);
                                    context.startActivity(intent);
                                }
                                // Returning false reports the click as unhandled to PopupMenu; the
                                // Intent for menu3 has already been started by then.
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });

    }


    @Override
    public int getItemCount() {
        // Counts whichever list is currently held, so the count changes only through setListData.
        return studyMaterialsMain.size();
    }

    /**
     * Looks up the row's views once per inflated row so binding doesn't search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView thumbnail;
        TextView heading,description;
        ImageButton more;
        ImageButton bookmark;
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
     * Replaces the whole list and redraws every row; StudyMaterials calls it once its request
     * succeeds with a non-null list.
     */
    public void setListData(List<StudyMaterialModel> studyMaterialsList){
        this.studyMaterialsMain = studyMaterialsList;
        notifyDataSetChanged();
    }
}
