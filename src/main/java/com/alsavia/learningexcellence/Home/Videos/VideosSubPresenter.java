/*
 * Fetches a list of subjects through the shared Retrofit client and hands the result to a
 * VideosSubInterface. VideosSub_1 calls it with parent_id 0, and VideosSub_2 calls it with the
 * tapped subject's sub_id. Both pass sem 0 and the stored course_id. Success requires a non-null
 * body with a true status. Every other outcome, network errors included, is reported with the same
 * fixed failure message.
 */
package com.alsavia.learningexcellence.Home.Videos;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosSubPresenter {

    public interface VideosSubInterface{
        void onVideosSubSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse);
        void onVideosSubFailure(String message);
    }

    /**
     * The result list goes straight from the response to the listener, which is why both
     * sub-screens check it for null before using it.
     */
    public void getSubjects(final VideosSubInterface VSI, int parent_id, int type, int sem, int course_id){
        ApiInterface api= ApiClient.getClient().create(ApiInterface.class);

        Call<SubjectsResponse> call=api.getSubjects(ApiClient.apiKey, parent_id, type, sem, course_id);
        call.enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                SubjectsResponse subjectsResponse=response.body();
        // Retrofit returns a null body for non-2xx replies. That and a body with a false status
        // are reported as the generic failure.
            if (subjectsResponse != null && subjectsResponse.getStatus()) {
                VSI.onVideosSubSuccess(subjectsResponse.getSubjectsResults(), subjectsResponse);
            } else {
                VSI.onVideosSubFailure("Something wrong");
            }
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                t.getMessage();
                VSI.onVideosSubFailure("Something wrong");
            }
        });

    }

}
