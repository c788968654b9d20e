/*
 * Dagger factory that builds a new ProfileSettingsMapper on each request. It pulls one
 * ProfileModeFlagsMapper and one CapacityIndexMapper from its two providers and passes them to the
 * injected constructor in that order.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSettingsMapper_Factory implements Factory<ProfileSettingsMapper> {
  /**
   * Providers are stored unresolved and queried only when an instance is built.
   */
  private final Provider<ProfileModeFlagsMapper> profileModeFlagsMapperProvider;

  private final Provider<CapacityIndexMapper> capacityIndexMapperProvider;

  public ProfileSettingsMapper_Factory(
      Provider<ProfileModeFlagsMapper> profileModeFlagsMapperProvider,
      Provider<CapacityIndexMapper> capacityIndexMapperProvider) {
    this.profileModeFlagsMapperProvider = profileModeFlagsMapperProvider;
    this.capacityIndexMapperProvider = capacityIndexMapperProvider;
  }

  /**
   * Each call resolves both providers again and returns a separate mapper, so none is cached here.
   */
  @Override
  public ProfileSettingsMapper get() {
    return provideInstance(profileModeFlagsMapperProvider, capacityIndexMapperProvider);
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static ProfileSettingsMapper_Factory create(
      Provider<ProfileModeFlagsMapper> profileModeFlagsMapperProvider,
      Provider<CapacityIndexMapper> capacityIndexMapperProvider) {
    return new ProfileSettingsMapper_Factory(
        profileModeFlagsMapperProvider, capacityIndexMapperProvider);
  }

  /**
   * Gets the flags mapper before the capacity mapper, matching the constructor's parameter order.
   */
  public static ProfileSettingsMapper provideInstance(
      Provider<ProfileModeFlagsMapper> profileModeFlagsMapperProvider,
      Provider<CapacityIndexMapper> capacityIndexMapperProvider) {
    return new ProfileSettingsMapper(
        profileModeFlagsMapperProvider.get(), capacityIndexMapperProvider.get());
  }

  /**
   * Builds a mapper from instances already in hand, with no providers involved.
   */
  public static ProfileSettingsMapper newProfileSettingsMapper(
      ProfileModeFlagsMapper profileModeFlagsMapper, CapacityIndexMapper capacityIndexMapper) {
    return new ProfileSettingsMapper(profileModeFlagsMapper, capacityIndexMapper);
  }
}
