/*
 * Dagger factory that builds BtCmdErrorMapper instances, pulling the Context from an injected
 * Provider at build time.
 */
package ru.melritra.charger.model.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BtCmdErrorMapper_Factory implements Factory<BtCmdErrorMapper> {
  private final Provider<Context> contextProvider;

  public BtCmdErrorMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BtCmdErrorMapper get() {
    // No caching here: each get() asks the provider for a Context and returns a new mapper.
    return provideInstance(contextProvider);
  }

  public static BtCmdErrorMapper_Factory create(Provider<Context> contextProvider) {
    return new BtCmdErrorMapper_Factory(contextProvider);
  }

  public static BtCmdErrorMapper provideInstance(Provider<Context> contextProvider) {
    return new BtCmdErrorMapper(contextProvider.get());
  }

  /**
   * Takes a ready Context directly, skipping the provider.
   */
  public static BtCmdErrorMapper newBtCmdErrorMapper(Context context) {
    return new BtCmdErrorMapper(context);
  }
}
