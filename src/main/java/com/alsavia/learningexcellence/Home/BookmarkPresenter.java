/*
 * Asks the server for a user's bookmark status on one item, identified by content type and content
 * id, and hands the integer result or an error text to a BookmarkInterface. The request runs
 * asynchronously through Retrofit with ApiClient.apiKey, so the answer arrives later through
 * exactly one callback.
 */
package com.alsavia.learningexcellence.Home;

import android.util.Log;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.Bookmark_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkPresenter {

    public interface  BookmarkInterface{
        /**
         * The status value is the server's bookmark_result status, passed through unchanged.
         */
        void onBookmarkSuccess(int status);
        void onBookmarkFailure(String msg);
    }

    public void getBmStatus(BookmarkInterface listener, int user_id, int type, int con_id){

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Bookmark_Response> call = apiInterface.getBmStatus(ApiClient.apiKey,user_id,type,con_id);
        call.enqueue(new Callback<Bookmark_Response>() {
            @Override
            public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
                Bookmark_Response bookmarkResponse = response.body();
                // When the body's status is true, bookmark_result is read without a null check. A
                // null body (for example a non-2xx response) or a false status both report
                // "Something went wrong".
                if(bookmarkResponse != null && bookmarkResponse.isStatus()){
                    int status = bookmarkResponse.getBookmark_result().getStatus();
                    listener.onBookmarkSuccess(bookmarkResponse.getBookmark_result().getStatus());

                    Log.e("TAG", "onResponse: bmstatus: "+ status);
                }
                else
                    listener.onBookmarkFailure("Something went wrong");
            }

            @Override
            public void onFailure(Call<Bookmark_Response> call, Throwable t) {
                // Network and conversion errors report "Connection failed", which is a different
                // text from the server-side failure case above.
                listener.onBookmarkFailure("Connection failed");

            }
        });
    }
}
