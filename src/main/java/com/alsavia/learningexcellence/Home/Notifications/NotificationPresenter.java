/*
 * Fetches a user's notifications for an institute over Retrofit and reports the outcome through
 * NotificationInterface. The request is queued asynchronously. The success callback fires only
 * when a body arrives and its status flag is true; every other outcome reaches the failure
 * callback with a short message.
 */
package com.alsavia.learningexcellence.Home.Notifications;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.NotificationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPresenter {
    public interface NotificationInterface{
        void onNotificationSuccess(NotificationResponse response);
        void onNotificationFailure(String message);
    }
    /**
     * Each call builds a fresh ApiInterface from ApiClient and sends the shared API key with the
     * two ids.
     */
    public void getNotifications(NotificationInterface notificationInterface, int userId, int insId){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationResponse> call = apiInterface.getNotifications(ApiClient.apiKey, userId, insId);
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                NotificationResponse notificationResponse = response.body();
                // A missing body, as body() gives for an HTTP error status, and a false status
                // both become "Something wrong". Transport failures below become "Connection
                // Fail", so the two cases differ only by message.
                if (notificationResponse != null) {
                    if(notificationResponse.getStatus()){
                        notificationInterface.onNotificationSuccess(notificationResponse);
                    }else{
                        notificationInterface.onNotificationFailure("Something wrong");
                    }
                }else
                {
                    notificationInterface.onNotificationFailure("Something wrong");
                }
            }
            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                notificationInterface.onNotificationFailure("Connection Fail");
            }
        });
    }
}
