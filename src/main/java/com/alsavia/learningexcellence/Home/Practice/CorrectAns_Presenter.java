/*
 * Requests a practice result's question-by-question answer data and hands it to a
 * PracticeCorrectInterface listener. getCorrect queues one Retrofit call. When the body's status
 * is true, the listener receives both the extracted result list and the whole response.
 */
package com.alsavia.learningexcellence.Home.Practice;

import android.util.Log;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.CorrectAns_Response;
import com.alsavia.learningexcellence.Model.CorrectAns_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CorrectAns_Presenter
{
    public interface PracticeCorrectInterface{
        void onPracticeCorrectSuccess(List<CorrectAns_Result> CorrectAns, CorrectAns_Response response);
        void onPracticeCorrectFailure(String message);
    }
    /**
     * result and examId are sent unchanged as strings, together with the API key and user id.
     */
    public void getCorrect(PracticeCorrectInterface PCI, int userId, String result, String examId){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CorrectAns_Response> call = apiInterface.getCorrect(ApiClient.apiKey, userId, result, examId);
        call.enqueue(new Callback<CorrectAns_Response>() {
            @Override
            public void onResponse(Call<CorrectAns_Response> call, Response<CorrectAns_Response> response) {
                CorrectAns_Response CorrectAns_response = response.body();
                // A null body, a false status and a network failure all reach the listener as the
                // same "Something wrong" message. Only the network case also logs the throwable's
                // message.
                if (CorrectAns_response != null) {
                    if(CorrectAns_response.isStatus()){
                        PCI.onPracticeCorrectSuccess(CorrectAns_response.getCorrectAns_results(), CorrectAns_response);
                    }else{
                        PCI.onPracticeCorrectFailure("Something wrong");
                    }
                } else {
                    PCI.onPracticeCorrectFailure("Something wrong");
                }
            }
            @Override
            public void onFailure(Call<CorrectAns_Response> call, Throwable t) {
                Log.e("TAG", "onFailure: "+t.getMessage() );
                PCI.onPracticeCorrectFailure("Something wrong");
            }
        });
    }

}
