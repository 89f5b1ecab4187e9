/*
 * Fetches performance data through Retrofit and reports the outcome to a listener supplied by the
 * caller. getPerformance builds the API service, queues the request asynchronously, and routes the
 * response to onPerformanceSuccess or onPerformanceFailure.
 */
package com.alsavia.learningexcellence.Home.SideMenu.Performance;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Performance_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PerformancePresenter {
    public interface PerformanceInterface {
        void onPerformanceSuccess(Performance_Response performance_response);
        void onPerformanceFailure(String msg);
    }

    public void getPerformance(final PerformanceInterface performanceInterface, int id, int type, int ptype) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // id, type and ptype are forwarded unchecked, together with the shared API key.
        Call<Performance_Response> call = apiInterface.getPerformance(ApiClient.apiKey, id, type, ptype);
        call.enqueue(new Callback<Performance_Response>() {
            @Override
            public void onResponse(Call<Performance_Response> call, Response<Performance_Response> response) {
                Performance_Response performance_response = response.body();
                // Success requires a non-null body whose status is true; an HTTP error status
                // yields a null body and goes to the failure branch.
                if (performance_response != null && performance_response.isStatus()) {
                    performanceInterface.onPerformanceSuccess(performance_response);
                } else {
                    performanceInterface.onPerformanceFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Performance_Response> call, Throwable t) {
                // Network and conversion errors produce the same message as a rejected response,
                // so callers cannot tell these cases apart.
                performanceInterface.onPerformanceFailure("Something wrong");
            }
        });
    }
}
