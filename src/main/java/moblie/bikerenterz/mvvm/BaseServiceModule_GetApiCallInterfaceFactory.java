/*
 * Supplies ApiCallInterface on demand. get() asks the Retrofit provider for an instance and passes
 * it to BaseServiceModule.createApiCallInterface. If that method returns null, the checked step
 * turns it into an error.
 */
package moblie.bikerenterz.mvvm;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaseServiceModule_GetApiCallInterfaceFactory implements Provider {
  public final BaseServiceModule module;

  public final Provider<Retrofit> retrofitProvider;

  public BaseServiceModule_GetApiCallInterfaceFactory(BaseServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiCallInterface get() {
    // Retrofit is requested from its provider on every get(), so whether instances are reused
    // depends on that provider.
    return injectedApiCallInterface(module, retrofitProvider);
  }

  public static ApiCallInterface injectedApiCallInterface(BaseServiceModule instance,
      Provider<Retrofit> retrofitProvider) {
    return checkedApiCallInterface(instance, retrofitProvider.get());
  }

  public static BaseServiceModule_GetApiCallInterfaceFactory create(BaseServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BaseServiceModule_GetApiCallInterfaceFactory(module, retrofitProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message when the module
   * returns null.
   */
  public static ApiCallInterface checkedApiCallInterface(BaseServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.createApiCallInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
