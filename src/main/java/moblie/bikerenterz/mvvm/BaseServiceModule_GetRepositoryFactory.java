/*
 * Supplies Repository on demand. get() pulls an ApiCallInterface from its provider and passes it
 * to BaseServiceModule.createRepository, rejecting a null result.
 */
package moblie.bikerenterz.mvvm;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseServiceModule_GetRepositoryFactory implements Provider {
  public final BaseServiceModule module;

  public final Provider<ApiCallInterface> apiCallInterfaceProvider;

  public BaseServiceModule_GetRepositoryFactory(BaseServiceModule module,
      Provider<ApiCallInterface> apiCallInterfaceProvider) {
    this.module = module;
    this.apiCallInterfaceProvider = apiCallInterfaceProvider;
  }

  @Override
  public Repository get() {
    // Each get() builds a new Repository through the module, over whatever proxy the API provider
    // returns.
    return injectedRepository(module, apiCallInterfaceProvider);
  }

  public static Repository injectedRepository(BaseServiceModule instance,
      Provider<ApiCallInterface> apiCallInterfaceProvider) {
    return checkedRepository(instance, apiCallInterfaceProvider.get());
  }

  public static BaseServiceModule_GetRepositoryFactory create(BaseServiceModule module,
      Provider<ApiCallInterface> apiCallInterfaceProvider) {
    return new BaseServiceModule_GetRepositoryFactory(module, apiCallInterfaceProvider);
  }

  /**
   * A null return from createRepository becomes a NullPointerException carrying this message
   * instead of an injected null.
   */
  public static Repository checkedRepository(BaseServiceModule instance,
      ApiCallInterface apiCallInterface) {
    return Preconditions.checkNotNull(instance.createRepository(apiCallInterface), "Cannot return null from a non-@Nullable @Provides method");
  }
}
