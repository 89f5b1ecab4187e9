/*
 * Requests an institute's live classes asynchronously through the shared Retrofit client with the
 * API key, and reports to a LiveClassInterface. The result counts as a success only when a body
 * arrives and its status is true; every other outcome becomes a failure with the same fixed
 * message. The presenter keeps no state, so each call makes its own request.
 */
package com.alsavia.learningexcellence.Home.LiveClass;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.LiveClassResponse;
import com.alsavia.learningexcellence.Model.LiveClassResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveClass_Presenter {
    /**
     * The callback object is held until the request completes, so it receives the answer even if
     * its screen has closed by then.
     */
    public void getLiveClass(final LiveClassInterface liveClassInterface, int institute_id){
        ApiClient.getClient().create(ApiInterface.class)
                .getLiveClass(ApiClient.apiKey,institute_id)
                .enqueue(new Callback<LiveClassResponse>() {
                    @Override
                    public void onResponse(Call<LiveClassResponse> call, Response<LiveClassResponse> response) {
                        LiveClassResponse classResponse = response.body();
                        // A response with no body, such as a non-2xx reply, is reported as a
                        // failure, as a false status is.
                        if (classResponse != null && classResponse.isStatus())
                            liveClassInterface.onClassSuccess(classResponse.getLiveClassResults(),classResponse);
                        else
                            liveClassInterface.onClassFailure("Something wrong");
                    }

                    @Override
                    public void onFailure(Call<LiveClassResponse> call, Throwable t) {
                        // Network errors and response conversion errors both arrive here. The
                        // throwable is dropped, so callers cannot tell them apart.
                        liveClassInterface.onClassFailure("Something wrong");
                    }
                });
    }

    /**
     * ClassNew implements this interface to fill its list or open an error screen.
     */
    public interface LiveClassInterface{
        void onClassSuccess(List<LiveClassResult> classResults, LiveClassResponse liveClassResponse);
        void onClassFailure(String message);
    }
}
