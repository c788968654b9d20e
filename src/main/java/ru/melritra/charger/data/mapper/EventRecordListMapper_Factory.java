/*
 * Dagger factory that builds EventRecordListMapper from two providers: one for the plain
 * event-record mapper and one for the extended-info mapper. get and provideInstance pull a value
 * from each provider on every call, while newEventRecordListMapper takes both mappers directly.
 * Argument order matters: the event-record mapper comes first and the extended-info mapper second,
 * matching the EventRecordListMapper constructor.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRecordListMapper_Factory implements Factory<EventRecordListMapper> {
  private final Provider<EventRecordMapper> eventRecordMapperProvider;

  private final Provider<ExtendedEventInfoRecordMapper> extendedTrainInfoRecordMapperProvider;

  public EventRecordListMapper_Factory(Provider<EventRecordMapper> eventRecordMapperProvider,
      Provider<ExtendedEventInfoRecordMapper> extendedTrainInfoRecordMapperProvider) {
    this.eventRecordMapperProvider = eventRecordMapperProvider;
    this.extendedTrainInfoRecordMapperProvider = extendedTrainInfoRecordMapperProvider;
  }

  @Override
  public EventRecordListMapper get() {
    // Builds a new list mapper on each call from fresh provider results.
    return provideInstance(eventRecordMapperProvider, extendedTrainInfoRecordMapperProvider);
  }

  public static EventRecordListMapper_Factory create(
      Provider<EventRecordMapper> eventRecordMapperProvider,
      Provider<ExtendedEventInfoRecordMapper> extendedTrainInfoRecordMapperProvider) {
    return new EventRecordListMapper_Factory(eventRecordMapperProvider, extendedTrainInfoRecordMapperProvider);
  }

  public static EventRecordListMapper provideInstance(
      Provider<EventRecordMapper> eventRecordMapperProvider,
      Provider<ExtendedEventInfoRecordMapper> extendedTrainInfoRecordMapperProvider) {
    // Both providers are queried here, in constructor-argument order.
    return new EventRecordListMapper(eventRecordMapperProvider.get(), extendedTrainInfoRecordMapperProvider.get());
  }

  public static EventRecordListMapper newEventRecordListMapper(EventRecordMapper eventRecordMapper,
      ExtendedEventInfoRecordMapper extendedTrainInfoRecordMapper) {
    return new EventRecordListMapper(eventRecordMapper, extendedTrainInfoRecordMapper);
  }
}
