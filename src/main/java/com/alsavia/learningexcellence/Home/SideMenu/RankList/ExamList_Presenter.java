/*
 * Fetches the exam list for a user and institute through Retrofit and reports the outcome to an
 * ExamListInteface listener. The call is asynchronous. Only a body whose status is true reaches
 * onExamListSuccess. A transport error, a null body or a false status each reach onExamListFailure
 * with the same fixed message.
 */
package com.alsavia.learningexcellence.Home.SideMenu.RankList;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.ExamListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamList_Presenter {

    /**
     * Implemented by the caller; each request ends in exactly one of these two calls.
     */
    public interface ExamListInteface{
        void onExamListSuccess(ExamListResponse listResponse);
        void onExamListFailure(String message);
    }



    public void getExamList(final ExamListInteface listener,int user_id,int institute_id){
        // A new service proxy is built from the shared client on every request.
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<ExamListResponse> call=apiInterface.getExamList(ApiClient.apiKey,user_id,institute_id);
        // enqueue returns at once. On Android, Retrofit runs these callbacks on the main thread,
        // so listeners may update views.
        call.enqueue(new Callback<ExamListResponse>() {
            @Override
            public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {

                ExamListResponse examListResponse=response.body();
                // A null body, such as an error HTTP response, is a failure.
                if (examListResponse!=null){
                    if (examListResponse.isStatus()){
                        listener.onExamListSuccess(examListResponse);
                    }else
                        listener.onExamListFailure("Something wrong");
                }else
                    listener.onExamListFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<ExamListResponse> call, Throwable t) {
                // Reached when the request could not be sent or its response could not be read,
                // with the same message as a false status.
                listener.onExamListFailure("Something wrong");
            }
        });
    }
}
