package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the HTTP logging interceptor that NetworkModule adds to the OkHttp client.
 */
public final class NetworkModule_GetHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_GetHttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static NetworkModule_GetHttpLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_GetHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideInstance(NetworkModule module) {
    return proxyGetHttpLoggingInterceptor(module);
  }

  public static HttpLoggingInterceptor proxyGetHttpLoggingInterceptor(NetworkModule instance) {
    // Each call goes back to the module, so any single shared instance depends on the scoping
    // applied around this factory.
    return Preconditions.checkNotNull(
        instance.getHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
