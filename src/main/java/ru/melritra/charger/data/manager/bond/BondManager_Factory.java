/*
 * Supplies BondManager for Dagger by passing the provider's Context to its constructor.
 */
package ru.melritra.charger.data.manager.bond;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BondManager_Factory implements Factory<BondManager> {
  private final Provider<Context> contextProvider;

  public BondManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BondManager get() {
    return provideInstance(contextProvider);
  }

  public static BondManager_Factory create(Provider<Context> contextProvider) {
    return new BondManager_Factory(contextProvider);
  }

  /**
   * Queries the provider each time, so which Context each BondManager gets is up to the provider.
   */
  public static BondManager provideInstance(Provider<Context> contextProvider) {
    return new BondManager(contextProvider.get());
  }

  /**
   * Bypasses providers for callers that already hold a Context.
   */
  public static BondManager newBondManager(Context context) {
    return new BondManager(context);
  }
}
