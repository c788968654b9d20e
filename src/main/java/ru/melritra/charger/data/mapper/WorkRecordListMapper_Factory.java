/*
 * Dagger factory for WorkRecordListMapper. get builds a new list mapper around the
 * WorkRecordMapper obtained from the stored provider on each call, while newWorkRecordListMapper
 * takes a WorkRecordMapper the caller has already built.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkRecordListMapper_Factory implements Factory<WorkRecordListMapper> {
  private final Provider<WorkRecordMapper> workRecordMapperProvider;

  public WorkRecordListMapper_Factory(Provider<WorkRecordMapper> workRecordMapperProvider) {
    this.workRecordMapperProvider = workRecordMapperProvider;
  }

  @Override
  public WorkRecordListMapper get() {
    return provideInstance(workRecordMapperProvider);
  }

  public static WorkRecordListMapper_Factory create(
      Provider<WorkRecordMapper> workRecordMapperProvider) {
    return new WorkRecordListMapper_Factory(workRecordMapperProvider);
  }

  public static WorkRecordListMapper newWorkRecordListMapper(WorkRecordMapper workRecordMapper) {
    return new WorkRecordListMapper(workRecordMapper);
  }

  /**
   * The provider is queried on every call, so whether list mappers share a WorkRecordMapper
   * depends on that provider's scoping.
   */
  public static WorkRecordListMapper provideInstance(
      Provider<WorkRecordMapper> workRecordMapperProvider) {
    return new WorkRecordListMapper(workRecordMapperProvider.get());
  }
}
