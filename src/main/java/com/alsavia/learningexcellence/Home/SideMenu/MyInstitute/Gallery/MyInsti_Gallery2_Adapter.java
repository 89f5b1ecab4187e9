/*
 * Feeds one album's photos into the two-column staggered grid of Myinsti_Gallery_2, inflating the
 * shared gallery item layout and having Picasso load each photo from the gallery upload path plus
 * the result's image name. The activity creates it with an empty list and later passes the fetched
 * results through setListData, which replaces the list and redraws every cell.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.MyInsti_Gallery_Result;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyInsti_Gallery2_Adapter extends RecyclerView.Adapter<MyInsti_Gallery2_Adapter.MasonryView> {
    private ArrayList<MyInsti_Gallery_Result> myInsti_gallery_resultArrayList;
    private Context context;
    private int album_id;

    public MyInsti_Gallery2_Adapter(ArrayList<MyInsti_Gallery_Result> myInsti_gallery_resultArrayList, Context context, int album_id) {
        this.myInsti_gallery_resultArrayList = myInsti_gallery_resultArrayList;
        this.context = context;
        this.album_id = album_id;
    }

    @NonNull
    @Override
    public MasonryView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View photoView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myinsti_gallery_item, parent, false);

        return new MasonryView(photoView);
    }

    @Override
    public void onBindViewHolder(@NonNull MasonryView holder, int position) {
        // Each bind issues a fresh load into the recycled ImageView; Picasso takes care of
        // replacing any earlier request aimed at that same view.
        Picasso
                .get()
                .load("https://media.example/app/uploads/institutes/gallery/"+myInsti_gallery_resultArrayList.get(position).getImage())
                .into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return myInsti_gallery_resultArrayList.size();
    }


    /**
     * Keeps the looked-up ImageView so each rebind skips the view search.
     */
    class MasonryView extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MasonryView(View photoView) {
            super(photoView);
            imageView = photoView.findViewById(R.id.img);
        }
    }

    /**
     * Swaps in the list reference supplied by the presenter's callback and rebinds all cells, as
     * the whole result set arrives at once.
     */
    public void setListData(ArrayList<MyInsti_Gallery_Result> myInsti_gallery_resultArrayList) {
        this.myInsti_gallery_resultArrayList = myInsti_gallery_resultArrayList;
        notifyDataSetChanged();
    }
}
