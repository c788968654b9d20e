/*
 * Dagger Factory for List<ScanFilter>. A call to get runs provideInstance, then
 * proxyGetScanFilters, then BluetoothModule.getScanFilters, and each call builds a new list
 * holding the one service-UUID filter. The result is null-checked and not cached.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanFilter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothModule_GetScanFiltersFactory implements Factory<List<ScanFilter>> {
  // Module whose getScanFilters builds the list on each call.
  private final BluetoothModule module;

  public BluetoothModule_GetScanFiltersFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public List<ScanFilter> get() {
    return provideInstance(module);
  }

  public static List<ScanFilter> provideInstance(BluetoothModule module) {
    return proxyGetScanFilters(module);
  }

  public static BluetoothModule_GetScanFiltersFactory create(BluetoothModule module) {
    return new BluetoothModule_GetScanFiltersFactory(module);
  }

  public static List<ScanFilter> proxyGetScanFilters(BluetoothModule instance) {
    // If the module returned null, checkNotNull would throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.getScanFilters(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
