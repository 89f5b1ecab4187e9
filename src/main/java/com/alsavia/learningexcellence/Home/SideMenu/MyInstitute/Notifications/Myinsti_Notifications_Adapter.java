/*
 * Binds notification results into RecyclerView rows showing a fixed icon, a title and a message.
 * Myinsti_Notifications creates it with an empty list and later passes in the fetched results
 * through setListData, which replaces the list and rebinds all rows. Each ViewHolder resolves its
 * three views once from the row layout, and onBindViewHolder only fills them.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Myinsti_Notif_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class Myinsti_Notifications_Adapter extends RecyclerView.Adapter<Myinsti_Notifications_Adapter.ViewHolder> {
    ArrayList<Myinsti_Notif_Result> myinsti_notif_results;
    Context context;

    public Myinsti_Notifications_Adapter(ArrayList<Myinsti_Notif_Result> myinsti_notif_results, Context context) {
        this.myinsti_notif_results = myinsti_notif_results;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_notifications_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Myinsti_Notif_Result myinsti_notif_result = myinsti_notif_results.get(position);

        // Every row gets the same drawable; only the two texts come from the result's data.
        holder.images.setImageResource(R.drawable.notif_img2);
        holder.text1.setText(myinsti_notif_results.get(position).getTitle());
        holder.text2.setText(myinsti_notif_results.get(position).getMessage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only shows a toast; no detail screen is opened from this adapter.
                Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return myinsti_notif_results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView images;
        TextView text1;
        TextView text2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            images = itemView.findViewById(R.id.notif_proimg);
            text1 = itemView.findViewById(R.id.notif_text1);
            text2 = itemView.findViewById(R.id.notif_text2);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * on the next rebind.
     */
    public void setListData(ArrayList<Myinsti_Notif_Result> data) {
        this.myinsti_notif_results = data;
        notifyDataSetChanged();
    }
}
