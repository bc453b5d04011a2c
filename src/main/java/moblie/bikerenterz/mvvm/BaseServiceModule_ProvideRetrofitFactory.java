/*
 * Builds the Retrofit instance for dependency injection: get() pulls a Gson and an OkHttpClient
 * from their providers and hands both to BaseServiceModule.createRetrofit. It caches nothing, so
 * each get() calls the module again; DaggerAppComponent wraps this factory in DoubleCheck so the
 * component keeps a single instance.
 */
package moblie.bikerenterz.mvvm;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BaseServiceModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  public final BaseServiceModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public BaseServiceModule_ProvideRetrofitFactory(BaseServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider, okHttpClientProvider);
  }

  public static BaseServiceModule_ProvideRetrofitFactory create(BaseServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new BaseServiceModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(BaseServiceModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Both providers are queried on every call, Gson first and then the HTTP client.
    return createRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static Retrofit createRetrofit(BaseServiceModule instance, Gson gson,
      OkHttpClient httpClient) {
    // A null result from the module throws a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.createRetrofit(gson, httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
