/*
 * Fetches one page of a user's exam history of one type through Retrofit and reports the result to
 * an ExamHistoryInterface listener. The request is queued and the method returns at once. A body
 * whose status is true goes to onHistorySuccess with its list and the whole response. A false
 * status, a null body or a network error all go to onHistoryFailure with the same message.
 */
package com.alsavia.learningexcellence.Home.SideMenu.ExamHistory;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamHistory_Presenter {

    public void  getHistory
            (ExamHistoryInterface listener,int user_id,int exam_type,int page) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ExamHistoryResponse> call = apiInterface.getHistory(ApiClient.apiKey, user_id,exam_type,page);

        call.enqueue(new Callback<ExamHistoryResponse>()
        {
            @Override
            public void onResponse(Call<ExamHistoryResponse> call, Response<ExamHistoryResponse> response) {
                ExamHistoryResponse examHistoryResponse = response.body();

                // A null body, such as an HTTP error, is a failure.
                if(examHistoryResponse != null) {

                    if(examHistoryResponse.isStatus())
                        listener.onHistorySuccess(examHistoryResponse.getExamHistoryDetails_models(),examHistoryResponse);

                    else
                        listener.onHistoryFailure("Something wrong");
                }
                else
                    listener.onHistoryFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<ExamHistoryResponse> call, Throwable t) {
                listener.onHistoryFailure("Something wrong");
            }
        });
    }
    /**
     * ExamHistoryDetails implements this interface: it appends each successful page and closes the
     * screen on failure.
     */
    public interface ExamHistoryInterface {
        void onHistorySuccess(List<ExamHistoryDetails_Model> historyList, ExamHistoryResponse examHistoryResponse);
        void onHistoryFailure(String errorMsg);
    }
}
