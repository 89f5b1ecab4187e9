/*
 * Fetches the years available for an exam, an optional subject and a course, and reports through
 * PqYearInterface. Each enqueued call ends in exactly one of the two callbacks, which Retrofit
 * runs on Android's main thread.
 */
package com.alsavia.learningexcellence.Home.PreviousQuestions;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Pq_Year_Response;
import com.alsavia.learningexcellence.Model.Pq_Year_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Pq_Year_Presenter
{
    public interface PqYearInterface
    {
        public void onPqYearSuccess(List<Pq_Year_Result> pq_year_results, Pq_Year_Response pq_year_response);
        public void onPqYearFailure(String message);
    }

    /**
     * Asynchronous: the listener is called after this method has returned.
     */
    public void getPqYear(final PqYearInterface PYI, String pqexam_id, String sub_id, int courseId)
    {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Year_Response> call = apiInterface.getPqYear(ApiClient.apiKey, pqexam_id, sub_id, courseId);
        call.enqueue(new Callback<Pq_Year_Response>()
        {
            @Override
            public void onResponse(Call<Pq_Year_Response> call, Response<Pq_Year_Response> response)
            {
                Pq_Year_Response pq_year_response = response.body();

                // The null check runs first, and && short-circuits, so isStatus is never called on
                // a missing body. A null body and a false status both report failure.
                if (pq_year_response != null && pq_year_response.isStatus())
                {
                    PYI.onPqYearSuccess(pq_year_response.getPq_year_results(), pq_year_response);
                }
                else
                {
                    PYI.onPqYearFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Year_Response> call, Throwable t)
            {
                // Network and conversion errors give the same message as a false status.
                PYI.onPqYearFailure("Something wrong");
            }
        });
    }
}
