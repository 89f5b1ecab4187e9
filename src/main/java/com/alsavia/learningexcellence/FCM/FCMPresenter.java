/*
 * Sends a user's refreshed Firebase messaging token to the server through Retrofit without waiting
 * for the result. Both callbacks are empty, so a failed update is neither reported nor retried,
 * and the server keeps its old token until the next refresh.
 */
package com.alsavia.learningexcellence.FCM;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.FcmUpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCMPresenter {

    public void updateToken(int userid, String token){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<FcmUpdateResponse> call = apiInterface.updateFCMToken(ApiClient.apiKey, userid, token);
        call.enqueue(new Callback<FcmUpdateResponse>() {
            @Override
            public void onResponse(Call<FcmUpdateResponse> call, Response<FcmUpdateResponse> response) {

            }

            @Override
            public void onFailure(Call<FcmUpdateResponse> call, Throwable t) {

            }
        });
    }
}
