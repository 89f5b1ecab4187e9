/*
 * Fetches one page of question-and-answer results through the shared Retrofit client and reports
 * the outcome to a QnAInterface callback. A response that carries a status flag set to true is
 * passed on with its result list. A missing body, a false status or a network error each produce
 * onQnAFailure with the same message, so callers can't tell these cases apart.
 */
package com.alsavia.learningexcellence.Home.QuestionAnswer;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.QnAResponse;
import com.alsavia.learningexcellence.Model.QnAResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionAnswer_4_Presenter {

    public void getQnA(QnAInterface qnAInterface, int subId, int course_id, int page, int user_id) {
        // The request is built anew on each call, passing the API key, subject, course, page and
        // user in that order.
        Call<QnAResponse> qnAResponseCall = ApiClient.getClient().create(ApiInterface.class).getQnA(ApiClient.apiKey, subId, course_id, page, user_id);

        qnAResponseCall.enqueue(new Callback<QnAResponse>() {
            @Override
            public void onResponse(Call<QnAResponse> call, Response<QnAResponse> response) {
                QnAResponse qnAResponse = response.body();
                // Retrofit leaves body() null for non-2xx responses, so HTTP errors also end in
                // the failure branch.
                if (qnAResponse != null && qnAResponse.getStatus()) {
                    qnAInterface.onQnASuccess(qnAResponse.getQnAResults(), qnAResponse);

                } else {
                    qnAInterface.onQnAFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<QnAResponse> call, Throwable t) {
                // Transport errors, such as no connection or a timeout, get the same generic
                // message as a bad response.
                qnAInterface.onQnAFailure("Something wrong");
            }
        });
    }

    public interface QnAInterface {

        void onQnASuccess(List<QnAResult> qnAResults, QnAResponse qnAResponse);

        void onQnAFailure(String message);

    }
}
