/*
 * Fetches the institute's album list over Retrofit and hands the result to a callback interface
 * implemented by Myinsti_Gallery. getAlbum creates the API service, enqueues the request with the
 * client's API key and the institute id, and returns at once. The callback later makes exactly one
 * success or failure call on the listener.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Gallery;

import android.util.Log;

import com.google.gson.Gson;
import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.MyInsti_Album_Response;
import com.alsavia.learningexcellence.Model.MyInsti_Album_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Myinsti_Gallery_Presenter {

    public interface MyInstitute_AlbumInterface {
        void onMyInstiAlbumSuccess(List<MyInsti_Album_Result> myInsti_album_results, MyInsti_Album_Response myInsti_album_response);

        void onMyInstiAlbumFailure(String message);
    }


    /**
     * Retrofit on Android delivers the callback on the main thread, so the listener may update
     * views directly.
     */
    public void getAlbum(final MyInstitute_AlbumInterface MAI, int id) {

        Log.e("TAG", "getInstitute: id:" + id);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MyInsti_Album_Response> call = apiInterface.getAlbum(ApiClient.apiKey, id);
        call.enqueue(new Callback<MyInsti_Album_Response>() {
            @Override
            public void onResponse(Call<MyInsti_Album_Response> call, Response<MyInsti_Album_Response> response) {

                MyInsti_Album_Response myInsti_album_response = response.body();
                Log.e("TAG", "onResponse: response: " + new Gson().toJson(myInsti_album_response));

                // A null body from an error status and a body whose status flag is false both end
                // in the same generic failure message.
                if (myInsti_album_response != null && myInsti_album_response.isStatus()) {
                    MAI.onMyInstiAlbumSuccess(myInsti_album_response.getMyInsti_album_results(), myInsti_album_response);
                } else {
                    MAI.onMyInstiAlbumFailure("Something wrong");
                }
            }

            // A transport failure is logged and reported with the same fixed message.
            @Override
            public void onFailure(Call<MyInsti_Album_Response> call, Throwable t) {

                Log.e("TAG", "onFailure: " + t.getMessage());
                MAI.onMyInstiAlbumFailure("Something wrong");
            }
        });
    }
}
