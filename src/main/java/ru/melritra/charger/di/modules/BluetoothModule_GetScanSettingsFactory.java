/*
 * Dagger Factory for ScanSettings. A call to get reaches BluetoothModule.getScanSettings through
 * provideInstance and proxyGetScanSettings, producing a fresh low-latency, one-second-batch
 * settings object each time. The result passes a non-null check.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.nordicsemi.android.support.v18.scanner.ScanSettings;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothModule_GetScanSettingsFactory implements Factory<ScanSettings> {
  // Module that builds the ScanSettings on each request.
  private final BluetoothModule module;

  public BluetoothModule_GetScanSettingsFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public ScanSettings get() {
    return provideInstance(module);
  }

  public static ScanSettings provideInstance(BluetoothModule module) {
    return proxyGetScanSettings(module);
  }

  public static BluetoothModule_GetScanSettingsFactory create(BluetoothModule module) {
    return new BluetoothModule_GetScanSettingsFactory(module);
  }

  public static ScanSettings proxyGetScanSettings(BluetoothModule instance) {
    // A null ScanSettings from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getScanSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
