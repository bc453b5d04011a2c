/*
 * Lazily creates one shared Retrofit instance for the base URL, with Gson converting JSON
 * responses and a default OkHttp client doing the requests. getInstance builds it only while the
 * static field is null, checking again inside a lock on the class.
 */
package moblie.bikerenterz.utils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestUtilGetCall {
    public Retrofit retrofit;
    public static RestUtilGetCall instance;
    public String baseUrl = "https://www.rentalapp.example/";

    public RestUtilGetCall() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // The trailing "/" on baseUrl is required by Retrofit; endpoint paths are resolved
        // relative to it.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    public static RestUtilGetCall getInstance() {
        if (instance == null) {
            synchronized (RestUtilGetCall.class) {
                if (instance == null)
                    instance = new RestUtilGetCall();
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
