package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> factoryProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> factoryProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, baseUrlProvider, okHttpClientProvider, factoryProvider);
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> factoryProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, baseUrlProvider, okHttpClientProvider, factoryProvider);
  }

  public static Retrofit provideInstance(
      NetworkModule module,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> factoryProvider) {
    // Providers are read left to right (base URL, client, factory), so if several fail, the base
    // URL failure is the one seen.
    return proxyProvideRetrofit(module, baseUrlProvider.get(), okHttpClientProvider.get(), factoryProvider.get());
  }

  public static Retrofit proxyProvideRetrofit(
      NetworkModule instance, String baseUrl, OkHttpClient okHttpClient, CallAdapter.Factory factory) {
    // Retrofit's builder also throws if the base URL lacks a trailing slash, and that exception
    // passes through here unchanged.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(baseUrl, okHttpClient, factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
