/*
 * Lists news items in a RecyclerView; each row shows a Picasso-loaded thumbnail with the title and
 * author. Tapping a row opens Myinsti_News2 with that item's fields. The list comes from the
 * constructor and can be swapped through setListData, which refreshes every row. The click
 * listener copies the tapped item into adapter fields and then into intent extras, so the extra
 * keys here and the ones read in Myinsti_News2 must stay in step.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.News;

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

import com.alsavia.learningexcellence.Model.MyInsti_News;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Myinsti_News_Adapter extends RecyclerView.Adapter<Myinsti_News_Adapter.ViewHolder> {
    private Context context;
    private ArrayList<MyInsti_News> myInsti_newsList;
    /**
     * These fields hold the most recently tapped item; all rows share them, and each click
     * overwrites them.
     */
    private String heading;
    private String description;
    private String image;
    private String author;
    private int id;

    public Myinsti_News_Adapter(ArrayList<MyInsti_News> myInsti_newsList, Context context) {
        this.myInsti_newsList = myInsti_newsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MyInsti_News myInsti_news=myInsti_newsList.get(position);

        // The model's image value is only a file name appended to a fixed base URL, the same base
        // Myinsti_News2 uses, so a server path change touches both places.
        Picasso.get().load("https://institute-portal.example/uploads/institutes/news/crop/"+myInsti_news.getImage()).into(holder.images);
        holder.text1.setText(myInsti_newsList.get(position).getTitle());
        holder.text2.setText(myInsti_newsList.get(position).getAuthor());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("adapter","onClick: heading: "+heading+"   des: "+description);
                // The position is the one captured at bind time, but the list is read at click
                // time, so it indexes whatever list setListData last installed.
                id = myInsti_newsList.get(position).getId();
                heading = myInsti_newsList.get(position).getTitle();
                description = myInsti_newsList.get(position).getDescription();
                author = myInsti_newsList.get(position).getAuthor();
                image = myInsti_newsList.get(position).getImage();
                Intent intent = new Intent(context, Myinsti_News2.class);
                // The keys "id", "title", "description", "image" and "author" are the ones the
                // detail activity reads.
                intent.putExtra("id",id);
                intent.putExtra("title", heading);
                intent.putExtra("description", description);
                intent.putExtra("image",image);
                intent.putExtra("author",author);
                context.startActivity(intent);
                Log.e("TAG", "onClick: ok");
            }
        });
    }

    @Override
    public int getItemCount() {
        return myInsti_newsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView images;
        TextView text1;
        TextView text2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            images = itemView.findViewById(R.id.images);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
        }
    }

    /**
     * Stores the given list reference without copying. notifyDataSetChanged rebinds all visible
     * rows, because no per-item changes are computed.
     */
    public void setListData(ArrayList<MyInsti_News> data) {
        this.myInsti_newsList = data;
        notifyDataSetChanged();
    }
}
