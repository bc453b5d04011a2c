/*
 * Supplies Gson by calling BaseServiceModule.createGson on every get(), so each call builds a new
 * lenient, identity-named instance.
 */
package moblie.bikerenterz.mvvm;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseServiceModule_ProvideGsonFactory implements Provider {
  public final BaseServiceModule module;

  public BaseServiceModule_ProvideGsonFactory(BaseServiceModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return injectedGson(module);
  }

  public static Gson injectedGson(BaseServiceModule instance) {
    return checkedGson(instance);
  }

  public static BaseServiceModule_ProvideGsonFactory create(BaseServiceModule module) {
    return new BaseServiceModule_ProvideGsonFactory(module);
  }

  /**
   * A null Gson from the module triggers NullPointerException with this message.
   */
  public static Gson checkedGson(BaseServiceModule instance) {
    return Preconditions.checkNotNull(instance.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
