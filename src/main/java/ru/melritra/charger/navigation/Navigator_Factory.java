/*
 * Dagger factory for Navigator; having no dependencies, it is a single shared instance, and each
 * get() or newNavigator() call builds a new Navigator.
 */
package ru.melritra.charger.navigation;

import dagger.internal.Factory;

public final class Navigator_Factory implements Factory<Navigator> {
  private static final Navigator_Factory INSTANCE = new Navigator_Factory();

  @Override
  public Navigator get() {
    return provideInstance();
  }

  public static Navigator_Factory create() {
    return INSTANCE;
  }

  public static Navigator provideInstance() {
    return new Navigator();
  }

  public static Navigator newNavigator() {
    return new Navigator();
  }
}
