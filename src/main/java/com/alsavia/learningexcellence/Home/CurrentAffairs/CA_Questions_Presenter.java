/*
 * Requests current-affairs data for a from/to range and reports back through CAQInterface, which
 * the calling activity implements. A new ApiInterface is built from ApiClient for each call.
 * enqueue runs the request in the background, so getCAQuestion returns before either callback
 * fires.
 */
package com.alsavia.learningexcellence.Home.CurrentAffairs;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Current_Afairs_Questions;
import com.alsavia.learningexcellence.Model.Current_Affairs_Response;
import com.alsavia.learningexcellence.Model.Current_Affairs_Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CA_Questions_Presenter {

    public void getCAQuestion(CAQInterface CAQI, String from, String to) {
        Call<Current_Affairs_Response> call;
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        call = apiInterface.getCurrentAffairs(ApiClient.apiKey, from, to);
        call.enqueue(new Callback<Current_Affairs_Response>() {
            @Override
            public void onResponse(Call<Current_Affairs_Response> call, Response<Current_Affairs_Response> response) {
                Current_Affairs_Response current_affairs_response = response.body();
                // This list is created empty and nothing adds to it, so the second argument of
                // onCASuccess is always an empty list. Question data reaches the caller only
                // inside the results and the response.
                List<Current_Afairs_Questions> current_afairs_questions = new ArrayList<>();

                // Only a true status flag leads to onCASuccess. A null body (non-2xx reply), a
                // false flag and a network failure all end in onCAFailure with the same message.
                if (current_affairs_response != null && current_affairs_response.isStatus()) {
                    CAQI.onCASuccess(current_affairs_response.getCurrent_affairs_results(), current_afairs_questions, current_affairs_response);
                } else {
                    CAQI.onCAFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Current_Affairs_Response> call, Throwable t) {
                CAQI.onCAFailure("Something wrong");
            }
        });
    }

    /**
     * Implemented by the calling activity; exactly one of the two methods is called per request.
     */
    public interface CAQInterface{
        void onCASuccess(List<Current_Affairs_Result> current_affairs_result, List<Current_Afairs_Questions> current_afairs_question, Current_Affairs_Response current_affairs_response);
        void onCAFailure(String msg);
    }
}
