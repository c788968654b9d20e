/*
 * Dagger factory that builds a new NotificationUtils from a Context provider on each get call, so
 * it does no scoping or caching of its own.
 */
package ru.melritra.charger.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationUtils_Factory implements Factory<NotificationUtils> {
  private final Provider<Context> baseProvider;

  public NotificationUtils_Factory(Provider<Context> baseProvider) {
    this.baseProvider = baseProvider;
  }

  @Override
  public NotificationUtils get() {
    return provideInstance(baseProvider);
  }

  public static NotificationUtils_Factory create(Provider<Context> baseProvider) {
    return new NotificationUtils_Factory(baseProvider);
  }

  public static NotificationUtils provideInstance(Provider<Context> baseProvider) {
    return new NotificationUtils(baseProvider.get());
  }

  /**
   * Builds directly from a supplied Context, bypassing the provider.
   */
  public static NotificationUtils newNotificationUtils(Context base) {
    return new NotificationUtils(base);
  }
}
