/*
 * Dagger factory for CapacityIndexMapper. create returns one shared factory, while get and the
 * static builders construct a new mapper, with its own tables, each time.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

public final class CapacityIndexMapper_Factory implements Factory<CapacityIndexMapper> {
  private static final CapacityIndexMapper_Factory INSTANCE = new CapacityIndexMapper_Factory();

  @Override
  public CapacityIndexMapper get() {
    return provideInstance();
  }

  public static CapacityIndexMapper_Factory create() {
    return INSTANCE;
  }

  public static CapacityIndexMapper provideInstance() {
    return new CapacityIndexMapper();
  }

  public static CapacityIndexMapper newCapacityIndexMapper() {
    return new CapacityIndexMapper();
  }
}
