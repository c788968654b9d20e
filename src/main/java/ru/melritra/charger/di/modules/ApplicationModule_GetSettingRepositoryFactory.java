/*
 * Dagger Factory for SettingRepository. get passes through provideInstance, which resolves a
 * SettingsRepositoryImp from repositoryImpProvider and hands it to
 * ApplicationModule.getSettingRepository. proxyGetSettingRepository adds the null check around
 * that module call. Nothing is cached, so each get repeats the whole chain.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.data.manager.settings.SettingsRepositoryImp;
import ru.melritra.charger.domain.repository.SettingRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetSettingRepositoryFactory implements Factory<SettingRepository> {
  private final ApplicationModule module;

  // Supplies the SettingsRepositoryImp, which is exposed as SettingRepository; note the singular
  // interface name versus the plural implementation name.
  private final Provider<SettingsRepositoryImp> repositoryImpProvider;

  public ApplicationModule_GetSettingRepositoryFactory(ApplicationModule module,
      Provider<SettingsRepositoryImp> repositoryImpProvider) {
    this.module = module;
    this.repositoryImpProvider = repositoryImpProvider;
  }

  @Override
  public SettingRepository get() {
    return provideInstance(module, repositoryImpProvider);
  }

  public static SettingRepository provideInstance(ApplicationModule module,
      Provider<SettingsRepositoryImp> repositoryImpProvider) {
    // The provider is called first, then the module method that exposes the result under the
    // interface.
    return proxyGetSettingRepository(module, repositoryImpProvider.get());
  }

  public static ApplicationModule_GetSettingRepositoryFactory create(ApplicationModule module,
      Provider<SettingsRepositoryImp> repositoryImpProvider) {
    return new ApplicationModule_GetSettingRepositoryFactory(module, repositoryImpProvider);
  }

  public static SettingRepository proxyGetSettingRepository(ApplicationModule instance,
      SettingsRepositoryImp repositoryImp) {
    // The module result must be non-null; otherwise NullPointerException is thrown with this
    // message.
    return Preconditions.checkNotNull(instance.getSettingRepository(repositoryImp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
