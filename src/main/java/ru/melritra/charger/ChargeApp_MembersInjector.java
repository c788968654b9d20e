/*
 * Fills ChargeApp's package-visible fields from two providers. injectMembers fetches one fresh
 * value from each provider and writes it straight into the instance. The static helpers let a
 * caller set a single field without building an injector.
 */
package ru.melritra.charger;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.util.ExceptionHandler;

public final class ChargeApp_MembersInjector implements MembersInjector<ChargeApp> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  public ChargeApp_MembersInjector(
      Provider<Context> applicationContextProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  public static MembersInjector<ChargeApp> create(
      Provider<Context> applicationContextProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    return new ChargeApp_MembersInjector(applicationContextProvider, exceptionHandlerProvider);
  }

  /**
   * Each call invokes get on both providers. Whether they return shared or new objects depends on
   * the provider passed in.
   */
  @Override
  public void injectMembers(ChargeApp instance) {
    injectApplicationContext(instance, applicationContextProvider.get());
    injectExceptionHandler(instance, exceptionHandlerProvider.get());
  }

  /**
   * Plain field writes with no null check, so a null argument is stored as is.
   */
  public static void injectApplicationContext(ChargeApp instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectExceptionHandler(
      ChargeApp instance, ExceptionHandler exceptionHandler) {
    instance.exceptionHandler = exceptionHandler;
  }
}
