/*
 * Fetches the photos of one album over Retrofit and reports the outcome to a callback interface
 * that Myinsti_Gallery_2 implements. getGallery builds the API service and enqueues the call with
 * the client's API key and the album id. The asynchronous callback then turns the response into
 * exactly one success or failure call on the listener.
 */
package com.alsavia.learningexcellence.Home.SideMenu.MyInstitute.Gallery;

import android.util.Log;

import com.google.gson.Gson;
import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.MyInsti_Gallery_Response;
import com.alsavia.learningexcellence.Model.MyInsti_Gallery_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInsti_Gallery_2Presenter {

    /**
     * Success receives both the extracted photo list and the whole response; failure receives a
     * user-facing message.
     */
    public interface MyInstitute_GalleryInterface {
        void onMyInstiGallerySuccess(List<MyInsti_Gallery_Result> myInsti_gallery_results, MyInsti_Gallery_Response myInsti_gallery_response);

        void onMyInstiGalleryFailure(String message);
    }

    public void getGallery(final MyInstitute_GalleryInterface MGI, int id) {

        Log.e("TAG", "getInstitute: id:" + id);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MyInsti_Gallery_Response> call = apiInterface.getGallery(ApiClient.apiKey, id);
        call.enqueue(new Callback<MyInsti_Gallery_Response>() {
            @Override
            public void onResponse(Call<MyInsti_Gallery_Response> call, Response<MyInsti_Gallery_Response> response) {

                MyInsti_Gallery_Response myInsti_gallery_response = response.body();
                Log.e("TAG", "onResponse: response: " + new Gson().toJson(myInsti_gallery_response));

                // Success needs a parsed body whose status flag is true; an HTTP error status
                // leaves the body null and, like a false status, becomes the generic failure
                // message.
                if (myInsti_gallery_response != null && myInsti_gallery_response.isStatus()) {
                    MGI.onMyInstiGallerySuccess(myInsti_gallery_response.getMyInsti_gallery_results(), myInsti_gallery_response);
                } else {
                    MGI.onMyInstiGalleryFailure("Something wrong");
                }
            }

            // A transport failure is logged and reported with the same fixed message.
            @Override
            public void onFailure(Call<MyInsti_Gallery_Response> call, Throwable t) {

                Log.e("TAG", "onFailure: " + t.getMessage());
                MGI.onMyInstiGalleryFailure("Something wrong");
            }
        });
    }
}
