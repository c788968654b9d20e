package ru.melritra.charger.di.modules;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BluetoothManager from BluetoothModule, built from whatever Context the graph binds.
 */
public final class BluetoothModule_ProvideBluetoothManagerFactory
    implements Factory<BluetoothManager> {
  private final BluetoothModule module;

  private final Provider<Context> contextProvider;

  public BluetoothModule_ProvideBluetoothManagerFactory(
      BluetoothModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideInstance(module, contextProvider);
  }

  public static BluetoothModule_ProvideBluetoothManagerFactory create(
      BluetoothModule module, Provider<Context> contextProvider) {
    return new BluetoothModule_ProvideBluetoothManagerFactory(module, contextProvider);
  }

  public static BluetoothManager provideInstance(
      BluetoothModule module, Provider<Context> contextProvider) {
    // This factory caches nothing; each get() fetches the Context and calls the module again.
    return proxyProvideBluetoothManager(module, contextProvider.get());
  }

  public static BluetoothManager proxyProvideBluetoothManager(
      BluetoothModule instance, Context context) {
    // A null manager is rejected here with the message below.
    return Preconditions.checkNotNull(
        instance.provideBluetoothManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
