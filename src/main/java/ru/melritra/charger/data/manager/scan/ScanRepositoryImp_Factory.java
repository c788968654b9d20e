/*
 * Builds ScanRepositoryImp for Dagger from a BleScanManager provider.
 */
package ru.melritra.charger.data.manager.scan;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanRepositoryImp_Factory implements Factory<ScanRepositoryImp> {
  private final Provider<BleScanManager> scanManagerProvider;

  public ScanRepositoryImp_Factory(Provider<BleScanManager> scanManagerProvider) {
    this.scanManagerProvider = scanManagerProvider;
  }

  public static ScanRepositoryImp_Factory create(Provider<BleScanManager> scanManagerProvider) {
    return new ScanRepositoryImp_Factory(scanManagerProvider);
  }

  public static ScanRepositoryImp newScanRepositoryImp(BleScanManager scanManager) {
    return new ScanRepositoryImp(scanManager);
  }

  /**
   * The provider is read once per call, and a new repository wraps whatever manager it returns.
   */
  public static ScanRepositoryImp provideInstance(Provider<BleScanManager> scanManagerProvider) {
    return new ScanRepositoryImp(scanManagerProvider.get());
  }

  /**
   * No instance is cached here, so sharing depends on how the component scopes this binding.
   */
  @Override
  public ScanRepositoryImp get() {
    return provideInstance(scanManagerProvider);
  }
}
