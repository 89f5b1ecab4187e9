/*
 * Wraps the two class-list API calls: each method builds a Retrofit service, enqueues the request
 * and turns the reply into a call on the given ClassInterface. A reply counts as success only when
 * it has a body whose status is true; anything else yields "Something wrong", and a transport
 * failure yields "Connection Fail". Both lists come back in the same ClassResponse type, so one
 * callback interface serves both fragments.
 */
package com.alsavia.learningexcellence.Home.Class;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.ClassResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassPresenter {

    /**
     * row is the page index sent to the server; the caller starts it at 0 and adds 1 per page.
     * enqueue returns at once, and Retrofit on Android delivers the callback on the main thread,
     * so the callback may touch views.
     */
    public void getClassVideos(ClassInterface classInterface, int userId, int courseId, int row) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ClassResponse> call = apiInterface.getClassVideos(ApiClient.apiKey, userId, courseId, row);

        call.enqueue(new Callback<ClassResponse>() {
            @Override
            public void onResponse(Call<ClassResponse> call, Response<ClassResponse> response) {
                ClassResponse classResponse = response.body();

                // A null body, which Retrofit gives for a non-2xx response, is a failure, as a
                // false status is.
                if (classResponse != null && classResponse.getStatus())
                    classInterface.onClassSuccess(classResponse);
                else
                    classInterface.onClassFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<ClassResponse> call, Throwable t) {
                // Reached when no usable reply arrived, such as on a network error; the Throwable
                // itself is not passed on.
                classInterface.onClassFailure("Connection Fail");
            }
        });
    }

    /**
     * Unlike getClassVideos, no page index is sent, so every call asks for the same list.
     */
    public void getScheduledVideos(ClassInterface classInterface, int userId, int courseId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ClassResponse> call = apiInterface.getScheduledVideos(ApiClient.apiKey, userId, courseId);

        call.enqueue(new Callback<ClassResponse>() {
            @Override
            public void onResponse(Call<ClassResponse> call, Response<ClassResponse> response) {
                ClassResponse classResponse = response.body();

                if (classResponse != null && classResponse.getStatus())
                    classInterface.onClassSuccess(classResponse);
                else
                    classInterface.onClassFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<ClassResponse> call, Throwable t) {
                classInterface.onClassFailure("Connection Fail");
            }
        });
    }

    /**
     * Exactly one of these runs per request.
     */
    public interface ClassInterface{
        void onClassSuccess(ClassResponse response);
        void onClassFailure(String message);
    }
}
