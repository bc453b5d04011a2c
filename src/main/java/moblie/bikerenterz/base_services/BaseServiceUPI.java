/*
 * Builds a Retrofit client for the UPI payments endpoint, with Gson conversion and 60-second
 * connect and read timeouts, and exposes it in the public retrofit field. The base URL is
 * hard-coded, so no preference can redirect these calls.
 */
package moblie.bikerenterz.base_services;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import moblie.bikerenterz.persistance.ManageSharedPreferences;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseServiceUPI {
    public Retrofit retrofit;

    public BaseServiceUPI(Context context) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);

        // Whether requests carry an Authorization header is decided once, at construction, by
        // whether a token is stored at that moment.
        if (ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken) != null) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The header value is fetched from preferences on each request, so a token
                    // refreshed after construction still reaches the server.
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("Authorization", ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken))
                            .build();
                    return chain.proceed(request);
                }
            });
        }

        // Retrofit needs the trailing slash on this base URL for relative endpoint paths to
        // resolve beneath it.
        this.retrofit = new Retrofit.Builder()
                .baseUrl("https://service.bikeshare.example/UPIPayments/v1/rest/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }
}
