/*
 * Dagger factory for FirmwareFileMapper; the mapper needs no dependencies, so one shared factory
 * instance serves all callers.
 */
package ru.melritra.charger.model.mapper;

import dagger.internal.Factory;

public final class FirmwareFileMapper_Factory implements Factory<FirmwareFileMapper> {
  private static final FirmwareFileMapper_Factory INSTANCE = new FirmwareFileMapper_Factory();

  @Override
  public FirmwareFileMapper get() {
    // Each call still builds a new mapper.
    return provideInstance();
  }

  public static FirmwareFileMapper_Factory create() {
    return INSTANCE;
  }

  public static FirmwareFileMapper provideInstance() {
    return new FirmwareFileMapper();
  }

  public static FirmwareFileMapper newFirmwareFileMapper() {
    return new FirmwareFileMapper();
  }
}
