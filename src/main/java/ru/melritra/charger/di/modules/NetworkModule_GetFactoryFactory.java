package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

/**
 * Supplies the CallAdapter.Factory that Retrofit uses for its call return types.
 */
public final class NetworkModule_GetFactoryFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  public NetworkModule_GetFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideInstance(module);
  }

  public static NetworkModule_GetFactoryFactory create(NetworkModule module) {
    return new NetworkModule_GetFactoryFactory(module);
  }

  public static CallAdapter.Factory provideInstance(NetworkModule module) {
    return proxyGetFactory(module);
  }

  public static CallAdapter.Factory proxyGetFactory(NetworkModule instance) {
    // Rejects a null factory before it can reach Retrofit's builder.
    return Preconditions.checkNotNull(
        instance.getFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
