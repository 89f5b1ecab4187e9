/*
 * Fetches an exam list for a user and course through the Retrofit ApiInterface, sending
 * ApiClient.apiKey, and reports the outcome asynchronously to a TExamListInteface. Each request
 * ends in exactly one listener call. The listener gets success, with the result list and the full
 * response, when the body's status is true; otherwise it gets failure with a fixed message.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.TExamListResponse;
import com.alsavia.learningexcellence.Model.TExamListResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TExamList_Presenter {

    public void getTExamList(final TExamListInteface listener, int user_id, int course_id) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TExamListResponse> call = apiInterface.getTExamList(ApiClient.apiKey, user_id, course_id);

        call.enqueue(new Callback<TExamListResponse>() {
            @Override
            public void onResponse(Call<TExamListResponse> call, Response<TExamListResponse> response) {

                TExamListResponse examListResponse = response.body();


                // A null body, such as from an HTTP error status, is reported as a failure too.
                if (examListResponse != null) {
                    // A false status and a transport error give the same message, so the listener
                    // cannot tell them apart.
                    if (examListResponse.isStatus()) {
                        listener.onTEListSuccess(examListResponse.gettExamListResults(),examListResponse);
                    } else {
                        listener.onTEListFailure("Something wrong");
                    }
                } else {
                    listener.onTEListFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<TExamListResponse> call, Throwable t) {
                t.getMessage();
                listener.onTEListFailure("Something wrong");
            }
        });
    }

    /**
     * Implemented by the caller; the full response is passed alongside the list so its other
     * fields stay available.
     */
    public interface TExamListInteface {

        void onTEListSuccess(List<TExamListResult> tExamListResults, TExamListResponse response);

        void onTEListFailure(String message);

    }
}
