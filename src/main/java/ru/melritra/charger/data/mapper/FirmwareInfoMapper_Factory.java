/*
 * Builds FirmwareInfoMapper instances for Dagger. The factory keeps a Provider of DateRepository,
 * and each get() call asks that provider for a repository and passes it to a new mapper, so no
 * mapper is cached here.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.DateRepository;

public final class FirmwareInfoMapper_Factory implements Factory<FirmwareInfoMapper> {
  private final Provider<DateRepository> dateRepositoryProvider;

  public FirmwareInfoMapper_Factory(Provider<DateRepository> dateRepositoryProvider) {
    this.dateRepositoryProvider = dateRepositoryProvider;
  }

  @Override
  public FirmwareInfoMapper get() {
    return provideInstance(dateRepositoryProvider);
  }

  public static FirmwareInfoMapper_Factory create(Provider<DateRepository> dateRepositoryProvider) {
    return new FirmwareInfoMapper_Factory(dateRepositoryProvider);
  }

  public static FirmwareInfoMapper provideInstance(
      Provider<DateRepository> dateRepositoryProvider) {
    return new FirmwareInfoMapper(dateRepositoryProvider.get());
  }

  /**
   * Takes an already resolved DateRepository instead of a provider, for callers that construct the
   * mapper directly.
   */
  public static FirmwareInfoMapper newFirmwareInfoMapper(DateRepository dateRepository) {
    return new FirmwareInfoMapper(dateRepository);
  }
}
