package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melritra.charger.data.manager.network.PandoraApiService;

/**
 * Supplies the API service interface that Retrofit implements from its annotated methods.
 */
public final class NetworkModule_GetPandoraApiServiceFactory implements Factory<PandoraApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_GetPandoraApiServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PandoraApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static NetworkModule_GetPandoraApiServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_GetPandoraApiServiceFactory(module, retrofitProvider);
  }

  public static PandoraApiService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is read from its provider on every get(); this class holds no instance of its own.
    return proxyGetPandoraApiService(module, retrofitProvider.get());
  }

  public static PandoraApiService proxyGetPandoraApiService(
      NetworkModule instance, Retrofit retrofit) {
    // Null from the module is rejected with the message below.
    return Preconditions.checkNotNull(
        instance.getPandoraApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
