/*
 * Shows current-affairs items as rows with an image, a heading and a short date, and opens the
 * detail screen for a tapped row. Each bind loads the row image by appending the item's image name
 * to a fixed upload URL and reformats the item date. It also installs a click listener that copies
 * the item's id, heading, description, image name and formatted date into the Intent extras that
 * DailyEventsNews reads. setListData swaps in a new list and redraws every row.
 */
package com.alsavia.learningexcellence.Home.DailyEvents;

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

import com.alsavia.learningexcellence.Model.HomeCurrentAffairResult;
import com.alsavia.learningexcellence.Model.HomeResponse;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DailyEventsAdapter extends RecyclerView.Adapter<DailyEventsAdapter.ViewHolder> {
    private ArrayList<HomeCurrentAffairResult> homeCurrentAffairResults;
    private String path;
    /**
     * Scratch fields rewritten from the tapped item on each click just before they go into the
     * Intent; between clicks they keep the last tapped item's values.
     */
    private String image;
    private int id;
    private String heading;
    private String description;
    private Context context;
    HomeResponse homeResponse = new HomeResponse();
    public DailyEventsAdapter(ArrayList<HomeCurrentAffairResult> homeCurrentAffairResults, Context context, String path) {
        this.homeCurrentAffairResults = homeCurrentAffairResults;
        this.context = context;
        this.path=path;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_events_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The image name is appended to the upload folder as is, so an item with no image name
        // requests the bare folder path.
        HomeCurrentAffairResult item=homeCurrentAffairResults.get(position);
        Picasso.get().load("https://institute.example/uploads/current_affair/" + item.getImage()).into(holder.imageView);
        Log.e("TAG", "onBindViewHolder: path: " + item.getImage());
        holder.nameTV.setText(homeCurrentAffairResults.get(position).getHeading());
        // Server dates are year-month-day text and are shown as a two-digit day followed by the
        // short month name in the device locale.
        String inputDateStr=item.getDate();
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat outputFormat = new SimpleDateFormat("dd MMM");
        Date date = null;
        try {
            date = inputFormat.parse(inputDateStr);
        }catch (ParseException e){
            e.printStackTrace();
        }
        // A date that fails to parse leaves date null, so the row shows an empty time instead of
        // failing, and the same empty string is passed on as the time extra.
        String outputDateStr = date != null ? outputFormat.format(date) : "";
        holder.timeView.setText(outputDateStr);

        // The listener captures this bind's position and formatted date; setListData redraws all
        // rows, so a listener never outlives the list it was bound against.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("adapter","onClick: heading: "+heading+"   des: "+description);
                id=homeCurrentAffairResults.get(position).getId();
                heading=homeCurrentAffairResults.get(position).getHeading();
                description=homeCurrentAffairResults.get(position).getDescription();
                image=homeCurrentAffairResults.get(position).getImage();
                // These extra keys must match the ones DailyEventsNews.onCreate reads, or the
                // detail screen receives defaults.
                Intent intent = new Intent(context, DailyEventsNews.class);
                intent.putExtra( "id",id);
                intent.putExtra("heading",heading);
                intent.putExtra( "description",description);
                intent.putExtra("image",image);
                intent.putExtra("time",outputDateStr);
                Log.e("TAG", "onClick: ok:  " );
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeCurrentAffairResults.size();
    }

    /**
     * Keeps the given list reference rather than a copy and redraws all rows, so the caller's list
     * is shown as it stands when each row binds.
     */
    public void setListData(ArrayList<HomeCurrentAffairResult>homeCurrentAffairResults) {
        this.homeCurrentAffairResults = homeCurrentAffairResults;
        notifyDataSetChanged();
    }

    /**
     * Looks up the three row views once per inflated row so that binding does not repeat the
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameTV;
        TextView timeView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.nameTV);
            imageView=itemView.findViewById(R.id.imgTV);
            timeView=itemView.findViewById(R.id.timeView);
        }
    }
}
