/*
 * Lists bookmarked questions with their answers, each rendered from HTML, and lets the user remove
 * a bookmark after confirming in a dialog. Removal goes through Unbookmark_Presenter with the user
 * id, the list's type and the row's id. Its result goes to the callback passed into the
 * constructor, which in BookmarkQuestions is the activity that then replaces the list through
 * setListData.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.Bm_List_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class BookmarkQuestions_Adapter extends RecyclerView.Adapter<BookmarkQuestions_Adapter.ViewHolder> {
    Unbookmark_Presenter unbookmark_presenter=new Unbookmark_Presenter();

    Context context;
    int id, sub_id, userId, type;
    /**
     * UBI is passed in rather than cast from the context, so the context itself need not implement
     * the interface.
     */
    Unbookmark_Presenter.UnbookmarkInterfce UBI;
    private ArrayList<Bm_List_Result> bm_list_results;
    String heading, description, thumbnail, video_url;
    public BookmarkQuestions_Adapter(ArrayList<Bm_List_Result> bm_list_results, Context context,int userId,
                                     int type,Unbookmark_Presenter.UnbookmarkInterfce UBI) {
        this.bm_list_results = bm_list_results;
        this.context = context;
        this.userId = userId;
        this.type = type;
        this.UBI=UBI;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_ans_4_item, parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Bm_List_Result bm_question_result = bm_list_results.get(position);

        // The id is captured at bind time for the Yes handler below.
        int con_id = bm_question_result.getId();
        bm_question_result.getStatus();
        holder.bookmark.setImageResource(R.drawable.bookmark_24);
        // On API 24 and later the compact mode separates block elements with single line breaks;
        // older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.question.setText(Html.fromHtml(bm_question_result.getQuestion(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.question.setText(Html.fromHtml(bm_question_result.getQuestion()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.answer.setText(Html.fromHtml(bm_question_result.getAnswer(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.answer.setText(Html.fromHtml( bm_question_result.getAnswer()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // This stores the tapped row's id in the adapter-wide field, overwriting the value
            // from any earlier tap.
            id = bm_question_result.getId();
            }
        });

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("Remove Item")
                        .setMessage("Do you want to remove this from your bookmarked list ?")
                        .setNegativeButton("No",null)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // type is the one given at construction, which BookmarkQuestions
                                // also used to request this list.
                                unbookmark_presenter.unBookmark(UBI,userId,type,con_id);
                                Toast.makeText(context, "Removed Successfully", Toast.LENGTH_SHORT).show();
                            }
                        }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return bm_list_results.size();
    }

    /**
     * This replaces the list reference and redraws every row, for example with the list passed
     * back after an unbookmark.
     */
    public void setListData(ArrayList<Bm_List_Result> bm_list_results){
        this.bm_list_results=bm_list_results;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one question_ans_4_item row; the question and answer text are set from
     * HTML during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView question, answer;
        ImageButton more, bookmark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.text1);
            answer = itemView.findViewById(R.id.text2);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);
        }
    }
}
