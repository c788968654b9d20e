/*
 * Dagger factory for Chu750EventRecordListMapper. It holds providers for the two record mappers,
 * and on each get builds a new list mapper from whatever those providers return at that moment.
 * create wraps a pair of providers in a new factory. newChu750EventRecordListMapper skips the
 * providers and wires the given mappers directly.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Chu750EventRecordListMapper_Factory implements Factory<Chu750EventRecordListMapper> {
  /**
   * Supplies the mapper for ordinary event records.
   */
  private final Provider<Chu750EventRecordMapper> eventRecordMapperProvider;

  /**
   * Supplies the mapper for records whose charge-event byte marks extended info.
   */
  private final Provider<Chu750ExtendedEventInfoRecordMapper> extendedTrainInfoRecordMapperProvider;

  public Chu750EventRecordListMapper_Factory(
      Provider<Chu750EventRecordMapper> eventRecordMapperProvider,
      Provider<Chu750ExtendedEventInfoRecordMapper> extendedTrainInfoRecordMapperProvider) {
    this.eventRecordMapperProvider = eventRecordMapperProvider;
    this.extendedTrainInfoRecordMapperProvider = extendedTrainInfoRecordMapperProvider;
  }

  @Override
  public Chu750EventRecordListMapper get() {
    return provideInstance(eventRecordMapperProvider, extendedTrainInfoRecordMapperProvider);
  }

  public static Chu750EventRecordListMapper_Factory create(
      Provider<Chu750EventRecordMapper> eventRecordMapperProvider,
      Provider<Chu750ExtendedEventInfoRecordMapper> extendedTrainInfoRecordMapperProvider) {
    return new Chu750EventRecordListMapper_Factory(eventRecordMapperProvider, extendedTrainInfoRecordMapperProvider);
  }

  public static Chu750EventRecordListMapper provideInstance(
      Provider<Chu750EventRecordMapper> eventRecordMapperProvider,
      Provider<Chu750ExtendedEventInfoRecordMapper> extendedTrainInfoRecordMapperProvider) {
    // Both providers are called on every build, in argument order. Whether they hand back shared
    // or new mappers depends on their own bindings.
    return new Chu750EventRecordListMapper(eventRecordMapperProvider.get(), extendedTrainInfoRecordMapperProvider.get());
  }

  public static Chu750EventRecordListMapper newChu750EventRecordListMapper(
      Chu750EventRecordMapper eventRecordMapper,
      Chu750ExtendedEventInfoRecordMapper extendedTrainInfoRecordMapper) {
    return new Chu750EventRecordListMapper(eventRecordMapper, extendedTrainInfoRecordMapper);
  }
}
