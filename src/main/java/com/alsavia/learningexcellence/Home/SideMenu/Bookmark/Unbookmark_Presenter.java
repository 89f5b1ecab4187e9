/*
 * Sends an unbookmark request for a user, type and content id through Retrofit and reports the
 * result to the UnbookmarkInterfce it is given. The call is queued, so the method returns at once
 * and the listener is called later. A body whose status is true goes to onUnbookmarkSuccess with
 * the returned bookmark list. A false status or a network error goes to onUnbookmarkFailure with a
 * fixed message.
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

public class Unbookmark_Presenter {
    public void unBookmark(UnbookmarkInterfce UBI,int user_id,int type,int con_id) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Bm_List_Response> call = apiInterface.unBookmark(ApiClient.apiKey, user_id, type,con_id);

        call.enqueue(new Callback<Bm_List_Response>()
        {
            @Override
            public void onResponse(Call<Bm_List_Response> call, Response<Bm_List_Response> response) {
                Bm_List_Response bm_list_response = response.body();

                if(bm_list_response != null) {

                    if(bm_list_response.isStatus())
                        UBI.onUnbookmarkSuccess(bm_list_response.getBm_list_results(),bm_list_response);

                    else
                        UBI.onUnbookmarkFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Bm_List_Response> call, Throwable t) {
                UBI.onUnbookmarkFailure("Something wrong");
            }
        });

    }
    /**
     * Callback contract for unBookmark; on success it receives both the result list and the whole
     * response.
     */
    public interface UnbookmarkInterfce {
        void onUnbookmarkSuccess(List<Bm_List_Result> bm_list_results, Bm_List_Response bm_list_response);
        void onUnbookmarkFailure(String errorMsg);
    }
}
