/*
 * Screen that lists current-affairs questions for one fixed date range. onCreate attaches an
 * adapter holding empty lists and then starts the request. The presenter later calls onCASuccess,
 * which fills the adapter, or onCAFailure, which closes this screen and opens the
 * connection-failure screen.
 */
package com.alsavia.learningexcellence.Home.CurrentAffairs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Current_Afairs_Questions;
import com.alsavia.learningexcellence.Model.Current_Affairs_Response;
import com.alsavia.learningexcellence.Model.Current_Affairs_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class CurentAffairs_Questions extends AppCompatActivity implements CA_Questions_Presenter.CAQInterface {
    CA_Questions_Presenter ca_questions_presenter;
    CA_questions_Adapter ca_questions_adapter;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curent_affairs__questions);

        ca_questions_adapter = new CA_questions_Adapter(new ArrayList<>(),new ArrayList<>());
        ca_questions_presenter = new CA_Questions_Presenter();

        recyclerView = findViewById(R.id.current_qRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(ca_questions_adapter);
        // The range is two hard-coded day-month-year strings, so this screen always asks for the
        // same days.
        ca_questions_presenter.getCAQuestion(this,"26-04-2020","27-04-2020");

        Log.e("TAG", "onCreate: caq ok");

    }

    @Override
    public void onCASuccess(List<Current_Affairs_Result> current_affairs_result, List<Current_Afairs_Questions> current_afairs_question, Current_Affairs_Response current_affairs_response) {
        Gson gson=new Gson();
        Log.e("TAG", "onCASuccess: respo: "+gson.toJson(current_affairs_response));
        // A null result list counts as no content: this screen closes and PageNotFound opens
        // instead. finish only schedules the close, so the startActivity after it still runs.
        if (current_affairs_result==null){
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }else {
            // Both casts need ArrayList instances at runtime. The question list that
            // CA_Questions_Presenter passes is one.
            ca_questions_adapter.setListData((ArrayList<Current_Affairs_Result>) current_affairs_result,(ArrayList<Current_Afairs_Questions>) current_afairs_question);
        }
    }

    @Override
    public void onCAFailure(String msg) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    /**
     * Takes a View so it can serve as a click handler; it only closes this screen.
     */
    public void onClickHome(View view) {
        finish();
    }
}
