/*
 * Builds a Retrofit client for the main bike service, with Gson conversion and 60-second connect
 * and read timeouts, and stores it in the public retrofit field for subclasses to use. When an
 * auth token is saved in preferences at construction time, an interceptor adds it as the
 * Authorization header on every request. The base URL comes from the stored preference when it is
 * present and usable, otherwise from the built-in default.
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

public abstract class BaseService {
    public Retrofit retrofit;

    public BaseService(Context context) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);

        // The token is checked only once, here, so a token saved after this object is built gets
        // no interceptor until a new instance is created.
        if (ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken) != null) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The token is read again for each request rather than captured, so a token
                    // later replaced in preferences is used by this same client.
                    String authToken = ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.authToken);
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("Authorization", authToken)
                            .build();
                    return chain.proceed(request);
                }
            });
        }

        // A base URL stored in preferences overrides the default one
        try {
            // If the lookup returns null, isEmpty throws and the catch falls back to the default
            // URL; Retrofit also throws for a stored URL that does not end in a slash, with the
            // same fallback.
            String BASE_URL = ManageSharedPreferences.getInstance().retrieveString(context, "BASE_URL");
            if (!BASE_URL.isEmpty()) {
                this.retrofit = new Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
            }
            else {
                this.retrofit = new Retrofit.Builder()
                        .baseUrl("https://service.bikeshare.example/BikeService/v1/rest/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback reuses the same builder, so it keeps the timeouts and token interceptor
            // set up above.
            this.retrofit = new Retrofit.Builder()
                    .baseUrl("https://service.bikeshare.example/BikeService/v1/rest/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }

    }
}
