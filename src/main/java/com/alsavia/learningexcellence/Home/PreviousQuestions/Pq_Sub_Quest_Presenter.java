/*
 * Builds one Retrofit request from the shared API key and the selection ids, runs it with enqueue,
 * and turns every outcome into exactly one listener callback. Success needs a parsed body whose
 * status flag is true. A missing body, a false status and a transport failure all report the same
 * "Something wrong" message, so callers cannot tell them apart.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Pq_Questions_Response;
import com.alsavia.learningexcellence.Model.Pq_Questions_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the questions for one exam, year, district and subject selection, one page at a time for
 * one user, and reports back through PqSubQuestionInterface.
 */
public class Pq_Sub_Quest_Presenter
{
    public interface PqSubQuestionInterface
    {
        public void onPqQuestionSuccess(List<Pq_Questions_Result> pq_questions_results, Pq_Questions_Response pq_questions_response);
        public void onPqQuestionFailure(String message);
    }

    /**
     * Returns at once. The listener is called later, on Android's main thread, by Retrofit's
     * default callback executor.
     */
    public void getPqSubQuestions(final PqSubQuestionInterface PQI, String pqexam_id, String pqyear_id, String pqdist_id, String sub_id, int page, int user_id)
    {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Questions_Response> call = apiInterface.getPqSubQuestions(ApiClient.apiKey, pqexam_id, pqyear_id, pqdist_id, sub_id, page, user_id);
        call.enqueue(new Callback<Pq_Questions_Response>()
        {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response)
            {
                // body() is null for non-2xx HTTP responses and for empty bodies, so both reach
                // the failure branch below.
                Pq_Questions_Response pq_questions_response = response.body();
                Pq_Questions_Result pq_questions_result = new Pq_Questions_Result();

                if (pq_questions_response != null)
                {
                    if (pq_questions_response.isStatus())
                    {
                        // The result list is passed on as returned and may be null, so listeners
                        // must check it.
                        PQI.onPqQuestionSuccess(pq_questions_response.getPq_questions_results(), pq_questions_response);
                    }
                    else
                    {
                        PQI.onPqQuestionFailure("Something wrong");
                    }
                }
                else
                {
                    PQI.onPqQuestionFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t)
            {
                // Reached on network errors or when the response cannot be converted.
                PQI.onPqQuestionFailure("Something wrong");
            }
        });
    }
}
