/*
 * Loads one page of video items for a subject through the shared Retrofit client and reports the
 * outcome to a VideosInterface. getVideos sends sub_id, type, page and user_id, along with the
 * client's api key, asynchronously and returns at once. A reply with a present body and a true
 * status passes the item list and the whole response to onVideosSuccess. Every other outcome,
 * transport errors included, reaches onVideosFailure with one fixed message.
 */
package com.alsavia.learningexcellence.Home.Videos;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.VideosResponse;
import com.alsavia.learningexcellence.Model.VideosResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosPresenter {

    public interface VideosInterface{
        void onVideosSuccess(List<VideosResult> videosResults, VideosResponse videosResponse);
        void onVideosFailure(String message);
    }

    /**
     * page is passed through unchanged, so any paging rule belongs to the caller. A successful
     * response is forwarded without checking its list, so onVideosSuccess may receive a null list.
     */
    public void getVideos(final VideosInterface VI, int sub_id, int type, int page, int user_id){
        ApiInterface api= ApiClient.getClient().create(ApiInterface.class);

        Call<VideosResponse> call=api.getVideos(ApiClient.apiKey, sub_id, type, page, user_id);
        call.enqueue(new Callback<VideosResponse>() {
            @Override
            public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                VideosResponse videosResponse=response.body();
                // Any HTTP reply reaches onResponse. A null body (non-2xx reply) or a false status
                // flag in the body is a failure.
                if (videosResponse != null && videosResponse.getStatus()){
                    VI.onVideosSuccess(videosResponse.getVideosResults(), videosResponse);
                }else {
                    VI.onVideosFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<VideosResponse> call, Throwable t) {
                t.getMessage();
                VI.onVideosFailure("Something wrong");
            }
        });

    }

}
