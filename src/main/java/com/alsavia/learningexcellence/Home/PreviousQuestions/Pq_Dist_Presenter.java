/*
 * Fetches the districts for one previous-question exam, year and subject within a course, and
 * reports the outcome to a PqDistInterface that the caller supplies. getPqDistricts builds the API
 * through ApiClient, adds ApiClient.apiKey and enqueues the call. Retrofit then invokes exactly
 * one of onResponse or onFailure, and each path ends in exactly one interface callback. The
 * presenter keeps no fields, so one instance can serve any number of requests.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Pq_Districts_Response;
import com.alsavia.learningexcellence.Model.Pq_Districts_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Pq_Dist_Presenter {

    /**
     * Each request produces exactly one of these calls. Every failure carries the same fixed text,
     * so the cause cannot be told from the message.
     */
    public interface PqDistInterface {
        public void onPqDistSuccess(List<Pq_Districts_Result> pq_districts_results, Pq_Districts_Response pq_districts_response);
        public void onPqDistFailure(String msg);
    }

    /**
     * The request runs asynchronously, so nothing is known yet when this returns. pqexam_id,
     * pqyear_id and sub_id are sent exactly as given, null included.
     */
    public void getPqDistricts(final PqDistInterface PDI, String pqexam_id, String pqyear_id, String sub_id, int course_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Districts_Response> call = apiInterface.getPqDistricts(ApiClient.apiKey, pqexam_id, pqyear_id, sub_id, course_id);
        call.enqueue(new Callback<Pq_Districts_Response>() {
            @Override
            public void onResponse(Call<Pq_Districts_Response> call, Response<Pq_Districts_Response> response) {
                Pq_Districts_Response pq_districts_response = response.body();
                // Retrofit leaves body() null for non-2xx replies, so an HTTP error takes the same
                // failure path as a reply whose status flag is false.
                if (pq_districts_response != null) {
                    if (pq_districts_response.isStatus())
                        PDI.onPqDistSuccess(pq_districts_response.getPq_districts_results(), pq_districts_response);
                    else
                        PDI.onPqDistFailure("Something wrong");
                } else
                    PDI.onPqDistFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<Pq_Districts_Response> call, Throwable t) {
                PDI.onPqDistFailure("Something wrong");
            }
        });
    }
}
