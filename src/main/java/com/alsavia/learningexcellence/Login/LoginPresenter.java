/*
 * Sends the phone number and the shared API key to the login endpoint through Retrofit, then
 * reports the outcome to a LoginInterface. The call is queued, so login returns at once and the
 * listener is called later on the callback thread.
 */
package com.alsavia.learningexcellence.Login;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {

    public void login(final LoginInterface listener, String phone){

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.login(ApiClient.apiKey, phone);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                LoginResponse loginResponse = response.body();

                // Only a non-null body whose status is true counts as success. A response with no
                // body, such as a non-2xx reply that Retrofit leaves unparsed, fails with
                // "Connection failed". A body with status false passes on the server's own
                // message.
                if (loginResponse != null && loginResponse.getStatus()) {
                    listener.onLoginSuccess();
                }
                else {
                    listener.onLoginFailure(loginResponse != null ? loginResponse.getMessage() : "Connection failed");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                listener.onLoginFailure("Connection failed");
            }
        });

    }


    /**
     * Login implements this, so the presenter does not depend on any Android class.
     */
    public interface LoginInterface{
        void onLoginSuccess();
        void onLoginFailure(String message);
    }
}
