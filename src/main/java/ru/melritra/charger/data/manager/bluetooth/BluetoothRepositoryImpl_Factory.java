/*
 * Supplies BluetoothRepositoryImpl for Dagger by passing a BluManager from the provider to the
 * constructor.
 */
package ru.melritra.charger.data.manager.bluetooth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothRepositoryImpl_Factory implements Factory<BluetoothRepositoryImpl> {
  private final Provider<BluManager> bluManagerProvider;

  public BluetoothRepositoryImpl_Factory(Provider<BluManager> bluManagerProvider) {
    this.bluManagerProvider = bluManagerProvider;
  }

  @Override
  public BluetoothRepositoryImpl get() {
    return provideInstance(bluManagerProvider);
  }

  public static BluetoothRepositoryImpl_Factory create(Provider<BluManager> bluManagerProvider) {
    return new BluetoothRepositoryImpl_Factory(bluManagerProvider);
  }

  /**
   * Asks the provider for a BluManager on each call, so each repository gets whatever instance
   * that provider yields.
   */
  public static BluetoothRepositoryImpl provideInstance(Provider<BluManager> bluManagerProvider) {
    return new BluetoothRepositoryImpl(bluManagerProvider.get());
  }

  /**
   * Skips the provider, because the caller supplies the BluManager directly.
   */
  public static BluetoothRepositoryImpl newBluetoothRepositoryImpl(BluManager bluManager) {
    return new BluetoothRepositoryImpl(bluManager);
  }
}
