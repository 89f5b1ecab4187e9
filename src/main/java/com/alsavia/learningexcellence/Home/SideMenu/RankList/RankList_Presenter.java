/*
 * Requests one exam's rank list for a user through Retrofit and hands the parsed reply to a
 * RankListInteface listener. The request is asynchronous and ends in exactly one listener call:
 * success for a body whose status is true, failure with a fixed message otherwise.
 */
package com.alsavia.learningexcellence.Home.SideMenu.RankList;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.RankListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankList_Presenter {

    /**
     * The two callbacks the caller implements. Failure always carries the same text, so it does
     * not say what went wrong.
     */
    public interface RankListInteface{
        void onListSuccess(RankListResponse listResponse);
        void onListFailure(String message);
    }

    public void getRankList(final RankListInteface listInterface,int user_id,int exam_id){
        // A fresh service proxy is built from the shared client per request, and ApiClient.apiKey
        // is passed as the first argument.
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        Call<RankListResponse> call=apiInterface.getRankList(ApiClient.apiKey,user_id,exam_id);
        // On Android, Retrofit runs these callbacks on the main thread, so listeners may update
        // views directly.
        call.enqueue(new Callback<RankListResponse>() {
            @Override
            public void onResponse(Call<RankListResponse> call, Response<RankListResponse> response) {
                RankListResponse rankListResponse=response.body();
                // A null body, such as an HTTP error, is a failure.
                if (rankListResponse!=null){
                    // Otherwise only the body's status flag decides between success and failure.
                    if (rankListResponse.getStatus()){
                        listInterface.onListSuccess(rankListResponse);
                    }else
                        listInterface.onListFailure("Something wrong");
                }else
                    listInterface.onListFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<RankListResponse> call, Throwable t) {
                // Reached when the request could not be made or its body could not be read.
                listInterface.onListFailure("Something wrong");
            }
        });
    }
}
