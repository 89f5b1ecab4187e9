/*
 * Sends one current-affairs request for a from/to range and reports the outcome to a
 * CurrentAffairsInterface, which CurrentAffairs implements. The bounds are passed to ApiInterface
 * unchanged together with ApiClient.apiKey, so null bounds go through as null. enqueue runs the
 * call in the background, and getCurrentAffairs returns at once.
 */
package com.alsavia.learningexcellence.Home.CurrentAffairs;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Current_Affairs_Response;
import com.alsavia.learningexcellence.Model.Current_Affairs_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Current_Affairs_Presenter {

    public void getCurrentAffairs(CurrentAffairsInterface CAI, String from, String to) {
        Call<Current_Affairs_Response> call;
        // A fresh ApiInterface proxy is built for each request.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getCurrentAffairs(ApiClient.apiKey, from, to);
        call.enqueue(new Callback<Current_Affairs_Response>() {
            @Override
            public void onResponse(Call<Current_Affairs_Response> call, Response<Current_Affairs_Response> response) {
                Current_Affairs_Response current_affairs_response = response.body();
                // Only a true status flag reaches onCASuccess. A null body (non-2xx reply), a false
                // flag and a network failure all call onCAFailure with the same message. Retrofit
                // delivers these callbacks on Android's main thread.
                if (current_affairs_response != null && current_affairs_response.isStatus()) {
                    // The result list may itself be null even when the status is true; the caller
                    // checks for that.
                    CAI.onCASuccess(current_affairs_response.getCurrent_affairs_results(),current_affairs_response);
                } else {
                    CAI.onCAFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Current_Affairs_Response> call, Throwable t) {
                CAI.onCAFailure("Something wrong");
            }
        });
    }

    /**
     * One of these two methods runs once per request, never both.
     */
    public interface CurrentAffairsInterface{
        void onCASuccess(List<Current_Affairs_Result> current_affairs_results, Current_Affairs_Response current_affairs_response);
        void onCAFailure(String msg);
    }
}
