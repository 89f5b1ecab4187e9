/*
 * Sends OTP verify, resend and phone-call requests to the server and reports each outcome through
 * an OtpInterface. Every method builds the API from ApiClient, adds ApiClient.apiKey and enqueues
 * an asynchronous Retrofit call, so results arrive later through the callback, which Retrofit on
 * Android runs on the main thread. The class keeps no state, so a new instance for each caller
 * behaves the same.
 */
package com.alsavia.learningexcellence.Otp;

import com.alsavia.learningexcellence.ApiClient;
import com.alsavia.learningexcellence.ApiInterface;
import com.alsavia.learningexcellence.Model.LoginResponse;
import com.alsavia.learningexcellence.Model.OtpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpPresenter {

    public void verifyOtp(final OtpInterface OI, String otp, String phone) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // A null body, which Retrofit gives for a non-2xx reply or an empty body, and a network
        // failure both report "Connection Fail"; a body with status false passes the server's
        // message instead.
        api.verifyOtp(ApiClient.apiKey,otp,phone).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                OtpResponse otpResponse = response.body();
                if (otpResponse == null) {
                    OI.onOtpFailure("Connection Fail");
                } else if (otpResponse.getStatus()) {
                    // isLogin is true when the action is "login" in any case, so "LOGIN" gives
                    // true and "register" gives false.
                    OI.onOtpSuccess(otpResponse.getAction().equalsIgnoreCase("login"),otpResponse);
                } else {
                    OI.onOtpFailure(otpResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                OI.onOtpFailure("Connection Fail");
            }
        });
    }

    public void resendOTP(final OtpInterface OI,String phone) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The resend reply is read as a LoginResponse, and its failures reuse onOtpFailure, so the
        // caller cannot tell them apart from a failed verify.
        api.resendOTP(ApiClient.apiKey,phone).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                if (loginResponse != null) {
                    if (loginResponse.getStatus()) {
                        OI.onResendSuccess();
                    } else {
                        OI.onOtpFailure(loginResponse.getMessage());
                    }
                } else {
                    OI.onOtpFailure("Connection failed");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                OI.onOtpFailure("Connection failed");
            }
        });

    }

    public void requestOTPCall(final OtpInterface OI, String phone) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Call-request outcomes use their own callbacks, onCallRequestSuccess and
        // onOtpCallReqFailure, with "Connection failed" for a null body or a network error.
        api.requestOTPCall(ApiClient.apiKey,phone).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                if(loginResponse!=null){
                    if(loginResponse.getStatus()){
                        OI.onCallRequestSuccess();
                    }else{
                        OI.onOtpCallReqFailure(loginResponse.getMessage());
                    }
                }else{
                    OI.onOtpCallReqFailure("Connection failed");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                OI.onOtpCallReqFailure("Connection failed");
            }
        });

    }

    /**
     * The caller implements this to receive results; each request ends in one of its success or
     * failure methods.
     */
    public interface OtpInterface {
        void onOtpSuccess(boolean isLogin,OtpResponse response);
        void onResendSuccess();
        void onCallRequestSuccess();
        void onOtpFailure(String msg);
        void onOtpCallReqFailure(String msg);
    }
}
