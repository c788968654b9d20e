/*
 * Builds BleScanManager for Dagger from four providers. These are the application context, the
 * compat scanner, scan settings and the list of scan filters. The providers are stored by the
 * constructor and only read on get, which resolves each one and builds a new manager. Sharing of
 * the scanner or settings therefore depends on how their providers are scoped. newBleScanManager
 * skips the providers and takes ready instances.
 */
package ru.melritra.charger.data.manager.scan;

import android.content.Context;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public final class BleScanManager_Factory implements Factory<BleScanManager> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothLeScannerCompat> leScannerProvider;

  private final Provider<ScanSettings> scanSettingsProvider;

  /**
   * The filter list is passed to the manager as supplied, and the manager hands it straight to
   * startScan.
   */
  private final Provider<List<ScanFilter>> scanFiltersProvider;

  public BleScanManager_Factory(
      Provider<Context> contextProvider,
      Provider<BluetoothLeScannerCompat> leScannerProvider,
      Provider<ScanSettings> scanSettingsProvider,
      Provider<List<ScanFilter>> scanFiltersProvider) {
    this.contextProvider = contextProvider;
    this.leScannerProvider = leScannerProvider;
    this.scanSettingsProvider = scanSettingsProvider;
    this.scanFiltersProvider = scanFiltersProvider;
  }

  /**
   * This only wraps the providers, so calling it resolves nothing and starts no scan.
   */
  public static BleScanManager_Factory create(
      Provider<Context> contextProvider,
      Provider<BluetoothLeScannerCompat> leScannerProvider,
      Provider<ScanSettings> scanSettingsProvider,
      Provider<List<ScanFilter>> scanFiltersProvider) {
    return new BleScanManager_Factory(
        contextProvider, leScannerProvider, scanSettingsProvider, scanFiltersProvider);
  }

  public static BleScanManager newBleScanManager(
      Context context,
      BluetoothLeScannerCompat leScanner,
      ScanSettings scanSettings,
      List<ScanFilter> scanFilters) {
    return new BleScanManager(context, leScanner, scanSettings, scanFilters);
  }

  /**
   * Providers are read in constructor parameter order. A new manager is built on each call, so
   * emitter state is not shared between instances built here.
   */
  public static BleScanManager provideInstance(
      Provider<Context> contextProvider,
      Provider<BluetoothLeScannerCompat> leScannerProvider,
      Provider<ScanSettings> scanSettingsProvider,
      Provider<List<ScanFilter>> scanFiltersProvider) {
    return new BleScanManager(
        contextProvider.get(),
        leScannerProvider.get(),
        scanSettingsProvider.get(),
        scanFiltersProvider.get());
  }

  /**
   * Nothing is cached, so callers that need one scan session must keep the returned manager.
   */
  @Override
  public BleScanManager get() {
    return provideInstance(
        contextProvider, leScannerProvider, scanSettingsProvider, scanFiltersProvider);
  }
}
