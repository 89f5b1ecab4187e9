/*
 * Loads the home screen data in one request and passes it to the HomeInterface given to getHome.
 * The response is split into current affairs, banners, news and user, and the whole response is
 * passed along too. A false status, a null body and a transport failure all end in onHomeFailure
 * with the same message. Nothing is kept between calls.
 */
package com.alsavia.learningexcellence.Home;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.HomeBanner;
import com.alsavia.learningexcellence.Model.HomeCurrentAffairResult;
import com.alsavia.learningexcellence.Model.HomeNews;
import com.alsavia.learningexcellence.Model.HomeResponse;
import com.alsavia.learningexcellence.Model.HomeUser;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter {
    public interface HomeInterface {
        public void onHomeSuccess(List<HomeCurrentAffairResult> currentAffairResults, List<HomeBanner> homeBanners, List<HomeNews> homeNews, HomeUser homeUser, HomeResponse homeResponse);
        public void onHomeFailure(String msg);
    }
    /**
     * user_id and institute_id are sent as given along with the API key; enqueue returns at once
     * and the result arrives later through the callback.
     */
    public void getHome(final HomeInterface HI, int user_id, int institute_id) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<HomeResponse> request = apiInterface.getHome(ApiClient.apiKey,
                user_id,
                institute_id);

        request.enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {

                HomeResponse homeResponse = response.body();

                // Retrofit gives a null body for non-2xx responses or a missing payload, and that
                // takes the failure path below.
                if (homeResponse != null) {
                    if (homeResponse.getStatus()){
                        // Each part is passed on as received, without null checks.
                        HI.onHomeSuccess(homeResponse.getHomeCurrentAffairResults(), homeResponse.getHomeBanners(), homeResponse.getHomeNews(), homeResponse.getHomeUsers(), homeResponse);
                    }else {
                        HI.onHomeFailure("Something wrong");
                    }


                } else {
                    HI.onHomeFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                // The Throwable is dropped, so the receiver cannot tell a network error from a
                // rejected response.
                HI.onHomeFailure("Something wrong");
            }
        });

    }
}
