/*
 * Sends one search request to the backend through Retrofit and reports the outcome through
 * SearchInterface callbacks. getSearch enqueues the call, and the callback passes either the
 * parsed result list with the full response, or a single generic failure message.
 */
package com.alsavia.learningexcellence.Home.Search;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Search_Response;
import com.alsavia.learningexcellence.Model.Search_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter {

    /**
     * Callback contract for getSearch; exactly one of the two methods is called for each request.
     */
    public interface SearchInterface {
        void onSearchSuccess(List<Search_Result> search_results, Search_Response response);

        void onSearchFailure(String message);
    }

    /**
     * Results arrive on searchInterface asynchronously. row, type and course_id are passed to the
     * API unchanged.
     */
    public void getSearch(SearchInterface searchInterface,
                                   String query, int row, int type, int course_id) {

        // A new ApiInterface is created on every call, using whatever client ApiClient.getClient()
        // returns.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The API key from ApiClient goes first, followed by the caller's arguments in their given
        // order.
        Call<Search_Response> call = apiInterface.getSearch(ApiClient.apiKey, query,
                row, type, course_id);

        call.enqueue(new Callback<Search_Response>(){
            @Override
            public void onResponse(Call<Search_Response> call, Response<Search_Response> response) {
                Search_Response searchResponse = response.body();
                // Retrofit returns a null body for non-2xx responses, which is reported as a failure.
                if (searchResponse != null){
                    // A parsed body whose status flag is false counts as a failure, even though
                    // the HTTP call succeeded.
                    if(searchResponse.isStatus()){
                        searchInterface.onSearchSuccess(searchResponse.getSearch_results(), searchResponse);
                    } else {
                        searchInterface.onSearchFailure("Something wrong");
                    }
                } else {
                    searchInterface.onSearchFailure("Something wrong");
                }

            }

            @Override
            public void onFailure(Call<Search_Response> call, Throwable t) {
                // Network errors and body-conversion errors end up here. They report the same
                // message as a false status, so the caller cannot tell the causes apart.
                searchInterface.onSearchFailure("Something wrong");
            }

        });

    }
}
