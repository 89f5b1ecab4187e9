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
 * Fetches previous questions filtered by exam, year, district and course, one page at a time for
 * one user, and reports through PqQuestionInterface.
 */
public class Pq_Questions_Presenter {

    public interface PqQuestionInterface {
        public void onPqQuestionSuccess(List<Pq_Questions_Result> pq_questions_results, Pq_Questions_Response pq_questions_response);
        public void onPqQuestionFailure(String msg);
    }

    /**
     * The exam, year and district ids are Strings, while page, user_id and course_id are ints. All
     * values are forwarded to the request unchanged.
     */
    public void getPqQuestions(final PqQuestionInterface PQI, String pqexam_id, String pqyear_id, String pqdist_id, int page, int user_id, int course_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Questions_Response> call = apiInterface.getPqQuestions(ApiClient.apiKey, pqexam_id, pqyear_id, pqdist_id, page, user_id, course_id);
        call.enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                Pq_Questions_Response pq_questions_response = response.body();
                Pq_Questions_Result pq_questions_result = new Pq_Questions_Result();
                // A null body and a status of false both end in onPqQuestionFailure with one fixed
                // message, so the caller cannot tell them apart.
                if (pq_questions_response != null) {
                    if (pq_questions_response.isStatus())
                        PQI.onPqQuestionSuccess(pq_questions_response.getPq_questions_results(), pq_questions_response);
                    else
                        PQI.onPqQuestionFailure("Something wrong");
                } else
                    PQI.onPqQuestionFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                // Network and conversion errors end here with the same message as a server-side
                // refusal.
                PQI.onPqQuestionFailure("Something wrong");
            }
        });
    }
}
