/*
 * Binds a list of grid entries into a RecyclerView and turns each tile into a launcher for one
 * institute screen. The constructor keeps the caller's list and context by reference.
 * onCreateViewHolder inflates a tile layout, and the ViewHolder looks up its image and text views
 * once. onBindViewHolder fills those views and attaches a click listener keyed on the tile's
 * adapter position. The order of entries in the list therefore decides which screen each tile
 * opens.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Grid;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Classes.Myinsti_Classes;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Notifications.Myinsti_Notifications;
import com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.TodayExam.Myinsti_TodayExam;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class Myinsti_Grid_Adapter extends RecyclerView.Adapter<Myinsti_Grid_Adapter.ViewHolder> {
    /**
     * Backing list shared with the caller; its index order must match the position-to-screen
     * mapping in onBindViewHolder.
     */
    ArrayList<Myinsti_Grid_Model>myinsti_grid_model;
    /**
     * Used to call startActivity from tile clicks; the intents carry no new-task flag, so this
     * needs to be an Activity context.
     */
    private Context context;

    public Myinsti_Grid_Adapter(ArrayList<Myinsti_Grid_Model> myinsti_grid_model, Context context) {
        this.myinsti_grid_model = myinsti_grid_model;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_grid_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getImages() is used as a drawable resource id and getLabels() as the tile text, so each
        // entry pairs an image resource with a label.
        holder.images.setImageResource(myinsti_grid_model.get(position).getImages());
        holder.labels.setText(myinsti_grid_model.get(position).getLabels());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time picks the target: 0 Myinsti_TodayExam, 1
                // Myinsti_Capsule, 2 Myinsti_Classes, 3 Myinsti_Gallery, 4 Myinsti_Notifications.
                // Any other position matches no case, so a sixth or later tile does nothing when
                // tapped.
                switch (position){
                    case 0:
                        context.startActivity(new Intent(context, Myinsti_TodayExam.class));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, Myinsti_Capsule.class));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, Myinsti_Classes.class));
                        break;
                    case 3:
                        context.startActivity(new Intent(context, Myinsti_Gallery.class));
                        break;
                    case 4:
                        context.startActivity(new Intent(context, Myinsti_Notifications.class));
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return myinsti_grid_model.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView images;
        TextView labels;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are resolved once per holder and reused on every rebind, so binding never
            // repeats the lookup.
            images=itemView.findViewById(R.id.images);
            labels=itemView.findViewById(R.id.labels);
        }
    }
}
