/*
 * Builds FirmwareRepositoryImp for Dagger from three providers. The providers are held until get
 * is called. Each get then asks every provider for a value and passes the values to a new
 * repository, so whether the context, service and mapper are shared depends on the providers
 * themselves. newFirmwareRepositoryImp takes instances that are already resolved. create is the
 * static entry point and only wraps the providers.
 */
package ru.melritra.charger.data.manager.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.model.mapper.FirmwareFileMapper;

public final class FirmwareRepositoryImp_Factory implements Factory<FirmwareRepositoryImp> {
  private final Provider<Context> contextProvider;

  private final Provider<PandoraApiService> pandoraApiServiceProvider;

  private final Provider<FirmwareFileMapper> firmwareFileMapperProvider;

  /**
   * Providers are stored without being called, so no dependency is resolved while the graph is
   * built.
   */
  public FirmwareRepositoryImp_Factory(
      Provider<Context> contextProvider,
      Provider<PandoraApiService> pandoraApiServiceProvider,
      Provider<FirmwareFileMapper> firmwareFileMapperProvider) {
    this.contextProvider = contextProvider;
    this.pandoraApiServiceProvider = pandoraApiServiceProvider;
    this.firmwareFileMapperProvider = firmwareFileMapperProvider;
  }

  public static FirmwareRepositoryImp_Factory create(
      Provider<Context> contextProvider,
      Provider<PandoraApiService> pandoraApiServiceProvider,
      Provider<FirmwareFileMapper> firmwareFileMapperProvider) {
    return new FirmwareRepositoryImp_Factory(
        contextProvider, pandoraApiServiceProvider, firmwareFileMapperProvider);
  }

  public static FirmwareRepositoryImp newFirmwareRepositoryImp(
      Context context,
      PandoraApiService pandoraApiService,
      FirmwareFileMapper firmwareFileMapper) {
    return new FirmwareRepositoryImp(context, pandoraApiService, firmwareFileMapper);
  }

  /**
   * The providers are read in constructor order: context, API service, then mapper.
   */
  public static FirmwareRepositoryImp provideInstance(
      Provider<Context> contextProvider,
      Provider<PandoraApiService> pandoraApiServiceProvider,
      Provider<FirmwareFileMapper> firmwareFileMapperProvider) {
    return new FirmwareRepositoryImp(
        contextProvider.get(), pandoraApiServiceProvider.get(), firmwareFileMapperProvider.get());
  }

  /**
   * No instance is cached, so every call builds a new repository.
   */
  @Override
  public FirmwareRepositoryImp get() {
    return provideInstance(contextProvider, pandoraApiServiceProvider, firmwareFileMapperProvider);
  }
}
