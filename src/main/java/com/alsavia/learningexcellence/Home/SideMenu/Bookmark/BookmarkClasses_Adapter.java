/*
 * Renders bookmarked-class rows into the bookmark_classes_item layout. The list is held by
 * reference from the constructor, and no method replaces it. The rows change only if the caller
 * edits that same list and then notifies the adapter.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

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
 * Shows the bookmarked classes: each row has the image, the file name and the bookmark icon.
 */
public class BookmarkClasses_Adapter extends RecyclerView.Adapter<BookmarkClasses_Adapter.ViewHolder> {
    /**
     * Must not be null, because getItemCount calls size on it.
     */
    private ArrayList<BookmarkClasses_Model> bookmarkClasses_models;

    public BookmarkClasses_Adapter(ArrayList<BookmarkClasses_Model> bookmarkClasses_models) {
        this.bookmarkClasses_models = bookmarkClasses_models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_classes_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The model is read once per bind and every view is set from it, so recycled rows show
        // nothing from an earlier position.
        BookmarkClasses_Model model = bookmarkClasses_models.get(position);
        // getImage and getBookmarkIcon hold drawable resource ids, which is why setImageResource
        // is used instead of a bitmap or URL load.
        holder.image.setImageResource(model.getImage());
        holder.fileName.setText(model.getFileName());
        holder.bookmarkIcon.setImageResource(model.getBookmarkIcon());
    }

    @Override
    public int getItemCount() {
        return bookmarkClasses_models.size();
    }

    /**
     * Caches the three view lookups, so they run once per inflated row, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, bookmarkIcon;
        TextView fileName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            fileName = itemView.findViewById(R.id.fileName);
            bookmarkIcon = itemView.findViewById(R.id.bookmarkIcon);
        }
    }
}
