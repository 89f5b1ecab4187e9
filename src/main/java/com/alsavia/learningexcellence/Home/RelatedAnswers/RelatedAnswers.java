/*
 * Shows a list of items related to an answer string passed in the launching Intent. onCreate
 * attaches an empty adapter to a vertical RecyclerView and asks Related_Presenter to fetch
 * results. The presenter later calls back into onRelatedSuccess or onRelatedFailure. On success
 * the adapter's list is replaced and the spinner hidden; a null list or a failure sends the user
 * to an error screen instead.
 */
package com.alsavia.learningexcellence.Home.RelatedAnswers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.learningexcellence.ConnectionFail;
import com.alsavia.learningexcellence.Model.Related_Response;
import com.alsavia.learningexcellence.Model.Related_Result;
import com.alsavia.learningexcellence.PageNotFound;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class RelatedAnswers extends AppCompatActivity implements Related_Presenter.RelatedAnswersInterface {
    Related_Presenter related_presenter;
    Related_Adapter related_adapter;
    RecyclerView recyclerView;
    String answer;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_answers);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        // Null if the Intent carries no "answer" extra; the value is passed to the request
        // unchanged.
        answer = getIntent().getStringExtra("answer");
        Log.e("TAG", "onCreate: answer: " + answer);

        related_presenter = new Related_Presenter();
        // Starts with an empty list, so getItemCount is 0 and the list renders blank until the
        // response arrives.
        related_adapter = new Related_Adapter(new ArrayList<>());
        recyclerView = findViewById(R.id.relatedRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView.setAdapter(related_adapter);
        // Asynchronous: it returns at once, and the result arrives later through one of the two
        // callbacks below.
        related_presenter.getRelated(this, answer);
    }

    @Override
    public void onRelatedSuccess(List<Related_Result> related_result, Related_Response response) {
        String respo = new Gson().toJson(response);
        Log.e("TAG", "onCreate: response: " + respo);

        // A response whose status is true can still carry no list, and that case is treated as a
        // missing page. finish runs before the error screen starts, so Back from it does not
        // return to an empty list.
        if (related_result != null) {
            related_adapter.setListData((ArrayList<Related_Result>) related_result);
        } else {
            finish();
            startActivity(new Intent(RelatedAnswers.this, PageNotFound.class));
        }

        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRelatedFailure(String msg) {
        startActivity(new Intent(RelatedAnswers.this, ConnectionFail.class));
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void onClickBack(View view) {
        finish();
    }
}
