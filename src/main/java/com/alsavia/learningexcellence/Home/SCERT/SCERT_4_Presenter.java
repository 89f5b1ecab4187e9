/*
 * Sends one asynchronous page request per call and reports the outcome through SCERTInterface.
 * Success requires a non-null body whose status is true. An HTTP error, an empty body, a false
 * status or a network failure all end in onSCERTFailure with the same message.
 */
package com.alsavia.learningexcellence.Home.SCERT;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.SCERTResponse;
import com.alsavia.learningexcellence.Model.SCERTResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SCERT_4_Presenter {
    public interface SCERTInterface{
        void onSCERTSuccess(List<SCERTResult> scertResults, SCERTResponse scertResponse);
        void onSCERTFailure(String message);
    }

    public void getSCERT(SCERTInterface scertInterface, int sub_id, int clss, int page, int status, int user_id, int course_id){

        // Builds the Retrofit service from ApiClient's shared client on every call.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Sends the API key along with the subject, class, zero-based page index, status, user and
        // course.
        Call<SCERTResponse> call = apiInterface.getSCERT(ApiClient.apiKey, sub_id, clss, page, status, user_id, course_id );
        call.enqueue(new Callback<SCERTResponse>() {
            @Override
            public void onResponse(Call<SCERTResponse> call, Response<SCERTResponse> response) {

                // Retrofit gives a null body for non-2xx responses, which falls through to the
                // failure branch.
                SCERTResponse scertResponse = response.body();

                if (scertResponse != null && scertResponse.getStatus()) {
                    // The result list can still be null here; SCERT_4 treats that as either no
                    // content or the end of the pages.
                    scertInterface.onSCERTSuccess(scertResponse.getScertResults(), scertResponse);
                } else {
                    scertInterface.onSCERTFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<SCERTResponse> call, Throwable t) {
                scertInterface.onSCERTFailure("Something wrong");
            }
        });

    }
}
