/*
 * Fetches a subject list through Retrofit and reports the outcome to the CapsuleInterface passed
 * to getSubjects. Only a non-null body with a true status counts as success. Every other outcome,
 * transport failures included, ends in onCapsuleFailure with the same fixed message. The request
 * is enqueued, so the callback arrives later, on the main thread on Android.
 */
package com.alsavia.learningexcellence.Home.Capsule;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CapsulePresenter {
    public interface CapsuleInterface {
        public void onCapsuleSuccess(List<SubjectsResult> results, SubjectsResponse subjectsResponse);
        public void onCapsuleFailure(String msg);
    }

    /**
     * The arguments go straight to the endpoint along with the API key, and nothing is stored, so
     * one presenter can serve repeated calls.
     */
    public void getSubjects(final CapsuleInterface CI, int sub_id, int type, int sub, int course_id) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SubjectsResponse> request = apiInterface.getSubjects(ApiClient.apiKey,
                sub_id, type, sub, course_id);
        request.enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {

                SubjectsResponse subjectsResponse = response.body();
                // Retrofit gives a null body for non-2xx responses; that case and a false status
                // are handled alike.
                if (subjectsResponse != null && subjectsResponse.getStatus()) {
                    // The subject list itself may still be null here, and the activities check for
                    // that.
                    CI.onCapsuleSuccess(subjectsResponse.getSubjectsResults(), subjectsResponse);
                }else {
                    String msg = "Something wrong";
                    CI.onCapsuleFailure(msg);
                }
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                String msg = "Something wrong";
                CI.onCapsuleFailure(msg);
            }
        });

    }
}
