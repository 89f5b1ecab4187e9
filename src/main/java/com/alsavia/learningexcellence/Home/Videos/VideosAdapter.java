/*
 * Binds a list of VideosResult items into video cards in a RecyclerView and routes taps from each
 * card. Tapping a card opens Videos2 with the item's fields as intent extras. The bookmark button
 * sends a request through BookmarkPresenter and flips the item's bookmark_status locally before
 * rebinding the row. The overflow button shows a popup menu whose one handled entry opens
 * ExamPopup for the item. Every bind reads its item by position from the list that setListData
 * last installed.
 */
package com.alsavia.learningexcellence.Home.Videos;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.ExamPopup;
import com.alsavia.learningexcellence.Home.BookmarkPresenter;
import com.alsavia.learningexcellence.Model.Bookmark_Response;
import com.alsavia.learningexcellence.Model.Bookmark_Result;
import com.alsavia.learningexcellence.Model.VideosResult;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {
    /**
     * Backing list, held by reference and not copied, both here and in setListData.
     */
    private ArrayList<VideosResult> videosResultsMain;
    Videos videos = new Videos();
    Context context;
    /**
     * Copies of the last tapped item's fields, shared by every row and overwritten on each card
     * tap just before the intent is built.
     */
    int id,sub_id;
    String thumbnail,video_url,heading,description;
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();
    boolean isBookmark;
    Bookmark_Result bookmark_result = new Bookmark_Result();
    Bookmark_Response bookmark_response = new Bookmark_Response();

    public VideosAdapter(ArrayList<VideosResult> videosResultsMain, Context context) {
        this.videosResultsMain = videosResultsMain;
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final VideosResult videosResult = videosResultsMain.get(position);
         int con_id = videosResult.getId();

        // Both ids are read from this preferences file on every bind, and each defaults to 0 when
        // nothing is stored.
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        final int user_id = sharedPreferences.getInt("user_id", 0);
        final int institute_id = sharedPreferences.getInt("institute_id", 0);
        Log.d("TAG", "onBindViewHolder: videosMainAdapter: "+user_id);

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The context given to the constructor must implement
                // BookmarkPresenter.BookmarkInterface, or this cast throws ClassCastException on
                // the first bookmark tap. The request is sent first, and the local toggle below
                // goes ahead without waiting for its reply.
                bookmarkPresenter.getBmStatus((BookmarkPresenter.BookmarkInterface) context, user_id, 5, con_id);

                // Toggle: a status of 0 becomes 1, and any other value, not only 1, becomes 0.
                // notifyItemChanged then rebinds the row at the position captured at bind time,
                // and that rebind picks the icon from the new value.
                if (videosResult.getBookmark_status() == 0)
                {
                    Log.e("TAG", "onClick: book_1");
                    videosResultsMain.get(position).setBookmark_status(1);
                }
                else
                {
                    Log.e("TAG", "onClick: book_0");
                    videosResultsMain.get(position).setBookmark_status(0);
                }
                notifyItemChanged(position);

            }
        });

        // Only a status of exactly 1 shows bookmark_24. A status of 0, or any other value, shows
        // bookmark_first_24.
        if (videosResult.getBookmark_status() == 1) {
            Log.e("TAG", "onClick: book_1");
            holder.bookmark.setImageResource(R.drawable.bookmark_24);
        }
        else {
            Log.e("TAG", "onClick: book_0");
            holder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }

        // The item carries only the thumbnail's file name, and the uploads folder URL is prefixed
        // to it here.
        Picasso.get().load("https://cdn.example/app/uploads/videos/"+videosResult.getThumbnail()).into(holder.image);
        // Html.fromHtml without flags is deprecated from API 24 (N). That level and above use the
        // compact-mode overload, and older devices use the one-argument form. The description
        // below repeats the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.heading.setText(Html.fromHtml(videosResultsMain.get(position).getHeading(), Html.FROM_HTML_MODE_COMPACT));
        }else {
            holder.heading.setText(Html.fromHtml(videosResultsMain.get(position).getHeading()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description.setText(Html.fromHtml(videosResultsMain.get(position).getDescription(), Html.FROM_HTML_MODE_COMPACT));
        }else {
            holder.description.setText(Html.fromHtml(videosResultsMain.get(position).getDescription()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are copied into the shared adapter fields, then put into extras under
                // the keys id, sub_id, thumbnail, video_url, heading and description. The
                // receiving screen has to read these exact keys.
                id = videosResult.getId();
                sub_id = videosResult.getSub_id();
                thumbnail = videosResult.getThumbnail();
                video_url= videosResult.getVideo_url();
                heading = videosResult.getHeading();
                description = videosResult.getDescription();

                Intent i = new Intent(context, Videos2.class);
                i.putExtra("id", id);
                i.putExtra("sub_id", sub_id);
                i.putExtra("thumbnail", thumbnail);
                i.putExtra("video_url", video_url);
                i.putExtra("heading", heading);
                i.putExtra("description", description);
                context.startActivity(i);

            }
        });

        ImageButton button = holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built fresh from R.menu.pop_up_questions on each tap. Only menu3 is
                // acted on, and any other item does nothing.
                final int id = videosResult.getId();
                PopupMenu popupMenu = new PopupMenu(context, button);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu3:
                                Intent i = new Intent(context, ExamPopup.class);
                                i.putExtra("con_id", id);
                                // Sends the same type value, 5, that the bookmark request above
                                // uses.
                                i.putExtra("type", 5);
                                context.startActivity(i);
                                break;
                        }
                        // Returns false, so the click is reported as not consumed even for menu3,
                        // after the exam screen has already been started.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videosResultsMain.size();
    }

    /**
     * Replaces the list reference and redraws every row. Passing null makes getItemCount throw at
     * the next layout pass.
     */
    public void setListData(ArrayList<VideosResult> videosResultsMain) {
        this.videosResultsMain = videosResultsMain;

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView heading, description;
        ImageButton bookmark, more;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.videos_img);
            heading = itemView.findViewById(R.id.videos_text1);
            description = itemView.findViewById(R.id.videos_text2);
            bookmark = itemView.findViewById(R.id.videos_icon);
            more = itemView.findViewById(R.id.more);
        }
    }
}
