/*
 * Dagger factory kept as one shared instance; get() and both static builders each construct a new
 * JobExecutor through its no-argument constructor.
 */
package ru.melritra.charger.data.manager;

import dagger.internal.Factory;

public final class JobExecutor_Factory implements Factory<JobExecutor> {
  private static final JobExecutor_Factory INSTANCE = new JobExecutor_Factory();

  @Override
  public JobExecutor get() {
    return provideInstance();
  }

  public static JobExecutor_Factory create() {
    return INSTANCE;
  }

  public static JobExecutor provideInstance() {
    return new JobExecutor();
  }

  public static JobExecutor newJobExecutor() {
    return new JobExecutor();
  }
}
