/*
 * Dagger factory for Chu750EventRecordMapper. get builds a new mapper on each call, taking the
 * DateRepository from its Provider at that moment. newChu750EventRecordMapper takes a repository
 * directly.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.DateRepository;

public final class Chu750EventRecordMapper_Factory implements Factory<Chu750EventRecordMapper> {
  private final Provider<DateRepository> dateRepositoryProvider;

  public Chu750EventRecordMapper_Factory(Provider<DateRepository> dateRepositoryProvider) {
    this.dateRepositoryProvider = dateRepositoryProvider;
  }

  @Override
  public Chu750EventRecordMapper get() {
    return provideInstance(dateRepositoryProvider);
  }

  public static Chu750EventRecordMapper_Factory create(
      Provider<DateRepository> dateRepositoryProvider) {
    return new Chu750EventRecordMapper_Factory(dateRepositoryProvider);
  }

  public static Chu750EventRecordMapper provideInstance(
      Provider<DateRepository> dateRepositoryProvider) {
    // Each mapper built here allocates its own 8-byte scratch buffer in the constructor, so
    // separately built mappers share no buffer state.
    return new Chu750EventRecordMapper(dateRepositoryProvider.get());
  }

  public static Chu750EventRecordMapper newChu750EventRecordMapper(DateRepository dateRepository) {
    return new Chu750EventRecordMapper(dateRepository);
  }
}
