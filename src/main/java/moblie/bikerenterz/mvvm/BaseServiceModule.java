/*
 * Builds the networking objects in dependency order. First an OkHttp client that adds the stored
 * auth token, then a Gson instance. Retrofit is built from those two. From Retrofit comes the API
 * proxy, and from the proxy comes the Repository. Each create method builds a new object per call,
 * and the provider classes call them once for each request to get().
 */
package moblie.bikerenterz.mvvm;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseServiceModule {

    public OkHttpClient createHttpClient() {
        HttpLoggingInterceptor interceptor=new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okhttpBuilder=new OkHttpClient.Builder();

        // The header interceptor is always installed, and adds Authorization only while a token is
        // stored, so a login after the client was built is still picked up.
        // Attaches the stored auth token to every request
        okhttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The token is read from shared preferences on every request. Any non-null stored
                // value is sent verbatim as the header, with no scheme prefix added.
                String currentToken = ManageSharedPreferences.getInstance().retrieveString(BikeRenterzApplicationClass.getInstance(), ManageSharedPreferences.authToken);
                if (currentToken == null) {
                    return chain.proceed(chain.request());
                }
                // addHeader appends, so any Authorization header already on the request stays
                // alongside this one.
                Request newRequest = chain.request().newBuilder()
                        .addHeader("Authorization", currentToken).build();
                return chain.proceed(newRequest);
            }
        });

        // Interceptors run in the order they are added, so this one sees the request after the
        // token header is attached. The chained timeouts are 100 s to connect, 100 s to write and
        // 300 s to read.
        okhttpBuilder.addInterceptor(chain -> {
            return BaseServiceModule.proceedWithAuthHeader(chain);
        }).connectTimeout(100,TimeUnit.SECONDS).writeTimeout(100, TimeUnit.SECONDS).readTimeout(300,TimeUnit.SECONDS);
        return okhttpBuilder.build();
    }

    /**
     * Rebuilds the request through newBuilder with no changes and forwards it, so headers set by
     * earlier interceptors pass through untouched.
     */
    public static Response proceedWithAuthHeader(Interceptor.Chain chain) throws IOException {
            Request updatedRequest=chain.request().newBuilder().build();
            return chain.proceed(updatedRequest);
    }

    /**
     * IDENTITY keeps JSON keys equal to Java field names. Lenient mode accepts input that strict
     * parsing rejects, such as unquoted names.
     */
    public Gson createGson() {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).setLenient().create();
    }

    /**
     * Needs both the Gson and the client already built. create() without a scheduler runs each
     * call on the thread that subscribes.
     */
    public Retrofit createRetrofit(Gson gson, OkHttpClient httpClient) {

        return new Retrofit.Builder().baseUrl("https://api.rental-service.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
               .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * retrofit.create returns a dynamic proxy, and every call here builds a new proxy over the
     * given Retrofit.
     */
    public ApiCallInterface createApiCallInterface(Retrofit retrofit) {
        return retrofit.create(ApiCallInterface.class);
    }

    public Repository createRepository(ApiCallInterface apiCallInterface) {
        return new Repository(apiCallInterface);
    }

}
