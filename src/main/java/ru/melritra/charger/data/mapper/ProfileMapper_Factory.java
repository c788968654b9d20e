/*
 * Builds ProfileMapper instances for Dagger. The factory holds a Provider of ChargeStatusMapper,
 * and each get() call resolves a fresh dependency through it and constructs a new ProfileMapper,
 * so nothing is cached at this level.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileMapper_Factory implements Factory<ProfileMapper> {
  private final Provider<ChargeStatusMapper> chargeStatusMapperProvider;

  public ProfileMapper_Factory(Provider<ChargeStatusMapper> chargeStatusMapperProvider) {
    this.chargeStatusMapperProvider = chargeStatusMapperProvider;
  }

  @Override
  public ProfileMapper get() {
    return provideInstance(chargeStatusMapperProvider);
  }

  public static ProfileMapper_Factory create(
      Provider<ChargeStatusMapper> chargeStatusMapperProvider) {
    return new ProfileMapper_Factory(chargeStatusMapperProvider);
  }

  public static ProfileMapper provideInstance(
      Provider<ChargeStatusMapper> chargeStatusMapperProvider) {
    return new ProfileMapper(chargeStatusMapperProvider.get());
  }

  /**
   * Skips the provider and wires an already obtained ChargeStatusMapper straight into a new
   * ProfileMapper.
   */
  public static ProfileMapper newProfileMapper(ChargeStatusMapper chargeStatusMapper) {
    return new ProfileMapper(chargeStatusMapper);
  }
}
