/*
 * Dagger Factory for the ScanRepository binding. get calls provideInstance, which asks
 * scanRepositoryImpProvider for a ScanRepositoryImp and passes it to
 * ApplicationModule.getScanRepository, returning it typed as the interface. The result is
 * null-checked in proxyGetScanRepository, and no instance is cached here.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.data.manager.scan.ScanRepositoryImp;
import ru.melritra.charger.domain.repository.ScanRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetScanRepositoryFactory implements Factory<ScanRepository> {
  private final ApplicationModule module;

  // Source of the ScanRepositoryImp; the factory reads it lazily on each get, never in the
  // constructor.
  private final Provider<ScanRepositoryImp> scanRepositoryImpProvider;

  public ApplicationModule_GetScanRepositoryFactory(ApplicationModule module,
      Provider<ScanRepositoryImp> scanRepositoryImpProvider) {
    this.module = module;
    this.scanRepositoryImpProvider = scanRepositoryImpProvider;
  }

  @Override
  public ScanRepository get() {
    return provideInstance(module, scanRepositoryImpProvider);
  }

  public static ScanRepository provideInstance(ApplicationModule module,
      Provider<ScanRepositoryImp> scanRepositoryImpProvider) {
    // The implementation is obtained first; the module method then only re-types it as
    // ScanRepository.
    return proxyGetScanRepository(module, scanRepositoryImpProvider.get());
  }

  public static ApplicationModule_GetScanRepositoryFactory create(ApplicationModule module,
      Provider<ScanRepositoryImp> scanRepositoryImpProvider) {
    return new ApplicationModule_GetScanRepositoryFactory(module, scanRepositoryImpProvider);
  }

  public static ScanRepository proxyGetScanRepository(ApplicationModule instance,
      ScanRepositoryImp scanRepositoryImp) {
    // checkNotNull converts a null return from the module into NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.getScanRepository(scanRepositoryImp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
