/*
 * Requests one user's bookmark list of a given type from the server and reports the outcome to a
 * caller-supplied listener. getBmList builds a Retrofit call and enqueues it, so it returns at
 * once, and exactly one of the two listener methods runs later.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Bookmark;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Bm_List_Response;
import com.alsavia.learningexcellence.Model.Bm_List_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Bm_List_Presenter {

    /**
     * The callbacks receive both the parsed result list and the whole response, so callers can
     * read its other fields.
     */
    public interface BmListInterface{
        void onBmListSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response);
        void onBmListFailure(String msg);
    }

    public void getBmList(BmListInterface bmListInterface, int user_id, int type){

        Call<Bm_List_Response> call = ApiClient.getClient().create(ApiInterface.class).getBmList(ApiClient.apiKey, user_id, type);
        call.enqueue(new Callback<Bm_List_Response>() {
            @Override
            public void onResponse(Call<Bm_List_Response> call, Response<Bm_List_Response> response) {
                Bm_List_Response bm_list_response = response.body();
                // A null body, a false status and a network failure all give the same message, so
                // a listener cannot tell them apart.
                if (bm_list_response != null){
                    if (bm_list_response.isStatus()){
                        bmListInterface.onBmListSuccess(bm_list_response.getBm_list_results(), bm_list_response);
                    }else {
                        bmListInterface.onBmListFailure("Something wrong");
                    }
                }else {
                    bmListInterface.onBmListFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Bm_List_Response> call, Throwable t) {
                bmListInterface.onBmListFailure("Something wrong");
            }
        });
    }
}
