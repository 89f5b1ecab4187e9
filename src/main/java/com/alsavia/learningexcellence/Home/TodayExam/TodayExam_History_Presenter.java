/*
 * Asks the server for one exam's result history for a user and reports back through
 * TEHistoryInterface. Both overloads build an ApiInterface from ApiClient, send the api key, exam
 * id and user id, and enqueue the call asynchronously, so the listener runs later, after
 * todaysHistory has returned. Success needs a body with a true status. The listener then gets the
 * parent-wise list, the result and the whole response.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.PracticeResult_Parentwise;
import com.alsavia.learningexcellence.Model.TExamHistory_Response;
import com.alsavia.learningexcellence.Model.TExamHistory_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayExam_History_Presenter {

    /**
     * Overload for an integer exam id. A response with no body, a false status and any network
     * failure all report "Something wrong".
     */
    public void todaysHistory(final TEHistoryInterface listener, int user_id, int exam_id){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The exam id goes before the user id here, the reverse of this method's parameter order.
        // The String overload does the same.
        Call<TExamHistory_Response> responseCall = apiInterface.todaysHistory(ApiClient.apiKey,exam_id,user_id);
        responseCall.enqueue(new Callback<TExamHistory_Response>() {
            @Override
            public void onResponse(Call<TExamHistory_Response> call, Response<TExamHistory_Response> response) {

                TExamHistory_Response historyResponse = response.body();
                if(historyResponse != null){

                    if(historyResponse.isStatus()){

                        listener.onHistorySuccess(historyResponse.getPracticeResult_parentwises(), historyResponse.gettExamHistory_result(),historyResponse);
                    }else {
                        listener.onHistoryFailure("Something wrong");
                    }

                }else {
                    listener.onHistoryFailure("Something wrong");
                }

            }

            @Override
            public void onFailure(Call<TExamHistory_Response> call, Throwable t) {
                listener.onHistoryFailure("Something wrong");

            }
        });
    }


    /**
     * Overload for a String exam id, as read from an intent extra. A null body or a false status
     * reports "Something wrong", but a network failure passes the throwable's message, which may
     * be null.
     */
    public void todaysHistory(final TEHistoryInterface listener, int user_id, String exam_id){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<TExamHistory_Response> responseCall = apiInterface.todaysHistory(ApiClient.apiKey,exam_id,user_id);
        responseCall.enqueue(new Callback<TExamHistory_Response>() {
            @Override
            public void onResponse(Call<TExamHistory_Response> call, Response<TExamHistory_Response> response) {

                TExamHistory_Response historyResponse = response.body();
                if(historyResponse != null && historyResponse.isStatus()){

                    listener.onHistorySuccess(historyResponse.getPracticeResult_parentwises(), historyResponse.gettExamHistory_result(),historyResponse);
                }else {
                    listener.onHistoryFailure("Something wrong");
                }


            }

            @Override
            public void onFailure(Call<TExamHistory_Response> call, Throwable t) {
                listener.onHistoryFailure(t.getMessage());

            }
        });
    }

    /**
     * Implemented by TodaysExam_History. Exactly one of the two methods runs per request.
     */
    public interface TEHistoryInterface{
        void onHistorySuccess(List<PracticeResult_Parentwise> practiceResult_parentwises, TExamHistory_Result tExamResult, TExamHistory_Response tExamHistory_response);
        void onHistoryFailure(String message);
    }
}
