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

    public interface SearchInterface {
        void onSearchSuccess(List<Search_Result> search_results, Search_Response response);

        void onSearchFailure(String message);
    }

    /**
     * Results arrive on interface1 asynchronously. type and results_count are passed to the API
     * unchanged.
     */
    public void getSearch(SearchInterface interface1,
                                   String query, int institute_id, int results_count, int type) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Search_Response> call = apiInterface.getSearch(ApiClient.apiKey, query,
                institute_id, results_count, type);

        call.enqueue(new Callback<Search_Response>(){
            @Override
            public void onResponse(Call<Search_Response> call, Response<Search_Response> response) {
                Search_Response response2 = response.body();
                // Retrofit returns a null body for non-2xx responses, which is reported as a failure.
                if (response2 != null){
                    if(response2.isStatus()){
                        interface1.onSearchSuccess(response2.getSearch_results(), response2);
                    } else {
                        // A false status and a network failure send the same message, so callers
                        // cannot tell them apart.
                        interface1.onSearchFailure("Something wrong");
                    }
                } else {
                    interface1.onSearchFailure("Something wrong");
                }

            }

            @Override
            public void onFailure(Call<Search_Response> call, Throwable t) {
                interface1.onSearchFailure("Something wrong");
            }

        });

    }
}
