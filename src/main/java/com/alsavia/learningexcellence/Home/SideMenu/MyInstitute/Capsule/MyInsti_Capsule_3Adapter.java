/*
 * Lists capsule entries as cards with a heading, a description and a fixed thumbnail, and opens
 * Myinsti_Capsule_4 for the tapped entry. The entries come from the constructor and can be
 * replaced as a whole through setListData, which redraws every card. A tap reads the file name and
 * heading of the entry at the bound position and passes them as the extras "file_name" and
 * "heading".
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.MyInsti_CapsuleResult;
import com.alsavia.learningexcellence.Myinsti_Capsule_4;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class MyInsti_Capsule_3Adapter extends RecyclerView.Adapter<MyInsti_Capsule_3Adapter.ViewHolder> {

    private Context context;
    private ArrayList<MyInsti_CapsuleResult> myInsti_capsuleResults;
    /**
     * Both fields are written on each tap just before the intent is built, so they hold only the
     * last tapped entry's values.
     */
    private String file_name;
    private String heading;

    public MyInsti_Capsule_3Adapter(Context context, ArrayList<MyInsti_CapsuleResult> myInsti_capsuleResults) {
        this.context = context;
        this.myInsti_capsuleResults = myInsti_capsuleResults;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.capsule_3_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every card gets the same drawable; no per-entry image is read here.
        holder.thumbnail.setImageResource(R.drawable.sub_img1);
        holder.heading.setText(myInsti_capsuleResults.get(position).getHeading());
        holder.description.setText(myInsti_capsuleResults.get(position).getDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both values are read at tap time from the entry at the bound position and passed
                // on as Strings exactly as the model returns them.
                file_name = myInsti_capsuleResults.get(position).getFile_name();
                heading = myInsti_capsuleResults.get(position).getHeading();

                Intent intent = new Intent(context, Myinsti_Capsule_4.class);
                intent.putExtra("file_name",file_name);
                intent.putExtra("heading",heading);
                context.startActivity(intent);


            }
        });



    }

    @Override
    public int getItemCount() {
        return myInsti_capsuleResults.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView thumbnail;
        TextView heading, description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.image1);
            heading = itemView.findViewById(R.id.text1);
            description = itemView.findViewById(R.id.text2);
        }
    }

    /**
     * Keeps the passed list by reference and calls notifyDataSetChanged, so all visible cards
     * rebind from it.
     */
    public void setListData(ArrayList<MyInsti_CapsuleResult> myInsti_capsuleResults) {
        this.myInsti_capsuleResults = myInsti_capsuleResults;
        notifyDataSetChanged();
    }
}
