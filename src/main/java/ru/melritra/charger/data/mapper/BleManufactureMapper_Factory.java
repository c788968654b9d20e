/*
 * Dagger factory for BleManufactureMapper. get builds a new mapper on each call through
 * provideInstance, taking the DateRepository from its Provider at that moment.
 * newBleManufactureMapper takes a repository directly.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.DateRepository;

public final class BleManufactureMapper_Factory implements Factory<BleManufactureMapper> {
  private final Provider<DateRepository> dateRepositoryProvider;

  public BleManufactureMapper_Factory(Provider<DateRepository> dateRepositoryProvider) {
    this.dateRepositoryProvider = dateRepositoryProvider;
  }

  @Override
  public BleManufactureMapper get() {
    return provideInstance(dateRepositoryProvider);
  }

  public static BleManufactureMapper_Factory create(
      Provider<DateRepository> dateRepositoryProvider) {
    return new BleManufactureMapper_Factory(dateRepositoryProvider);
  }

  public static BleManufactureMapper provideInstance(Provider<DateRepository> dateRepositoryProvider) {
    // The provider is called on every build, so each mapper receives whatever instance the
    // provider's binding yields then.
    return new BleManufactureMapper(dateRepositoryProvider.get());
  }

  public static BleManufactureMapper newBleManufactureMapper(DateRepository dateRepository) {
    return new BleManufactureMapper(dateRepository);
  }
}
