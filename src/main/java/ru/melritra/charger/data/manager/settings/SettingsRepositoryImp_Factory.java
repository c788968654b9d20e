/*
 * Dagger factory for SettingsRepositoryImp: get wraps the SettingManager supplied by the provider
 * in a new repository. The static helpers build one from a provider or from a manager given
 * directly.
 */
package ru.melritra.charger.data.manager.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryImp_Factory implements Factory<SettingsRepositoryImp> {
  private final Provider<SettingManager> settingManagerProvider;

  public SettingsRepositoryImp_Factory(Provider<SettingManager> settingManagerProvider) {
    this.settingManagerProvider = settingManagerProvider;
  }

  @Override
  public SettingsRepositoryImp get() {
    return provideInstance(settingManagerProvider);
  }

  public static SettingsRepositoryImp_Factory create(Provider<SettingManager> settingManagerProvider) {
    return new SettingsRepositoryImp_Factory(settingManagerProvider);
  }

  public static SettingsRepositoryImp provideInstance(Provider<SettingManager> settingManagerProvider) {
    // Asks the provider for a manager once for each repository built.
    return new SettingsRepositoryImp(settingManagerProvider.get());
  }

  public static SettingsRepositoryImp newSettingsRepositoryImp(SettingManager settingManager) {
    return new SettingsRepositoryImp(settingManager);
  }
}
