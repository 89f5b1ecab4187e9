/*
 * Shows the ranking for one exam. It reads the exam id from the launching intent and the user id
 * from shared preferences, then asks RankList_Presenter for the rank list. On success, the single
 * entry from getRank fills the header views and the entries from getRanklistModels go into a
 * Ranklist_Adapter. On failure, or when the reply has no header entry, the screen closes and a
 * not-found screen opens.
 */
package com.alsavia.learningexcellence.Home.SideMenu.RankList;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.Model.RankListResponse;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RankList extends AppCompatActivity implements RankList_Presenter.RankListInteface {

    DatePickerDialog picker;
    TextView from,to;
    private RankList_Presenter presenter;
    private int examId;
    private Ranklist_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        // FLAG_SECURE keeps this screen out of screenshots and recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The id is 0 when the extra is missing, and the request is still sent with that value.
        examId=getIntent().getIntExtra("exam_id",0);

        RecyclerView recyclerView=findViewById(R.id.ranklistRV);
        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        // Starts empty so the list can be attached before the reply; resetList swaps in the data
        // later.
        adapter=new Ranklist_Adapter(new ArrayList<Ranklist_Model>());
        recyclerView.setAdapter(adapter);

        SharedPreferences sharedPreferences=getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // A missing user id reads as 0 and is sent as is; unlike ExamList, nothing checks it here.
        int userId=sharedPreferences.getInt("user_id",0);

        presenter=new RankList_Presenter();
        // Only the request starts here; all screen updates happen in the callbacks.
        presenter.getRankList(RankList.this ,userId,examId);
    }


    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onListSuccess(RankListResponse listResponse) {

        // The header views are looked up on each success call rather than kept in fields.
        TextView rankTV=findViewById(R.id.rankTV);
        TextView nameTV=findViewById(R.id.nameTV);
        ImageView userImage=findViewById(R.id.userImage);

        Ranklist_Model ranklistModel=listResponse.getRank();
        if (ranklistModel!=null){
            rankTV.setText(String.valueOf(ranklistModel.getRank()));
            nameTV.setText(ranklistModel.getName());
            // The image name from the reply is appended to a fixed upload-folder URL. Picasso
            // loads it in the background and sets it on the view.
            Picasso.get().load("https://campus.example/uploads/student_reg/"+ranklistModel.getImage()).into(userImage);
        }else{
            finish();
            startActivity(new Intent(RankList.this, PageNotFound.class));
        }
        // This runs after either branch; resetList ignores a null list, which leaves the adapter
        // empty.
        adapter.resetList(listResponse.getRanklistModels());
    }

    @Override
    public void onListFailure(String message) {
        // Every failure, whether network or status, leads to the not-found screen rather than a
        // connection-error screen.
        finish();
        startActivity(new Intent(RankList.this, PageNotFound.class));
    }
}
