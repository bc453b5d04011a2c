/*
 * Supplies the OkHttpClient by calling BaseServiceModule.createHttpClient on every get(). Each
 * call therefore builds a new client with its own interceptors and connection pool.
 */
package moblie.bikerenterz.mvvm;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseServiceModule_GetRequestHeaderFactory implements Provider {
    public final BaseServiceModule module;

    public BaseServiceModule_GetRequestHeaderFactory(BaseServiceModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return injectedHttpClient(module);
    }

    public static OkHttpClient injectedHttpClient(BaseServiceModule instance) {
        return checkedHttpClient(instance);
    }

    public static BaseServiceModule_GetRequestHeaderFactory create(BaseServiceModule module) {
        return new BaseServiceModule_GetRequestHeaderFactory(module);
    }

    /**
     * Throws NullPointerException with this message if the module yields no client.
     */
    public static OkHttpClient checkedHttpClient(BaseServiceModule instance) {
        return Preconditions.checkNotNull(instance.createHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
