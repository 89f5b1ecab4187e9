/*
 * Home screen grid whose tiles each open a section of the app. Each tile's image and label come
 * from its GridViewModel, and the tapped tile's adapter position alone decides the action.
 * Positions 1, 2, 3, 5, 6 and 7 start an Activity with an int type extra, position 4 shows Home's
 * exam popup instead of navigating, and positions 0 and 8 start their screens without extras. The
 * order of gridViewModels must therefore match the switch; a position above 8 does nothing.
 */
package com.alsavia.learningexcellence.Home.Grid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.Capsule.Capsule;
import com.alsavia.learningexcellence.Home.CurrentAffairs.CurrentAffairs;
import com.alsavia.learningexcellence.Home.Home;
import com.alsavia.learningexcellence.Home.PreviousQuestions.PreviousQuestions;
import com.alsavia.learningexcellence.Home.QuestionAnswer.QuestionAnswer;
import com.alsavia.learningexcellence.Home.SCERT.SCERT;
import com.alsavia.learningexcellence.Home.StudyMaterial.StudyMaterials;
import com.alsavia.learningexcellence.Home.Subjects.Subjects;
import com.alsavia.learningexcellence.Home.TodayExam.TodayExam;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.ViewHolder> {
    ArrayList<GridViewModel> gridViewModels;
    private Home activityHome;
    /**
     * Holds the type sent by the last tapped tile; each case assigns it just before putting it in
     * the Intent, so its earlier value never matters.
     */
    int type;
    private boolean isGurukulam;
    /**
     * When true, labels are drawn in black; otherwise they keep the colour from the grid_item
     * layout. The flag is fixed per adapter, so recycled rows never need resetting.
     */
    private boolean isMotive;

    public GridViewAdapter(ArrayList<GridViewModel> gridViewModels, Home activityHome, boolean isGurukulam, boolean isMotive) {
        this.gridViewModels = gridViewModels;
        this.activityHome = activityHome;
        this.isGurukulam = isGurukulam;
        this.isMotive = isMotive;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Silences the lint warning about capturing position in the listener; this adapter offers no
     * method that changes its list after construction, so the bound position stays the tile's
     * index.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (isMotive) {
            holder.labels.setTextColor(Color.BLACK);
        }
        // getImages() must return a drawable resource id, since it is passed straight to
        // setImageResource.
        holder.images.setImageResource(gridViewModels.get(position).getImages());
        holder.labels.setText(gridViewModels.get(position).getLabels());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type values do not follow tile order: positions 1, 2, 3, 5, 6 and 7 send types
                // 1, 6, 2, 3, 4 and 5. A tile moved in the model list must therefore take its
                // case, including its type number, with it.
                switch (position){
                    case 0:
                        Intent intent = new Intent(activityHome,TodayExam.class);
                        activityHome.startActivity(intent);
                        break;

                    case 1:
                        type = 1;
                        Intent intent1 = new Intent(activityHome, SCERT.class);
                        intent1.putExtra("type", type);
                        activityHome.startActivity(intent1);
                        break;

                    case 2:
                        type = 6;
                        Intent intent6 = new Intent(activityHome, PreviousQuestions.class);
                        intent6.putExtra("type", type);
                        activityHome.startActivity(intent6);
                        break;

                    case 3:
                        type = 2;
                        Intent intent2 = new Intent(activityHome, Capsule.class);
                        intent2.putExtra("type", type);
                        activityHome.startActivity(intent2);
                        break;

                    case 4:
                        // No screen starts here; Home's popup layout is made visible, so that
                        // field must already be set up in Home before any tile can be tapped.
                        activityHome.mLayoutPopupExam.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        type = 3;
                        Intent intent3 = new Intent(activityHome, QuestionAnswer.class);
                        intent3.putExtra("type", type);
                        // The level picker gets level 5 from this tile, together with type 3; the
                        // level the student picks replaces it.
                        intent3.putExtra("level", 5);
                        activityHome.startActivity(intent3);
                        break;

                    case 6:
                        type = 4;
                        Intent intent4 = new Intent(activityHome, StudyMaterials.class);
                        intent4.putExtra("type", type);
                        activityHome.startActivity(intent4);
                        break;

                    case 7:
                        type = 5;
                        Intent intent5 = new Intent(activityHome, Subjects.class);
                        intent5.putExtra("type", type);
                        activityHome.startActivity(intent5);
                        break;

                    case 8:
                        // Like position 0, this tile sends no type extra, so the target screen
                        // gets no category from the grid.
                        Intent intent_CA = new Intent(activityHome,CurrentAffairs.class);
                        activityHome.startActivity(intent_CA);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every model gets a tile, but only positions 0 to 8 have an action, so a tenth model
        // would show a tile that does nothing when tapped.
        return gridViewModels.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView images;
        TextView labels;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.images);
            labels = itemView.findViewById(R.id.labels);
        }
    }
}
