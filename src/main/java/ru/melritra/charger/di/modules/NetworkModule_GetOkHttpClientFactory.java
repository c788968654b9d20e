package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the OkHttpClient that NetworkModule builds around the logging interceptor.
 */
public final class NetworkModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_GetOkHttpClientFactory(
      NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, httpLoggingInterceptorProvider);
  }

  public static NetworkModule_GetOkHttpClientFactory create(
      NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_GetOkHttpClientFactory(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    // The interceptor is resolved first, so a failure to provide it surfaces here before any
    // client is built.
    return proxyGetOkHttpClient(module, httpLoggingInterceptorProvider.get());
  }

  public static OkHttpClient proxyGetOkHttpClient(
      NetworkModule instance, HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null client throws here with the message below instead of failing later inside Retrofit.
    return Preconditions.checkNotNull(
        instance.getOkHttpClient(httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
