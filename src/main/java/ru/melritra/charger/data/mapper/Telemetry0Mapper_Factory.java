/*
 * Dagger factory that builds Telemetry0Mapper instances from providers of its two mapper
 * dependencies. get delegates to provideInstance, which asks each provider for its dependency at
 * call time and constructs a new mapper, so the factory holds no mapper of its own.
 * newTelemetry0Mapper does the same from dependencies the caller already has.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Telemetry0Mapper_Factory implements Factory<Telemetry0Mapper> {
  private final Provider<ChargeStatusMapper> chargeStatusMapperProvider;

  private final Provider<CapacityIndexMapper> capacityIndexMapperProvider;

  public Telemetry0Mapper_Factory(Provider<ChargeStatusMapper> chargeStatusMapperProvider,
      Provider<CapacityIndexMapper> capacityIndexMapperProvider) {
    this.chargeStatusMapperProvider = chargeStatusMapperProvider;
    this.capacityIndexMapperProvider = capacityIndexMapperProvider;
  }

  @Override
  public Telemetry0Mapper get() {
    return provideInstance(chargeStatusMapperProvider, capacityIndexMapperProvider);
  }

  public static Telemetry0Mapper_Factory create(
      Provider<ChargeStatusMapper> chargeStatusMapperProvider,
      Provider<CapacityIndexMapper> capacityIndexMapperProvider) {
    return new Telemetry0Mapper_Factory(chargeStatusMapperProvider, capacityIndexMapperProvider);
  }

  public static Telemetry0Mapper newTelemetry0Mapper(ChargeStatusMapper chargeStatusMapper,
      CapacityIndexMapper capacityIndexMapper) {
    return new Telemetry0Mapper(chargeStatusMapper, capacityIndexMapper);
  }

  /**
   * Each call constructs a fresh mapper, and with it a fresh scratch buffer, from whatever the
   * providers return at that moment.
   */
  public static Telemetry0Mapper provideInstance(
      Provider<ChargeStatusMapper> chargeStatusMapperProvider,
      Provider<CapacityIndexMapper> capacityIndexMapperProvider) {
    return new Telemetry0Mapper(chargeStatusMapperProvider.get(), capacityIndexMapperProvider.get());
  }
}
