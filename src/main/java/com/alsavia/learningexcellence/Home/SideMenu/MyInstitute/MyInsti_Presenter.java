/*
 * Loads everything the institute screen shows with one Retrofit call keyed by the institute id.
 * When the response has a body with a true status, the listener receives the current affairs,
 * banners, news, the institute info and the whole response in a single callback. A missing body or
 * a false status produces onInstituteFailure with "Something wrong". A transport error is logged
 * with its message.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute;

import android.util.Log;

import com.google.gson.Gson;
import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.MyInstiResponse;
import com.alsavia.learningexcellence.Model.MyInsti_Banner;
import com.alsavia.learningexcellence.Model.MyInsti_CurrentAffair;
import com.alsavia.learningexcellence.Model.MyInsti_Info;
import com.alsavia.learningexcellence.Model.MyInsti_News;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInsti_Presenter {

    public interface MyInstituteInterface {

        void onInstituteSuccess(List<MyInsti_CurrentAffair> currentAffairs, List<MyInsti_Banner> banners, List<MyInsti_News> myInsti_newsList, MyInsti_Info myInsti_infos,MyInstiResponse myInstiResponse);
        void onInstituteFailure(String status);
    }

    public void getInstitute(MyInstituteInterface listener, int myInstiId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.e("TAG", "getInstitute: id:"+myInstiId );
        apiInterface.getInstitute(ApiClient.apiKey, myInstiId).enqueue(new Callback<MyInstiResponse>() {
            @Override
            public void onResponse(Call<MyInstiResponse> call, Response<MyInstiResponse> response) {
                MyInstiResponse resultResponse = response.body();
                // The whole body is serialised back to JSON for the log, so a null body logs as
                // "null" before the status check runs.
                Log.e("TAG", "onResponse: response: "+new Gson().toJson(resultResponse));
                if (resultResponse != null && resultResponse.getStatus()) {
                    // The lists are passed on as the response returns them; any of them may be
                    // null, and the receiving screen checks for that.
                    listener.onInstituteSuccess(resultResponse.getMyInsti_currentAffairs(),
                            resultResponse.getMyInsti_banners(),
                            resultResponse.getMyInsti_newsList(),
                            resultResponse.getMyInsti_infos(),resultResponse);
                } else
                    listener.onInstituteFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<MyInstiResponse> call, Throwable t) {

                Log.e("TAG", "onFailure: "+t.getMessage());

            }
        });

    }

}
