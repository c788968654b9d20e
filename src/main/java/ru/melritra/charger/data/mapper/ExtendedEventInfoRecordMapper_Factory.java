/*
 * Supplies ExtendedEventInfoRecordMapper instances for dependency injection, resolving the
 * DateRepository constructor argument through a provider.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.DateRepository;

public final class ExtendedEventInfoRecordMapper_Factory implements Factory<ExtendedEventInfoRecordMapper> {
  private final Provider<DateRepository> dateRepositoryProvider;

  public ExtendedEventInfoRecordMapper_Factory(Provider<DateRepository> dateRepositoryProvider) {
    this.dateRepositoryProvider = dateRepositoryProvider;
  }

  @Override
  public ExtendedEventInfoRecordMapper get() {
    // Every get resolves the provider again and returns a fresh mapper, so callers of this factory
    // never share an instance or its reusable buffer.
    return provideInstance(dateRepositoryProvider);
  }

  public static ExtendedEventInfoRecordMapper_Factory create(
      Provider<DateRepository> dateRepositoryProvider) {
    return new ExtendedEventInfoRecordMapper_Factory(dateRepositoryProvider);
  }

  public static ExtendedEventInfoRecordMapper provideInstance(
      Provider<DateRepository> dateRepositoryProvider) {
    return new ExtendedEventInfoRecordMapper(dateRepositoryProvider.get());
  }

  /**
   * Direct construction path for callers that already hold a DateRepository.
   */
  public static ExtendedEventInfoRecordMapper newExtendedEventInfoRecordMapper(
      DateRepository dateRepository) {
    return new ExtendedEventInfoRecordMapper(dateRepository);
  }
}
