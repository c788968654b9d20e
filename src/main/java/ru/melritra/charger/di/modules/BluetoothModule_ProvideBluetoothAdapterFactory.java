package ru.melritra.charger.di.modules;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the BluetoothAdapter binding by asking BluetoothModule for it, passing in the manager
 * taken from its own provider.
 */
public final class BluetoothModule_ProvideBluetoothAdapterFactory
    implements Factory<BluetoothAdapter> {
  private final BluetoothModule module;

  private final Provider<BluetoothManager> btManagerProvider;

  public BluetoothModule_ProvideBluetoothAdapterFactory(
      BluetoothModule module, Provider<BluetoothManager> btManagerProvider) {
    this.module = module;
    this.btManagerProvider = btManagerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    return provideInstance(module, btManagerProvider);
  }

  public static BluetoothModule_ProvideBluetoothAdapterFactory create(
      BluetoothModule module, Provider<BluetoothManager> btManagerProvider) {
    return new BluetoothModule_ProvideBluetoothAdapterFactory(module, btManagerProvider);
  }

  public static BluetoothAdapter provideInstance(
      BluetoothModule module, Provider<BluetoothManager> btManagerProvider) {
    // This factory caches nothing; each get() reads the manager provider and calls the module
    // again.
    return proxyProvideBluetoothAdapter(module, btManagerProvider.get());
  }

  public static BluetoothAdapter proxyProvideBluetoothAdapter(
      BluetoothModule instance, BluetoothManager btManager) {
    // A null adapter becomes a NullPointerException here instead of reaching an injection site.
    return Preconditions.checkNotNull(
        instance.provideBluetoothAdapter(btManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
