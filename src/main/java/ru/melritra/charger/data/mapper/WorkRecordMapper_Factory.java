/*
 * Dagger factory for WorkRecordMapper, which has no dependencies: create always returns the single
 * static INSTANCE, and every get builds a new mapper.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

public final class WorkRecordMapper_Factory implements Factory<WorkRecordMapper> {
  private static final WorkRecordMapper_Factory INSTANCE = new WorkRecordMapper_Factory();

  @Override
  public WorkRecordMapper get() {
    return provideInstance();
  }

  public static WorkRecordMapper_Factory create() {
    return INSTANCE;
  }

  public static WorkRecordMapper newWorkRecordMapper() {
    return new WorkRecordMapper();
  }

  public static WorkRecordMapper provideInstance() {
    return new WorkRecordMapper();
  }
}
