/*
 * Binds rank entries to rows that show a rank number, a name and a photo. The list starts as
 * whatever the constructor receives and changes only through resetList. A null list passed there
 * is ignored, so the previous rows stay.
 */
package com.alsavia.learningexcellence.Home.SideMenu.RankList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Ranklist_Adapter extends RecyclerView.Adapter<Ranklist_Adapter.ViewHolder> {

    /**
     * Declared as List so that resetList can accept any List, although the constructor takes an
     * ArrayList.
     */
    private List<Ranklist_Model> ranklistModels;

    public Ranklist_Adapter(ArrayList<Ranklist_Model> ranklistModels) {

        this.ranklistModels=ranklistModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.ranklist_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The rank goes through String.valueOf because setText with an int would be read as a
        // string resource id.
        holder.text1.setText(String.valueOf(ranklistModels.get(position).getRank()));
        holder.text2.setText(ranklistModels.get(position).getName());
        // Each bind starts a Picasso load into the row's image. When a recycled row is bound
        // again, Picasso cancels the earlier load into the same ImageView.
        Picasso.get().load("https://campus.example/uploads/student_reg/"+ranklistModels.get(position).getImage()).into(holder.image1);

    }

    @Override
    public int getItemCount() {
        return ranklistModels.size();
    }

    /**
     * Finds the three views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text1,text2;
        ImageView image1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            text1=itemView.findViewById(R.id.text1);
            image1=itemView.findViewById(R.id.image1);
            text2=itemView.findViewById(R.id.text2);
        }
    }

    /**
     * notifyDataSetChanged runs only when a list was actually set, so a null argument leaves both
     * the data and the screen as they were.
     */
    public void resetList(List<Ranklist_Model> newList){
        if (newList!=null){
            this.ranklistModels=newList;
            notifyDataSetChanged();
        }
    }
}
