/*
 * Fetches the capsule entries for one subject of a user at an institute and hands them to a
 * listener. The request carries ApiClient.apiKey followed by the user id, institute id and subject
 * id, in that order. A body with a true status leads to onCapsuleResultSuccess with the entry list
 * and the full response. A missing body, a false status or a transport error leads to
 * onCapsuleResultFailure with "Something wrong".
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.MyInstiCapsuleResponse;
import com.alsavia.learningexcellence.Model.MyInsti_CapsuleResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInsti_Capsule_3Presenter {

    public interface MyInstiCapsuleResultInterface {

        void onCapsuleResultSuccess(List<MyInsti_CapsuleResult> myInsti_capsuleResults, MyInstiCapsuleResponse myInstiCapsuleResponse);
        void onCapsuleResultFailure(String status);

    }

    public void getMyInsti_Capsule(MyInstiCapsuleResultInterface listener, int userId, int instituteId, int subId) {

        // A fresh ApiInterface proxy is created for each request from the shared client.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        apiInterface.getMyInsti_Capsule(ApiClient.apiKey, userId, instituteId,subId).enqueue(new Callback<MyInstiCapsuleResponse>() {
            @Override
            public void onResponse(Call<MyInstiCapsuleResponse> call, Response<MyInstiCapsuleResponse> response) {
                MyInstiCapsuleResponse resultResponse = response.body();

                if (resultResponse != null && resultResponse.getStatus()) {

                    listener.onCapsuleResultSuccess(resultResponse.getMyInsti_capsuleResults(), resultResponse);
                } else
                    listener.onCapsuleResultFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<MyInstiCapsuleResponse> call, Throwable t) {

                // Transport errors report the same failure message.
                t.getMessage();
                listener.onCapsuleResultFailure("Something wrong");
            }
        });
    }


}
