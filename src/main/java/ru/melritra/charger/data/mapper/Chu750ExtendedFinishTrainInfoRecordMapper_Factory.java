/*
 * Dagger factory for Chu750ExtendedFinishTrainInfoRecordMapper that resolves the DateRepository
 * from its provider on every get. The static create wraps a provider in a factory. provideInstance
 * builds a mapper from a provider, and newChu750ExtendedFinishTrainInfoRecordMapper builds one
 * from an already resolved repository.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.DateRepository;

public final class Chu750ExtendedFinishTrainInfoRecordMapper_Factory implements Factory<Chu750ExtendedFinishTrainInfoRecordMapper> {
  private final Provider<DateRepository> dateRepositoryProvider;

  public Chu750ExtendedFinishTrainInfoRecordMapper_Factory(
      Provider<DateRepository> dateRepositoryProvider) {
    this.dateRepositoryProvider = dateRepositoryProvider;
  }

  @Override
  public Chu750ExtendedFinishTrainInfoRecordMapper get() {
    return provideInstance(dateRepositoryProvider);
  }

  public static Chu750ExtendedFinishTrainInfoRecordMapper_Factory create(
      Provider<DateRepository> dateRepositoryProvider) {
    return new Chu750ExtendedFinishTrainInfoRecordMapper_Factory(dateRepositoryProvider);
  }

  public static Chu750ExtendedFinishTrainInfoRecordMapper provideInstance(
      Provider<DateRepository> dateRepositoryProvider) {
    // The provider is queried on each call, and every mapper built here gets its own Gson and
    // ByteBuffer instances.
    return new Chu750ExtendedFinishTrainInfoRecordMapper(dateRepositoryProvider.get());
  }

  public static Chu750ExtendedFinishTrainInfoRecordMapper newChu750ExtendedFinishTrainInfoRecordMapper(
      DateRepository dateRepository) {
    return new Chu750ExtendedFinishTrainInfoRecordMapper(dateRepository);
  }
}
