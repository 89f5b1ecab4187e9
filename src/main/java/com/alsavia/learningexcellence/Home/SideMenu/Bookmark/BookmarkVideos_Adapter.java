/*
 * Binds bookmarked videos to the videos_item layout. Each row gets a thumbnail loaded with Picasso
 * from a media path plus the item's file name, and a heading and description rendered from HTML.
 * Tapping a row opens Videos2 with the item's fields and its bookmark status. The bookmark icon
 * confirms and then unbookmarks with type 5, and the "more" popup opens ExamPopup for the item.
 * The user id is read from the "user_and_institute_id" preferences on every bind. The hosting
 * Context must implement Unbookmark_Presenter.UnbookmarkInterfce for the unbookmark cast to work.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ExamPopup;
import com.alsavia.learningexcellence.Home.Videos.Videos2;
import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BookmarkVideos_Adapter extends RecyclerView.Adapter <BookmarkVideos_Adapter.ViewHolder>
{
    /**
     * Replaced as a whole by setListData, and read by position during binding.
     */
    private ArrayList<Bm_List_Result> bm_list_results;
    Context context;

    /**
     * These fields belong to the adapter, not to a row. Each row tap overwrites them with the
     * tapped item's values just before they are copied into the Intent.
     */
    int id;
    int sub_id;
    String thumbnail;
    String video_url;
    String heading;
    String description;
    /**
     * Shared by all rows; its callbacks reach the activity through the Context cast.
     */
    Unbookmark_Presenter unbookmark_presenter = new Unbookmark_Presenter();

    public BookmarkVideos_Adapter(ArrayList<Bm_List_Result> bm_list_results, Context context) {
        this.bm_list_results = bm_list_results;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.videos_item,parent,false);
        return  new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final so the click handlers read the item bound here, not whatever the
        // position holds later.
        final Bm_List_Result bm_list_result = bm_list_results.get(position);

        final int con_id = bm_list_result.getId();
        // Read at bind time and forwarded to Videos2 as "bmStatus".
        final int bm_status = bm_list_result.getStatus();
        // Reset on each bind because row views are recycled.
        holder.bookmark.setImageResource(R.drawable.bookmark_24);

        SharedPreferences sharedPreferences = context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Read again for every row, so a change to the stored id affects rows bound after it. A
        // missing entry gives 0.
        final int user_id = sharedPreferences.getInt("user_id",0);
        final int institute_id = sharedPreferences.getInt("institute_id",0);

        Log.d("TAG", "onBindViewHolder: videosAdapter: "+user_id);

        // The image URL is the fixed upload path joined directly to getFile_name(), with no
        // separator added.
        Picasso.get().load("https://media-server.example/app/uploads/videos/"+
                bm_list_result.getFile_name()
        ).into(holder.image);
        Log.e("TAG", "onBindViewHolder: thumbnail: "+bm_list_result.getFile_name() );
        // From API 24 (N) the mode-flag overload of fromHtml is used; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.heading.setText(Html.fromHtml(bm_list_results.get(position).getHeading(),Html.FROM_HTML_MODE_COMPACT));
        }else {
            holder.heading.setText(Html.fromHtml(bm_list_results.get(position).getHeading()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description.setText(Html.fromHtml(bm_list_results.get(position).getDescription(),Html.FROM_HTML_MODE_COMPACT));
        }else {
            holder.description.setText(Html.fromHtml(bm_list_results.get(position).getDescription()));

        }

        // A tap on any part of the row that does not handle its own clicks opens the player
        // screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                id=bm_list_result.getId();
                sub_id=bm_list_result.getSub_id();
                thumbnail=bm_list_result.getThumbnail();
                video_url=bm_list_result.getVideo_url();
                heading=bm_list_result.getHeading();
                description=bm_list_result.getDescription();

                // Videos2 receives the id, sub_id, thumbnail, video_url, heading, description and
                // bmStatus extras, all taken from the tapped item.
                Intent intent = new Intent(context, Videos2.class);
                intent.putExtra("id",id);
                intent.putExtra("sub_id",sub_id);
                intent.putExtra("thumbnail",thumbnail);
                intent.putExtra("video_url", video_url);
                intent.putExtra("heading", heading);
                intent.putExtra("description", description);
                intent.putExtra("bmStatus", bm_status);
                context.startActivity(intent);
            }
        });

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Remove Item")
                        .setMessage("Do you want to remove this from your bookmarked list ?")
                        .setNegativeButton("No",null)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Type 5 matches the list type loaded by BookmarkVideos. The cast
                                // throws ClassCastException if the Context does not implement
                                // UnbookmarkInterfce.
                                unbookmark_presenter.unBookmark((Unbookmark_Presenter.UnbookmarkInterfce)context, user_id, 5, con_id);
                                // Shown right after the request is sent, before the result
                                // callback.
                                Toast.makeText(context, "Removed Successfully", Toast.LENGTH_SHORT).show();                            }
                        }).show();
            }
        });
        final ImageButton button = holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This holds the same value as the outer con_id, because both read getId() from
                // the same bound item.
                final int con_id = bm_list_result.getId();
                PopupMenu popupMenu = new PopupMenu(context,button);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // menu3 is the only entry with an action; it passes the item's id with
                        // type 5.
                        if (item.getItemId() == R.id.menu3)
                        {

                            Intent intent = new Intent(context, ExamPopup.class);
                            intent.putExtra("con_id", con_id);
                            intent.putExtra("type", 5);
                            context.startActivity(intent);
                        }
                        // Returning false reports the click as unhandled even after ExamPopup has
                        // been started.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });


    }
    @Override
    public int getItemCount() {
        // Follows whichever list setListData installed last.
        return bm_list_results.size();
    }

    /**
     * Caches the row's image, two texts and two buttons, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView image;
        TextView heading, description;
        ImageButton bookmark, more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.videos_img);
            heading = itemView.findViewById(R.id.videos_text1);
            description = itemView.findViewById(R.id.videos_text2);
            bookmark = itemView.findViewById(R.id.videos_icon);
            more=itemView.findViewById(R.id.more);
        }
    }

    public void setListData(ArrayList<Bm_List_Result> listData)
    {
        // The whole list changes, so notifyDataSetChanged redraws every visible row.
        this.bm_list_results=listData;
        notifyDataSetChanged();
    }
}
