/*
 * Requests the wrongly answered questions of one exam and hands the outcome to the caller's
 * listener. getWrong creates the ApiInterface from the shared client, adds the shared API key and
 * queues the call. The reply is split into success, which needs a body with a true status, and
 * failure for everything else.
 */
package com.alsavia.learningexcellence.Home.Practice;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.WrongAns_Response;
import com.alsavia.learningexcellence.Model.WrongAns_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrongAns_Presenter
{
    /**
     * WrongAnswers implements this. Every request produces exactly one of the two calls.
     */
    public interface PracticeWrongInterface{
        void onPracticeWrongSuccess(List<WrongAns_Result> wrongAns_results, WrongAns_Response response);
        void onPracticeWrongFailure(String message);
    }
    /**
     * Requests the wrongly answered questions of one exam. The result and examId strings are
     * passed to the server as given, even when null.
     */
    public void getWrong(PracticeWrongInterface PWI, int userId, String result, String examId){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<WrongAns_Response> call = apiInterface.getWrong(ApiClient.apiKey, userId, result, examId);
        // The call runs in the background, and its callback is posted to the main looper by
        // ApiClient's executor.
        call.enqueue(new Callback<WrongAns_Response>() {
            @Override
            public void onResponse(Call<WrongAns_Response> call, Response<WrongAns_Response> response) {
                WrongAns_Response wrongAns_response = response.body();
                // A non-2xx reply leaves the body null. It shares the "Something wrong" branch
                // with a false status.
                if (wrongAns_response != null && wrongAns_response.isStatus()) {
                    // This list can be null. WrongAnswers handles that by opening PageNotFound.
                    PWI.onPracticeWrongSuccess(wrongAns_response.getWrongAns_results(), wrongAns_response);
                } else {
                    PWI.onPracticeWrongFailure("Something wrong");
                }
            }
            @Override
            public void onFailure(Call<WrongAns_Response> call, Throwable t) {
                PWI.onPracticeWrongFailure("Connection Fail");
            }
        });
    }

}
