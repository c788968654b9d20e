package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.data.manager.network.FirmwareRepositoryImp;
import ru.melritra.charger.domain.repository.FirmwareRepository;

/**
 * Supplies FirmwareRepository by handing over the FirmwareRepositoryImp instance from its provider
 * unchanged.
 */
public final class NetworkModule_GetDateRepositoryFactory implements Factory<FirmwareRepository> {
  private final NetworkModule module;

  private final Provider<FirmwareRepositoryImp> repositoryImpProvider;

  public NetworkModule_GetDateRepositoryFactory(
      NetworkModule module, Provider<FirmwareRepositoryImp> repositoryImpProvider) {
    this.module = module;
    this.repositoryImpProvider = repositoryImpProvider;
  }

  @Override
  public FirmwareRepository get() {
    return provideInstance(module, repositoryImpProvider);
  }

  public static NetworkModule_GetDateRepositoryFactory create(
      NetworkModule module, Provider<FirmwareRepositoryImp> repositoryImpProvider) {
    return new NetworkModule_GetDateRepositoryFactory(module, repositoryImpProvider);
  }

  public static FirmwareRepository provideInstance(
      NetworkModule module, Provider<FirmwareRepositoryImp> repositoryImpProvider) {
    // The implementation is read from its provider on every get(); whether that gives a new object
    // depends on how that provider is scoped.
    return proxyGetDateRepository(module, repositoryImpProvider.get());
  }

  public static FirmwareRepository proxyGetDateRepository(
      NetworkModule instance, FirmwareRepositoryImp firmwareRepositoryImp) {
    // Null from the module raises an exception with the message below.
    return Preconditions.checkNotNull(
        instance.getDateRepository(firmwareRepositoryImp),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
