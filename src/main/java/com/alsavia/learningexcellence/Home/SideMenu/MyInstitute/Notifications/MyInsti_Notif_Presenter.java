/*
 * Fetches the institute's notifications through Retrofit and reports the outcome to a
 * caller-supplied listener. getMyinstiNotifications builds the API service from ApiClient and
 * queues the call asynchronously with the shared API key and the institute id. A body whose status
 * is true hands its result list to onMyinstiNotifSuccess; every other outcome sends a short
 * message to onMyinstiNotifFailure.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Notifications;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Myinsti_Notif_Response;
import com.alsavia.learningexcellence.Model.Myinsti_Notif_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInsti_Notif_Presenter {
    public void getMyinstiNotifications(MyinstiNotifInterface listener, int institute_id) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Myinsti_Notif_Response> listCall = apiInterface.getMyinstiNotifications(ApiClient.apiKey, institute_id);
        listCall.enqueue(new Callback<Myinsti_Notif_Response>() {
            @Override
            public void onResponse(Call<Myinsti_Notif_Response> call, Response<Myinsti_Notif_Response> response) {
                Myinsti_Notif_Response myinsti_notif_response = response.body();
                // Retrofit leaves the body null on an HTTP error response, so both an error
                // response and a false status take the failure path.
                if (myinsti_notif_response != null && myinsti_notif_response.isStatus()) {
                    listener.onMyinstiNotifSuccess(myinsti_notif_response.getMyinsti_notif_results());
                } else {
                    listener.onMyinstiNotifFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Myinsti_Notif_Response> call, Throwable t) {
                // Reached when the request could not complete at all, such as with no network, as
                // opposed to a server answer that failed.
                listener.onMyinstiNotifFailure("Connection Fail");
            }
        });

    }

    public interface MyinstiNotifInterface {
        void onMyinstiNotifSuccess(List<Myinsti_Notif_Result> response);

        void onMyinstiNotifFailure(String msg);
    }
}
