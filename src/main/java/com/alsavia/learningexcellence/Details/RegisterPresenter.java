/*
 * Sends a registration request asynchronously through Retrofit and reports the outcome to a
 * RegisterInterface. Each call builds a fresh service from ApiClient.getClient() and passes
 * ApiClient.apiKey first.
 */
package com.alsavia.learningexcellence.Details;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.RegisterResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter {

        public interface RegisterInterface{
            void onRegisterSuccess();
            void onRegisterFailure(String msg);
        }

        /**
         * The arguments are forwarded in this order to ApiInterface.register, and the listener
         * receives exactly one callback per call.
         */
        public void register(RegisterInterface listener, int id, String name, String lat, String lon, String pin, String address){

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<RegisterResponse> call = apiInterface.register(ApiClient.apiKey,id,name,lat,lon,pin,address);
            call.enqueue(new Callback<RegisterResponse>() {
                @Override
                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                    RegisterResponse registerResponse = response.body();
                    // A body whose status is true means success, and a body whose status is false
                    // passes on the server's message. A null body, which Retrofit returns for
                    // non-2xx responses, reports "Connection Failed".
                    if(registerResponse!=null && registerResponse.getStatus()){
                        listener.onRegisterSuccess();
                    }
                    else {
                        if(registerResponse!=null){
                            listener.onRegisterFailure(registerResponse.getMessage());
                        }else {
                            listener.onRegisterFailure("Connection Failed");
                        }
                    }
                }

                @Override
                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                    // Network errors and failures to convert the response end up here with the
                    // same text as a null body.
                    listener.onRegisterFailure("Connection Failed");
                }
            });


        }
}
