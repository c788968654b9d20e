/*
 * Builds EventRecordMapper instances for dependency injection, passing in a DateRepository taken
 * from the supplied provider.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.DateRepository;

public final class EventRecordMapper_Factory implements Factory<EventRecordMapper> {
  private final Provider<DateRepository> dateRepositoryProvider;

  public EventRecordMapper_Factory(Provider<DateRepository> dateRepositoryProvider) {
    this.dateRepositoryProvider = dateRepositoryProvider;
  }

  @Override
  public EventRecordMapper get() {
    // Each call draws a DateRepository from the provider and constructs a new mapper; nothing is
    // cached here.
    return provideInstance(dateRepositoryProvider);
  }

  public static EventRecordMapper_Factory create(Provider<DateRepository> dateRepositoryProvider) {
    return new EventRecordMapper_Factory(dateRepositoryProvider);
  }

  public static EventRecordMapper provideInstance(Provider<DateRepository> dateRepositoryProvider) {
    return new EventRecordMapper(dateRepositoryProvider.get());
  }

  /**
   * Builds a mapper directly from a DateRepository the caller has already resolved, without going
   * through a provider.
   */
  public static EventRecordMapper newEventRecordMapper(DateRepository dateRepository) {
    return new EventRecordMapper(dateRepository);
  }
}
