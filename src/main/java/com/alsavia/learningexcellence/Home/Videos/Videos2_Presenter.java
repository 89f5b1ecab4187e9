/*
 * Fetches the detail payload for one video through the shared Retrofit client and reports the
 * outcome to a caller-supplied VideosDetailsInterface. videosDetails builds the ApiInterface,
 * sends the request asynchronously with the client's api key, the id and the type, and returns at
 * once. Exactly one of the two interface methods is called later for each request. A missing body,
 * a false status and a transport error all surface as the same fixed failure message, so a caller
 * cannot tell them apart.
 */
package com.alsavia.learningexcellence.Home.Videos;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Videos2_Result;
import com.alsavia.learningexcellence.Model.Videos_2_Response;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Videos2_Presenter {

    public interface VideosDetailsInterface{
        void onVideosDetailsSuccess(List<Videos2_Result> videos2_results, Videos_2_Response videos_2_response);
        void onVideosDetailsFailure(String message);
    }

    /**
     * The anonymous callback keeps a reference to VDI until the reply or error arrives, so the
     * listener passed here must still be able to handle a callback at that point.
     */
    public void videosDetails(final VideosDetailsInterface VDI, int id, int type){

        ApiInterface api= ApiClient.getClient().create(ApiInterface.class);

        Call<Videos_2_Response> call=api.videosDetails(ApiClient.apiKey, id, type);
        call.enqueue(new Callback<Videos_2_Response>() {
            @Override
            public void onResponse(Call<Videos_2_Response> call, Response<Videos_2_Response> response) {
                Videos_2_Response videos_2_response=response.body();
                // onResponse runs for any HTTP reply. A null body (non-2xx reply) or a false status
                // flag is a failure.
                if (videos_2_response != null && videos_2_response.getStatus()){
                    VDI.onVideosDetailsSuccess(videos_2_response.getVideos2_result(), videos_2_response);
                }else {
                    VDI.onVideosDetailsFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Videos_2_Response> call, Throwable t) {
                t.getMessage();
                VDI.onVideosDetailsFailure("Something wrong");
            }
        });

    }


}
