package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;

/**
 * Supplies the BLE scanner from BluetoothModule; the binding needs no other dependency.
 */
public final class BluetoothModule_ProvideBluetoothLeScannerFactory
    implements Factory<BluetoothLeScannerCompat> {
  private final BluetoothModule module;

  public BluetoothModule_ProvideBluetoothLeScannerFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public BluetoothLeScannerCompat get() {
    return provideInstance(module);
  }

  public static BluetoothModule_ProvideBluetoothLeScannerFactory create(BluetoothModule module) {
    return new BluetoothModule_ProvideBluetoothLeScannerFactory(module);
  }

  public static BluetoothLeScannerCompat provideInstance(BluetoothModule module) {
    return proxyProvideBluetoothLeScanner(module);
  }

  public static BluetoothLeScannerCompat proxyProvideBluetoothLeScanner(BluetoothModule instance) {
    // Throws with the message below if the module returns null, because this binding is not marked
    // nullable.
    return Preconditions.checkNotNull(
        instance.provideBluetoothLeScanner(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
