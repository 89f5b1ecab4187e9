/*
 * Fetches the questions of one exam by id over Retrofit and reports the outcome to a
 * TodayExamInterface listener. getTExamQuestions builds the API from ApiClient on each call and
 * enqueues the request. A body with a true status goes to onTodayExamSuccess with the question
 * list and the whole response. A null body or false status gives "Something wrong", and a
 * transport failure gives "Connection Fail". This class does not call onTodayExamSubmit.
 */
package com.alsavia.learningexcellence.Home.TodayExam;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.TExamQuestResponse;
import com.alsavia.learningexcellence.Model.TExamQuestResult;
import com.alsavia.learningexcellence.Model.TodayExamResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayExamPresenter {
    public interface TodayExamInterface{
        void onTodayExamSuccess(List<TExamQuestResult> todayExam, TExamQuestResponse todayExamResponse);
        void onTodayExamFailure(String message);
        void onTodayExamSubmit(TodayExamResult todayExamResult);
    }

    public  void  getTExamQuestions(final TodayExamInterface listener,int id){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        apiInterface.getTExamQuestions(ApiClient.apiKey,id).enqueue(new Callback<TExamQuestResponse>() {
            @Override
            public void onResponse(Call<TExamQuestResponse> call, Response<TExamQuestResponse> response) {
                TExamQuestResponse questResponse = response.body();
                // Retrofit gives a null body for non-2xx responses, so HTTP errors also end in the
                // "Something wrong" branch.
                if(questResponse != null && questResponse.isStatus()){
                    listener.onTodayExamSuccess(questResponse.gettExamQuestResults(),questResponse);
                }else{
                    listener.onTodayExamFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<TExamQuestResponse> call, Throwable t) {
               listener.onTodayExamFailure("Connection Fail");
            }
        });
    }
}
