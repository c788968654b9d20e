/*
 * Supplies DateRepositoryImp through the Dagger Factory interface, using one shared stateless
 * factory.
 */
package ru.melritra.charger.data.manager.date;

import dagger.internal.Factory;

public final class DateRepositoryImp_Factory implements Factory<DateRepositoryImp> {
  private static final DateRepositoryImp_Factory INSTANCE = new DateRepositoryImp_Factory();

  public static DateRepositoryImp_Factory create() {
    return INSTANCE;
  }

  /**
   * Both static builders and get return a new repository on each call.
   */
  public static DateRepositoryImp newDateRepositoryImp() {
    return new DateRepositoryImp();
  }

  public static DateRepositoryImp provideInstance() {
    return new DateRepositoryImp();
  }

  @Override
  public DateRepositoryImp get() {
    return provideInstance();
  }
}
