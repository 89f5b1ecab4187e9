/*
 * Fetches subjects over Retrofit and reports the result through SubjectsInterface. Subjects calls
 * it with subject 0 for the top level, and Subjects_2 calls it with a sub_id for that subject's
 * children. Each call builds an ApiInterface from ApiClient and enqueues the request, so the
 * result arrives later through exactly one of the two callback methods. The success callback gets
 * both the list and the whole response. The list itself may be null, which both activities turn
 * into PageNotFound.
 */
package com.alsavia.learningexcellence.Home.Subjects;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsPresenter {
    /**
     * Implemented by Subjects and Subjects_2, which each pass themselves in.
     */
    public interface SubjectsInterface {
        void onSubjectsSuccess(List<SubjectsResult> subjectsResults,SubjectsResponse subjectsResponse);

        void onSubjectsFailure(String message);
    }

    /**
     * The arguments go to ApiInterface.getSubjects in the same order.
     */
    public void getSubjects(SubjectsInterface subjectsInterface, int subject, int type, int sem, int course_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        apiInterface.getSubjects(ApiClient.apiKey, subject, type, sem, course_id).enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                SubjectsResponse subjectsResponse = response.body();

                // A null body (non-2xx reply) is reported as a failure, as a false status is.
                if (subjectsResponse != null && subjectsResponse.getStatus()) {
                    // Success is reported even when getSubjectsResults is null; the activities
                    // handle that case.
                    subjectsInterface.onSubjectsSuccess(subjectsResponse.getSubjectsResults(),subjectsResponse);
                } else {
                    subjectsInterface.onSubjectsFailure("Something wrong");
                }

            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                // Transport and parse errors give the same fixed message as a bad reply.
                subjectsInterface.onSubjectsFailure("Something wrong");
                t.getMessage();
            }
        });
    }
}
