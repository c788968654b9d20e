/*
 * Supplies ExtendedFinishTrainInfoRecordMapper instances for dependency injection, taking the
 * DateRepository constructor argument from a provider.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.DateRepository;

public final class ExtendedFinishTrainInfoRecordMapper_Factory implements Factory<ExtendedFinishTrainInfoRecordMapper> {
  private final Provider<DateRepository> dateRepositoryProvider;

  public ExtendedFinishTrainInfoRecordMapper_Factory(Provider<DateRepository> dateRepositoryProvider) {
    this.dateRepositoryProvider = dateRepositoryProvider;
  }

  @Override
  public ExtendedFinishTrainInfoRecordMapper get() {
    // Delegates to provideInstance, which resolves the provider on every call and constructs a new
    // mapper. Separate injections therefore get separate mappers, each with its own reusable
    // buffer.
    return provideInstance(dateRepositoryProvider);
  }

  public static ExtendedFinishTrainInfoRecordMapper_Factory create(
      Provider<DateRepository> dateRepositoryProvider) {
    return new ExtendedFinishTrainInfoRecordMapper_Factory(dateRepositoryProvider);
  }

  public static ExtendedFinishTrainInfoRecordMapper provideInstance(
      Provider<DateRepository> dateRepositoryProvider) {
    return new ExtendedFinishTrainInfoRecordMapper(dateRepositoryProvider.get());
  }

  /**
   * Builds a mapper from a DateRepository the caller has already resolved.
   */
  public static ExtendedFinishTrainInfoRecordMapper newExtendedFinishTrainInfoRecordMapper(
      DateRepository dateRepository) {
    return new ExtendedFinishTrainInfoRecordMapper(dateRepository);
  }
}
