/*
 * Wraps four Retrofit endpoints that all return Pq_Questions_Response and reports each result to a
 * PqQuestionInterface listener. Each method builds the ApiInterface from ApiClient, sends
 * ApiClient.apiKey with its filters and a page number, and enqueues the call so it runs
 * asynchronously. A non-null body hands its list to onPqQuestionSuccess, while a missing body or a
 * transport error goes to onPqQuestionFailure with the same fixed message. The two past-question
 * methods also require isStatus() to be true, whereas getQnAns and getSCERT pass the list on
 * whatever the status.
 */
package com.alsavia.learningexcellence.Home.LearningMode;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Pq_Questions_Response;
import com.alsavia.learningexcellence.Model.Pq_Questions_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearningModePresenter {
    /**
     * Callback contract for the activity; each request ends in exactly one call to one of these
     * two methods.
     */
    public interface PqQuestionInterface{
        /**
         * The list may be null or empty; the whole response is passed alongside it.
         */
        void onPqQuestionSuccess(List<Pq_Questions_Result> pq_questions_results, Pq_Questions_Response pq_questions_response);
        void onPqQuestionFailure(String message);
    }

    /**
     * LearningMode passes user_id and course_id from its stored preferences, each 0 when unset.
     */
    public void getPqQuestions(final PqQuestionInterface listener, String pq_exam_id, String pq_year_id, String pq_dist_id, int pageNumber, int user_id, int course_id){
        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Questions_Response> call = retrofitInterface.getPqQuestions(ApiClient.apiKey, pq_exam_id, pq_year_id, pq_dist_id, pageNumber, user_id, course_id);

        call.enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                // Retrofit gives a null body for a non-2xx response, so that case is reported as a
                // failure too.
                Pq_Questions_Response pq_questions_response = response.body();
                if (pq_questions_response != null){

                    // A false status is reported as a failure, so the activity shows a toast or
                    // ConnectionFail rather than treating it as the end of the data.
                    if (pq_questions_response.isStatus()){
                        listener.onPqQuestionSuccess(pq_questions_response.getPq_questions_results(), pq_questions_response);
                    }
                    else {
                        listener.onPqQuestionFailure("Something wrong");
                    }

                }
                else {
                    listener.onPqQuestionFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                // Network and conversion errors land here; the Throwable is dropped and only the
                // fixed message is passed on.
                listener.onPqQuestionFailure("Something wrong");
            }
        });
    }

    /**
     * Same flow as getPqQuestions, but filtered by subject and sent without course_id.
     */
    public void getPqSubQuestions(final LearningModePresenter.PqQuestionInterface listener, String pq_exam_id, String pq_year_id, String pq_dist_id, String subject, int pageNumber, int user_id){
        ApiInterface retrofitInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Questions_Response> call = retrofitInterface.getPqSubQuestions(ApiClient.apiKey, pq_exam_id, pq_year_id, pq_dist_id, subject, pageNumber, user_id);

        call.enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                Pq_Questions_Response pq_questions_response = response.body();
                if (pq_questions_response != null){

                    if (pq_questions_response.isStatus()){
                        listener.onPqQuestionSuccess(pq_questions_response.getPq_questions_results(), pq_questions_response);
                    }
                    else {
                        listener.onPqQuestionFailure("Something wrong");
                    }

                }
                else {
                    listener.onPqQuestionFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                listener.onPqQuestionFailure("Something wrong");
            }
        });
    }

    /**
     * Unlike the past-question methods, any non-null body counts as success without checking
     * isStatus().
     */
    public void getQnAns(final LearningModePresenter.PqQuestionInterface pqQuestionInterface, int sub_id, int level, int pageNumber){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Questions_Response> call = apiInterface.getQnAns(ApiClient.apiKey, sub_id, level, pageNumber);

        call.enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                Pq_Questions_Response pq_questions_response = response.body();
                if (pq_questions_response != null){
                    pqQuestionInterface.onPqQuestionSuccess(pq_questions_response.getPq_questions_results(), pq_questions_response);
                }
                else {
                    pqQuestionInterface.onPqQuestionFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                pqQuestionInterface.onPqQuestionFailure("Something wrong");
            }
        });
    }

    /**
     * LearningMode passes its cls extra as chp_id, and status is forwarded to the request
     * unchanged.
     */
    public void getSCERT(PqQuestionInterface pqQuestionInterface, int sub_id, int chp_id, int pageNumber, int status){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Pq_Questions_Response> call = apiInterface.getSCERTQns(ApiClient.apiKey, sub_id, chp_id, pageNumber, status);

        call.enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                Pq_Questions_Response pq_questions_response = response.body();
                if (pq_questions_response != null){
                    // A body whose list is null makes LearningMode finish, or open PageNotFound
                    // when nothing has loaded yet.
                    pqQuestionInterface.onPqQuestionSuccess(pq_questions_response.getPq_questions_results(), pq_questions_response);
                }
                else {
                    pqQuestionInterface.onPqQuestionFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                pqQuestionInterface.onPqQuestionFailure("Something wrong");
            }
        });
    }
}
