/*
 * Dagger factory for SettingManager: each get call builds a new instance from the Context the
 * provider supplies. The static helpers build one from a provider or straight from a Context.
 */
package ru.melritra.charger.data.manager.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingManager_Factory implements Factory<SettingManager> {
  private final Provider<Context> contextProvider;

  public SettingManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingManager get() {
    return provideInstance(contextProvider);
  }

  public static SettingManager_Factory create(Provider<Context> contextProvider) {
    return new SettingManager_Factory(contextProvider);
  }

  public static SettingManager provideInstance(Provider<Context> contextProvider) {
    // Calls the provider once for each instance built.
    return new SettingManager(contextProvider.get());
  }

  public static SettingManager newSettingManager(Context context) {
    return new SettingManager(context);
  }
}
