/*
 * Fetches the question list for one current-affairs item from the server and reports the outcome
 * through a callback interface. getCAQuest builds a Retrofit service from ApiClient, sends the
 * request with the shared API key and the item id, and enqueues it so the reply arrives
 * asynchronously. Each request ends in exactly one call on the listener: success with the parsed
 * results, or failure with a fixed message.
 */
package com.alsavia.learningexcellence.Home.DailyEvents;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.CA_Quest_Response;
import com.alsavia.learningexcellence.Model.CA_Quest_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DE_Quest_Presenter {

    public void getCAQuest(final DEQuestInterface DQI, int ca_quest_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CA_Quest_Response> call = apiInterface.getCAQuest(ApiClient.apiKey, ca_quest_id);
        call.enqueue(new Callback<CA_Quest_Response>() {
            @Override
            public void onResponse(Call<CA_Quest_Response> call, Response<CA_Quest_Response> response) {
                CA_Quest_Response ca_quest_response = response.body();
                // A reply counts as success only when a body was parsed and its status flag is
                // true; an HTTP error, which leaves body() null, and a false status both take the
                // failure path with the same text as a network failure.
                if (ca_quest_response != null && ca_quest_response.isStatus()) {
                    DQI.onCAQuestResultSuccess(ca_quest_response.getCa_quest_results(),ca_quest_response);
                } else {
                    DQI.onCAQuestResultFailure("Something wrong");
                }

            }
            @Override
            public void onFailure(Call<CA_Quest_Response> call, Throwable t) {
                DQI.onCAQuestResultFailure("Something wrong");
            }
        });
    }

    /**
     * Implemented by the requesting screen, which the pending call holds until one of these
     * methods is called.
     */
    public interface DEQuestInterface {

        void onCAQuestResultSuccess(List<CA_Quest_Result> ca_quest_results,CA_Quest_Response response);

        void onCAQuestResultFailure(String message);
    }
}
