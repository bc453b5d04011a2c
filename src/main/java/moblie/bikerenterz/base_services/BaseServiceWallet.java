/*
 * Builds a Retrofit client for the wallet service, with Gson conversion and 60-second connect and
 * read timeouts, and stores it in the public retrofit field. When a token is saved at construction
 * time, an interceptor adds it as the Authorization header to every request. A wallet URL kept in
 * preferences takes precedence; a missing, empty or rejected value leaves the built-in default in
 * place.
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

public abstract class BaseServiceWallet {
    public Retrofit retrofit;

    public BaseServiceWallet(Context context) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);

        // A token stored only after this object is built is not sent, because the interceptor is
        // added here or never.
        if (ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken) != null) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The token is re-read for every request, so a token changed in preferences is
                    // picked up without rebuilding the client.
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("Authorization", ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken))
                            .build();
                    return chain.proceed(request);
                }
            });
        }

        // A wallet base URL stored in preferences overrides the default one
        try {
            // A null result makes isEmpty throw, and a stored URL lacking a trailing slash makes
            // Retrofit throw; both land in the catch below and use the default URL.
            String BASE_URL_WALLET = ManageSharedPreferences.getInstance().retrieveString(context, "BASE_URL_WALLET");
            if (!BASE_URL_WALLET.isEmpty()) {
                this.retrofit = new Retrofit.Builder()
                        .baseUrl(BASE_URL_WALLET)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
            }
            else {
                this.retrofit = new Retrofit.Builder()
                        .baseUrl("https://service.bikeshare.example/WalletServices/v1/rest/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is built from the same builder, so it keeps the interceptor and
            // timeouts.
            this.retrofit = new Retrofit.Builder()
                    .baseUrl("https://service.bikeshare.example/WalletServices/v1/rest/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }

    }
}
