/*
 * Wraps the related-answers network request and reduces every outcome to one of two callbacks on
 * RelatedAnswersInterface. getRelated builds a Retrofit call with the shared API key and the
 * answer text, then enqueues it. Success is reported only when the body exists and its status flag
 * is true. An empty body, a false status or a transport failure all reach onRelatedFailure with
 * the same message.
 */
package com.alsavia.learningexcellence.Home.RelatedAnswers;

import android.util.Log;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Related_Response;
import com.alsavia.learningexcellence.Model.Related_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Related_Presenter {

    public void getRelated(RelatedAnswersInterface RAI, String answer) {
        Call<Related_Response> relatedResponseCall = ApiClient
                .getClient()
                .create(ApiInterface.class)
                .getRelated(ApiClient.apiKey, answer);

        relatedResponseCall.enqueue(new Callback<Related_Response>() {
            @Override
            public void onResponse(Call<Related_Response> call, Response<Related_Response> response) {
                // body() is null for an unsuccessful HTTP code or an empty body, which is why it
                // is checked before status.
                Related_Response responseBody = response.body();

                if (responseBody != null) {
                    if (responseBody.isStatus()) {
                        // The list itself may still be null here; the receiving screen handles
                        // that case.
                        RAI.onRelatedSuccess(responseBody.getRelated_results(), responseBody);
                    } else {
                        RAI.onRelatedFailure("Something wrong");
                    }
                } else {
                    RAI.onRelatedFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Related_Response> call, Throwable t) {
                // Only the transport failure is logged; the message passed on is fixed.
                Log.e("TAG", "onFailure: " + t.getMessage());
                RAI.onRelatedFailure("Something wrong");
            }
        });
    }

    /**
     * Implemented by the screen that shows the results; exactly one of these methods is called per
     * request.
     */
    public interface RelatedAnswersInterface {
        void onRelatedSuccess(List<Related_Result> related_result, Related_Response response);

        void onRelatedFailure(String message);
    }
}
