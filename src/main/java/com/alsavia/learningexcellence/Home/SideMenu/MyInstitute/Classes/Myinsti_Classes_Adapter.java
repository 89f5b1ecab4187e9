/*
 * Binds a list of classes, each a drawable and a title, into myinsti_classes_item rows and makes
 * each whole row clickable. The context passed in is used to start Myinsti_Classes_2 when a row is
 * tapped. Every row starts that screen the same way, with nothing from its model attached to the
 * Intent.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Classes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

/**
 * Shows each class with its image and title; a tap opens Myinsti_Classes_2.
 */
public class Myinsti_Classes_Adapter extends RecyclerView.Adapter<Myinsti_Classes_Adapter.ViewHolder> {

    /**
     * Held by reference and required to be non-null, because getItemCount calls size on it.
     */
    private ArrayList<Myinsti_Classes_Model> myinsti_classes_models;
    /**
     * Kept only to start Myinsti_Classes_2 from row clicks, and it is held for as long as the
     * adapter lives.
     */
    private Context context;

    public Myinsti_Classes_Adapter(ArrayList<Myinsti_Classes_Model> myinsti_classes_models, Context context) {
        this.myinsti_classes_models = myinsti_classes_models;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_classes_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getImage returns a drawable resource id, so setImageResource loads it from the app's
        // resources.
        holder.image.setImageResource(myinsti_classes_models.get(position).getImage());
        holder.text.setText(myinsti_classes_models.get(position).getText());
        // A fresh listener replaces the row's old one on each bind. It captures no position or
        // model, so recycling cannot point it at the wrong class.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Myinsti_Classes_2 reads no extras.
                context.startActivity(new Intent(context, Myinsti_Classes_2.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return myinsti_classes_models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;

        /**
         * The image and title views are found once per inflated row and reused on every later
         * bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
