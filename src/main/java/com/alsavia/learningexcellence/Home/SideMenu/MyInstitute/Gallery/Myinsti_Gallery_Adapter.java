/*
 * Binds album results to the album grid of Myinsti_Gallery: each cell shows the album's cropped
 * cover image, which Picasso loads from the album crop upload path plus the image name. Tapping a
 * cell reads that album's id and starts Myinsti_Gallery_2 with it under the "album_id" extra,
 * which that activity passes to its presenter to fetch the album's photos. setListData swaps in
 * the list delivered by the presenter and redraws the grid.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.MyInsti_Album_Result;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Myinsti_Gallery_Adapter extends RecyclerView.Adapter<Myinsti_Gallery_Adapter.MasonryView> {
    private ArrayList<MyInsti_Album_Result> myInsti_album_results;
    private int sub;
    private Context context;

    public Myinsti_Gallery_Adapter(ArrayList<MyInsti_Album_Result> myInsti_album_results, Context context) {
        this.myInsti_album_results = myInsti_album_results;
        this.context = context;
    }


    @NonNull
    @Override
    public Myinsti_Gallery_Adapter.MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myinsti_gallery_item, parent, false);

        return new MasonryView(photoView);
    }

    @Override
    public void onBindViewHolder(MasonryView holder, int position) {

        Picasso
                .get()
                .load("https://media.example/app/uploads/institutes/album/crop/"+myInsti_album_results.get(position).getImage())
                .into(holder.imageView);

        // The extra key must stay "album_id", the key Myinsti_Gallery_2 reads; the Context given
        // at construction is used to start the activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = myInsti_album_results.get(position).getId();
                Intent intent = new Intent(context,Myinsti_Gallery_2.class);
                intent.putExtra("album_id",id);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myInsti_album_results.size();
    }


    class MasonryView extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MasonryView(View photoView) {
            super(photoView);
            imageView = photoView.findViewById(R.id.img);
        }
    }

    /**
     * Stores the given list reference and rebinds every cell, since the whole album list arrives
     * in one response.
     */
    public void setListData(ArrayList<MyInsti_Album_Result> myInsti_album_results) {
        this.myInsti_album_results = myInsti_album_results;
        notifyDataSetChanged();
    }
}
