package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GetBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_GetBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static NetworkModule_GetBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_GetBaseUrlFactory(module);
  }

  public static String provideInstance(NetworkModule module) {
    return proxyGetBaseUrl(module);
  }

  public static String proxyGetBaseUrl(NetworkModule instance) {
    // Throws with the message below if getBaseUrl returns null.
    return Preconditions.checkNotNull(
        instance.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
