/*
 * Binds institute current-affair records to rows in a RecyclerView. Each row shows the record's
 * image, which Picasso loads from a fixed upload path plus the record's image name, along with its
 * heading and a fixed "today" label. Tapping a row copies that record's id, heading, description
 * and image name into Intent extras and starts CurrentAffairs_2, which reads the same keys to
 * render the detail view. The list can be swapped later through setListData, which redraws every
 * row.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.CurrentAffairs;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.MyInstiResponse;
import com.alsavia.learningexcellence.Model.MyInsti_CurrentAffair;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CurrentAffairsAdapter extends RecyclerView.Adapter<CurrentAffairsAdapter.ViewHolder> {
    private ArrayList<MyInsti_CurrentAffair> myInsti_currentAffairs;
    private Context context;
    /**
     * Scratch fields written by each row click just before the Intent is built; they hold the most
     * recently tapped record and are read only inside that click handler.
     */
    private int id;
    private String heading;
    private String description;
    private String image;
    MyInstiResponse myInstiResponse = new MyInstiResponse();

    public CurrentAffairsAdapter(ArrayList<MyInsti_CurrentAffair> myInsti_currentAffairs, Context context) {
        this.myInsti_currentAffairs = myInsti_currentAffairs;
        this.context = context;
    }

    @NonNull
    @Override
    public CurrentAffairsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_affairs_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentAffairsAdapter.ViewHolder holder, int position) {
        MyInsti_CurrentAffair myInsti_currentAffair = myInsti_currentAffairs.get(position);
        // The URL is the fixed current-affair upload path followed by the record's image name; a
        // null name ends the URL with the text "null".
        Picasso
                .get()
                .load("https://media.example/app/uploads/institutes/current_affair/" + myInsti_currentAffair.getImage())
                .into(holder.imageView);
        holder.nameTV.setText(myInsti_currentAffairs.get(position).getHeading());
        holder.timeView.setText("today");

        // The listener reads the record at the position passed to this bind; the extra keys used
        // here must match the ones CurrentAffairs_2 reads.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                id = myInsti_currentAffairs.get(position).getId();
                heading = myInsti_currentAffairs.get(position).getHeading();
                description = myInsti_currentAffairs.get(position).getDescription();
                image = myInsti_currentAffairs.get(position).getImage();

                Log.e("adapter", "onClick: heading: " + heading + "   des: " + description);

                Intent intent = new Intent(context, CurrentAffairs_2.class);
                intent.putExtra("id", id);
                intent.putExtra("heading", heading);
                intent.putExtra("description", description);
                intent.putExtra("image", image);
                context.startActivity(intent);
                Log.e("TAG", "onClick: ok");

            }
        });
    }

    @Override
    public int getItemCount() {
        return myInsti_currentAffairs.size();
    }


    /**
     * Replaces the backing list reference rather than copying it, then asks the RecyclerView to
     * rebind all rows, since no finer-grained change is known.
     */
    public void setListData(ArrayList<MyInsti_CurrentAffair> myInsti_currentAffairs) {
        this.myInsti_currentAffairs = myInsti_currentAffairs;
        notifyDataSetChanged();
    }

    /**
     * Caches the three row views once per inflated item so binding doesn't repeat the view
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView nameTV, timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.nameTV);
            timeView = itemView.findViewById(R.id.timeView);
            imageView = itemView.findViewById(R.id.imgTV);
        }
    }
}
