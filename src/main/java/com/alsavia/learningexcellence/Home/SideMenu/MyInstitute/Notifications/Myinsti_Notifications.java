/*
 * Screen that lists the institute's notifications. onCreate sets up a vertical RecyclerView whose
 * adapter starts with an empty list. It then asks MyInsti_Notif_Presenter for data using
 * Constants.INSTITUTE_ID, passing itself as the listener. The adapter must be attached before the
 * request, because the success callback swaps the fetched list into that same adapter. Failures
 * from the presenter appear as a short toast carrying the presenter's message.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.learningexcellence.AppUtils.Constants;
import com.alsavia.learningexcellence.Model.Myinsti_Notif_Response;
import com.alsavia.learningexcellence.Model.Myinsti_Notif_Result;
import com.alsavia.learningexcellence.R;

import java.util.ArrayList;
import java.util.List;

public class Myinsti_Notifications extends AppCompatActivity implements MyInsti_Notif_Presenter.MyinstiNotifInterface {
    Myinsti_Notifications_Adapter myinsti_notifications_adapter;
    MyInsti_Notif_Presenter myInsti_notif_presenter;
    Myinsti_Notif_Result myinsti_notif_result;
    Myinsti_Notif_Response myinsti_notif_response;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__notifications);

        myInsti_notif_presenter = new MyInsti_Notif_Presenter();
        myinsti_notif_response = new Myinsti_Notif_Response();
        myinsti_notif_result = new Myinsti_Notif_Result();

        //recyclerview Notifications
        myinsti_notifications_adapter = new Myinsti_Notifications_Adapter(new ArrayList<>(), Myinsti_Notifications.this);

        RecyclerView recyclerView = findViewById(R.id.notifRV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(myinsti_notifications_adapter);
        // The request runs asynchronously, so the list stays empty on screen until one of the
        // listener callbacks below runs.
        myInsti_notif_presenter.getMyinstiNotifications(Myinsti_Notifications.this, Constants.INSTITUTE_ID);
    }

    public void onClickMyinstitute(View view) {
        finish();
    }

    @Override
    public void onMyinstiNotifSuccess(List<Myinsti_Notif_Result> response) {
        // A successful status with a null result list is reported as a server problem in a toast,
        // and the current rows stay as they are.
        if (response != null) {
            myinsti_notifications_adapter.setListData((ArrayList<Myinsti_Notif_Result>) response);
        } else {
            Toast.makeText(this, "Server not responding...", Toast.LENGTH_SHORT).show();
        }
        Log.e("TAG", "onCreate: title: "+myinsti_notif_result.getTitle());
    }

    @Override
    public void onMyinstiNotifFailure(String msg) {
        // The message is the presenter's text, "Something wrong" for a bad or unsuccessful
        // response and "Connection Fail" when the request itself failed.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
