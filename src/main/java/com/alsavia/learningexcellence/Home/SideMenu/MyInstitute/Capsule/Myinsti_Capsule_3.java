/*
 * Shows capsule results for one subject in a vertical list. onCreate reads sub_id from the Intent,
 * attaches an empty MyInsti_Capsule_3Adapter, then asks MyInsti_Capsule_3Presenter for results
 * using the saved user id, the fixed institute id and sub_id, with this activity receiving
 * onCapsuleResultSuccess or onCapsuleResultFailure. The back handler just finishes the activity.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alsavia.learningexcellence.AppUtils.Constants;
import com.alsavia.learningexcellence.Model.MyInstiCapsuleResponse;
import com.alsavia.learningexcellence.Model.MyInsti_CapsuleResult;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Myinsti_Capsule_3 extends AppCompatActivity implements MyInsti_Capsule_3Presenter.MyInstiCapsuleResultInterface {
    int sub_id;
    MyInstiCapsuleResponse myInstiCapsuleResponse;
    MyInsti_CapsuleResult myInsti_capsuleResult;
    MyInsti_Capsule_3Adapter myInsti_capsule_3Adapter;
    MyInsti_Capsule_3Presenter myInsti_capsule_3Presenter;
    int id;
    int institute_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__capsule_3);
        // With no sub_id extra the id defaults to 0, and that value is still requested.
        sub_id = getIntent().getIntExtra("sub_id", 0);

        myInstiCapsuleResponse = new MyInstiCapsuleResponse();
        myInsti_capsuleResult = new MyInsti_CapsuleResult();
        // The adapter is given an empty list so the RecyclerView has something to bind before the
        // presenter answers.
        myInsti_capsule_3Adapter = new MyInsti_Capsule_3Adapter(this, new ArrayList<MyInsti_CapsuleResult>());
        myInsti_capsule_3Presenter = new MyInsti_Capsule_3Presenter();

        RecyclerView myInsti_capsule3Recyclerview = findViewById(R.id.capsule_3RV);
        myInsti_capsule3Recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myInsti_capsule3Recyclerview.setAdapter(myInsti_capsule_3Adapter);

        sub_id = getIntent().getIntExtra("sub_id", 0);

        Log.e("cap3 start", "onCreate: " + sub_id);

        // The user id comes from the user_and_institute_id preferences with a default of 0, while
        // the institute id is taken from Constants rather than from those preferences.
        myInsti_capsule_3Presenter.getMyInsti_Capsule(this, getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0), Constants.INSTITUTE_ID, sub_id);
    }

    public void onClickMyinsti_Capsule_2(View view) {
        finish();
    }

    @Override
    public void onCapsuleResultSuccess(List<MyInsti_CapsuleResult> myInsti_capsuleResults, MyInstiCapsuleResponse myInstiCapsuleResponse) {
        Gson gson = new Gson();
        String respo = gson.toJson(myInstiCapsuleResponse);
        // The field myInsti_capsuleResult was created empty in onCreate.
        Log.e("in caps_3", "onCreate: sub: " + this.myInsti_capsuleResult.getSub_name() + "   respo: " + respo);

        // On a null list the adapter is left as it is and a toast is shown.
        if (myInsti_capsuleResults != null) {
            // The raw cast requires the presenter to pass an ArrayList; another List
            // implementation would throw ClassCastException.
            myInsti_capsule_3Adapter.setListData((ArrayList) myInsti_capsuleResults);
        } else
            Toast.makeText(this, "Server not responding...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCapsuleResultFailure(String message) {
        // A failure only shows the message; the list keeps whatever it last displayed, which is
        // empty if no success came first.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
