package com.alsavia.learningexcellence;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. The backend's address and API key are settings (system
 * properties "api.base.url" and "api.key") whose defaults reach the backend on this machine.
 * Callbacks are delivered on the main looper.
 */
public class ApiClient {

    public static String apiKey = System.getProperty("api.key", "local-dev-key");

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "http://localhost:8085/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post)
                    .build();
        }
        return retrofit;
    }
}
