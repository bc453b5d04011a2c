/*
 * Lazily creates one shared Retrofit instance for the base URL, using Gson conversion and a
 * default OkHttp client. getInstance checks the static field, then checks it again while holding
 * the class lock before creating the instance.
 */
package moblie.bikerenterz.utils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestUtilCityCall {
    public Retrofit retrofit;
    public static RestUtilCityCall instance;
    public String baseUrl = "https://www.rentalapp.example/";

    public RestUtilCityCall() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // Retrofit requires the base URL to end with "/", and relative paths such as
        // StaticAPIResponses/getcity.json resolve against it.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    public static RestUtilCityCall getInstance() {
        if (instance == null) {
            synchronized (RestUtilCityCall.class) {
                if (instance == null)
                    instance = new RestUtilCityCall();
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
