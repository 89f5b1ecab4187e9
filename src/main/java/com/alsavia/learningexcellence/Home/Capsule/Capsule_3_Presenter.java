/*
 * Fetches one page of capsules through Retrofit and reports the outcome to a
 * CapsuleResultInterface. A response with status true goes to onCapsuleResultSuccess with its list
 * and the whole response. A response with status false, or a transport failure, goes to
 * onCapsuleResultFailure with the same message.
 */
package com.alsavia.learningexcellence.Home.Capsule;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.CapsuleResponse;
import com.alsavia.learningexcellence.Model.CapsuleResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Capsule_3_Presenter {

    public void getCapsule(CapsuleResultInterface capsuleResultInterface,int sub_id,int status,int course_id,int page,int user_id){
        // A new ApiInterface proxy is created from ApiClient.getClient() on each call.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CapsuleResponse> responseCall = apiInterface.getCapsule(ApiClient.apiKey,sub_id,status,course_id,page,user_id);

        // enqueue runs the request off the calling thread, and Retrofit on Android delivers these
        // callbacks on the main thread, where the activity updates views.
        responseCall.enqueue(new Callback<CapsuleResponse>() {
            @Override
            public void onResponse(Call<CapsuleResponse> call, Response<CapsuleResponse> response) {
                CapsuleResponse capsuleResponse = response.body();
                // Retrofit's body() is null for non-2xx responses; in that case neither callback
                // runs.
                if (capsuleResponse != null){
                    if (capsuleResponse.getStatus()){
                        capsuleResultInterface.onCapsuleResultSuccess(capsuleResponse.getCapsuleResults(),capsuleResponse);
                    }else {
                        // A server status of false is reported with the same text as a network
                        // failure, so callers cannot tell them apart.
                        capsuleResultInterface.onCapsuleResultFailure("Something wrong");
                    }
                }

            }

            @Override
            public void onFailure(Call<CapsuleResponse> call, Throwable t) {
                capsuleResultInterface.onCapsuleResultFailure("Something wrong");
            }
        });
    }

    public interface CapsuleResultInterface{
        void onCapsuleResultSuccess(List<CapsuleResult> results,CapsuleResponse capsuleResponse);
        void onCapsuleResultFailure(String message);
    }
}
