/*
 * Builds a Retrofit client for the SmartCommute endpoint, with Gson conversion and 60-second
 * connect and read timeouts, and exposes it in the public retrofit field. Unlike the main and
 * wallet bases, its base URL is fixed and cannot be overridden from preferences.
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

public abstract class BaseServiceSmartCommute {
    public Retrofit retrofit;

    public BaseServiceSmartCommute(Context context) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);

        // The interceptor is attached only if a token exists when the object is built; from then
        // on the token is looked up again for every request, so later changes apply.
        if (ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken) != null) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("Authorization", ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken))
                            .build();
                    return chain.proceed(request);
                }
            });
        }

        // The base URL ends in a slash, which Retrofit requires so that relative endpoint paths
        // resolve under rest/.
        this.retrofit = new Retrofit.Builder()
                .baseUrl("https://service.bikeshare.example/SmartCommute/v1/rest/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }
}
