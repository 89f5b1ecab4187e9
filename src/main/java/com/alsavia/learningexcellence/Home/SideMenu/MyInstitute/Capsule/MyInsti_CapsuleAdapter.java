/*
 * Shows a list of subjects as rows that display only the subject name, and opens the next capsule
 * screen when a row is tapped. The adapter starts from the list passed in and swaps it as a whole
 * through setListData, which redraws every row. A tap reads the row's SubjectsResult and branches
 * on its sub value: 1 opens Myinsti_Capsule_2 with the id, name and the adapter-wide type, and any
 * other value opens Myinsti_Capsule_3 with the id and name only.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.SubjectsResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;

public class MyInsti_CapsuleAdapter extends RecyclerView.Adapter<MyInsti_CapsuleAdapter.ViewHolder> {

    private ArrayList<SubjectsResult> subjectsResults;
    private Context context;
    /**
     * Fixed at construction and forwarded unchanged to Myinsti_Capsule_2; rows that lead to
     * Myinsti_Capsule_3 never carry it.
     */
    int type;
    /**
     * These three are overwritten on each tap with the tapped row's values, so they hold only the
     * last click and are read within that same onClick.
     */
    private int sub_id;
    private int sub;
    private String sub_name;

    public MyInsti_CapsuleAdapter(ArrayList<SubjectsResult> subjectsResults, Context context, int type) {
        this.subjectsResults = subjectsResults;
        this.context = context;
        this.type= type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.capsule_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The item is captured in a local so the listener reads the subject bound here rather than
        // looking the position up again at tap time.
        SubjectsResult subjectsResult =  subjectsResults.get(position);
        holder.subject.setText(subjectsResults.get(position).getSub_name());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sub_id =   subjectsResult.getSub_id();
                sub =   subjectsResult.getSub();
                sub_name =   subjectsResult.getSub_name();
                Log.e("capsule_adapter", "onClick: sub_id: "+sub_id+"    sub: "+sub+"   subname: "+sub_name+"   type: "+type);
                // Example: a row with sub 1 and sub_id 7 opens Myinsti_Capsule_2 with sub_id 7,
                // its name and type; a row with sub 0 or 2 goes to Myinsti_Capsule_3 with sub_id 7
                // and the name.
                if(sub ==1 ) {
                    Intent intent = new Intent(context,Myinsti_Capsule_2.class);
                    intent.putExtra("sub_id",sub_id);
                    intent.putExtra("sub_name",sub_name);
                    intent.putExtra("type",type);
                    context.startActivity(intent);
                }
                else {
                    Intent intent = new Intent(context, Myinsti_Capsule_3.class);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("sub_name", sub_name);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return subjectsResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView subject;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.sub_name);
        }
    }

    /**
     * Keeps the passed list by reference, so later changes to that list show up on the next
     * rebind.
     */
    public void setListData(ArrayList<SubjectsResult> subjectsResults) {
        this.subjectsResults = subjectsResults;
        notifyDataSetChanged();
    }


}
