/*
 * Dagger factory for ProfileModeFlagsMapper. The mapper has no dependencies, so create() returns
 * one shared factory instance, while get() and both static builders each return a new mapper.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

public final class ProfileModeFlagsMapper_Factory implements Factory<ProfileModeFlagsMapper> {
  private static final ProfileModeFlagsMapper_Factory INSTANCE = new ProfileModeFlagsMapper_Factory();

  @Override
  public ProfileModeFlagsMapper get() {
    return provideInstance();
  }

  public static ProfileModeFlagsMapper_Factory create() {
    return INSTANCE;
  }

  public static ProfileModeFlagsMapper provideInstance() {
    return new ProfileModeFlagsMapper();
  }

  public static ProfileModeFlagsMapper newProfileModeFlagsMapper() {
    return new ProfileModeFlagsMapper();
  }
}
