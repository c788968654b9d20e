/*
 * Dagger factory that builds Chu750ExtendedEventInfoRecordMapper instances and passes each one the
 * DateRepository taken from the held provider. Use get or provideInstance when a provider is at
 * hand, or newChu750ExtendedEventInfoRecordMapper when a DateRepository is already resolved.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.DateRepository;

public final class Chu750ExtendedEventInfoRecordMapper_Factory implements Factory<Chu750ExtendedEventInfoRecordMapper> {
  private final Provider<DateRepository> dateRepositoryProvider;

  public Chu750ExtendedEventInfoRecordMapper_Factory(
      Provider<DateRepository> dateRepositoryProvider) {
    this.dateRepositoryProvider = dateRepositoryProvider;
  }

  @Override
  public Chu750ExtendedEventInfoRecordMapper get() {
    // Each call constructs a new mapper with its own ByteBuffer; nothing is cached here.
    return provideInstance(dateRepositoryProvider);
  }

  public static Chu750ExtendedEventInfoRecordMapper_Factory create(
      Provider<DateRepository> dateRepositoryProvider) {
    return new Chu750ExtendedEventInfoRecordMapper_Factory(dateRepositoryProvider);
  }

  public static Chu750ExtendedEventInfoRecordMapper provideInstance(
      Provider<DateRepository> dateRepositoryProvider) {
    return new Chu750ExtendedEventInfoRecordMapper(dateRepositoryProvider.get());
  }

  public static Chu750ExtendedEventInfoRecordMapper newChu750ExtendedEventInfoRecordMapper(
      DateRepository dateRepository) {
    return new Chu750ExtendedEventInfoRecordMapper(dateRepository);
  }
}
