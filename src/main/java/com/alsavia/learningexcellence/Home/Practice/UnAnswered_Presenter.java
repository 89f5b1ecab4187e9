/*
 * Fetches the skipped questions of one exam through the shared Retrofit client and reports the
 * outcome to a listener the caller supplies. getSkipped builds the ApiInterface, sends the request
 * with the shared API key and queues it. The callback then calls success when a body arrived with
 * a true status, and failure in every other case.
 */
package com.alsavia.learningexcellence.Home.Practice;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.UnAnswered_Response;
import com.alsavia.learningexcellence.Model.UnAnswered_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnAnswered_Presenter
{
    /**
     * Implemented by the screen that shows the results. Each request ends in exactly one of these
     * two calls.
     */
    public interface PracticeUnansweredInterface{
        void onPracticeSkippedSuccess(List<UnAnswered_Result> unAnswered_results, UnAnswered_Response response);
        void onPracticeSkippedFailure(String message);
    }
    /**
     * Requests the skipped questions of one exam. The result and examId strings are passed to the
     * server as given, even when null.
     */
    public void getSkipped(PracticeUnansweredInterface PUI, int userId, String result, String examId){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<UnAnswered_Response> call = apiInterface.getSkipped(ApiClient.apiKey, userId, result, examId);
        // enqueue returns at once. The callback runs later on the main looper, because ApiClient
        // sets that as its callback executor.
        call.enqueue(new Callback<UnAnswered_Response>() {
            @Override
            public void onResponse(Call<UnAnswered_Response> call, Response<UnAnswered_Response> response) {
                UnAnswered_Response unAnswered_response = response.body();
                // Retrofit gives a null body for non-2xx replies. That case and a false status
                // both report "Something wrong", while exceptions reach onFailure.
                if (unAnswered_response != null && unAnswered_response.isStatus()) {
                    // The list may still be null here, so the listener has to check it.
                    PUI.onPracticeSkippedSuccess(unAnswered_response.getUnAnswered_results(), unAnswered_response);
                } else {
                    PUI.onPracticeSkippedFailure("Something wrong");
                }
            }
            @Override
            public void onFailure(Call<UnAnswered_Response> call, Throwable t) {
                PUI.onPracticeSkippedFailure("Connection Fail");
            }
        });
    }

}
