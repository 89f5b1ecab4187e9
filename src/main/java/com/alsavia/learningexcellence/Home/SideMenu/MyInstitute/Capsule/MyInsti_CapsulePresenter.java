/*
 * Fetches one level of the subject tree through Retrofit and reports back to a listener from
 * Retrofit's callback. A response counts as success only if it has a body whose status is true.
 * The listener then receives the subject list together with the whole response, so callers can
 * read other fields too. Any other outcome, including an HTTP error with no parsed body, yields
 * the failure callback with the fixed text "Something wrong".
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Capsule;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.SubjectsResponse;
import com.alsavia.learningexcellence.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the subjects under a subject (0 for the top level) for a course. The arguments go to
 * ApiInterface.getSubjects in the same order.
 */
public class MyInsti_CapsulePresenter {

    public interface MyInsti_CapsuleInterface {
        void onMyInsti_CapsuleSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse);

        void onMyInsti_CapsuleFailure(String status);
    }

    public void getSubjects(MyInsti_CapsuleInterface listener, int subject, int type, int sem, int course_id) {

        // A new service proxy is built on every call, and ApiClient.apiKey is sent as the first
        // argument of each request.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        apiInterface.getSubjects(ApiClient.apiKey, subject, type, sem, course_id).enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                SubjectsResponse resultResponse = response.body();

                if (resultResponse != null && resultResponse.getStatus()) {

                    listener.onMyInsti_CapsuleSuccess(resultResponse.getSubjectsResults()  ,resultResponse);
                } else
                    listener.onMyInsti_CapsuleFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                // Transport errors report the same failure message.
                t.getMessage();
                listener.onMyInsti_CapsuleFailure("Something wrong");
            }
        });
    }
}
