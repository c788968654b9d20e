/*
 * Dagger Factory that serves DateRepository. get delegates to provideInstance, which fetches a
 * DateRepositoryImp from repositoryImpProvider and passes it through
 * ApplicationModule.getDateRepository. proxyGetDateRepository wraps that module call in a null
 * check. The factory holds only the module and the provider, with no cached result.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.data.manager.date.DateRepositoryImp;
import ru.melritra.charger.domain.repository.DateRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetDateRepositoryFactory implements Factory<DateRepository> {
  private final ApplicationModule module;

  // Supplies the DateRepositoryImp that becomes the DateRepository; it is called again on every
  // get.
  private final Provider<DateRepositoryImp> repositoryImpProvider;

  public ApplicationModule_GetDateRepositoryFactory(ApplicationModule module,
      Provider<DateRepositoryImp> repositoryImpProvider) {
    this.module = module;
    this.repositoryImpProvider = repositoryImpProvider;
  }

  @Override
  public DateRepository get() {
    return provideInstance(module, repositoryImpProvider);
  }

  public static DateRepository provideInstance(ApplicationModule module,
      Provider<DateRepositoryImp> repositoryImpProvider) {
    // The static form takes the provider rather than an instance, so callers can build the binding
    // without creating a factory object.
    return proxyGetDateRepository(module, repositoryImpProvider.get());
  }

  public static ApplicationModule_GetDateRepositoryFactory create(ApplicationModule module,
      Provider<DateRepositoryImp> repositoryImpProvider) {
    return new ApplicationModule_GetDateRepositoryFactory(module, repositoryImpProvider);
  }

  public static DateRepository proxyGetDateRepository(ApplicationModule instance,
      DateRepositoryImp repositoryImp) {
    // The module method must not return null; if it does, checkNotNull throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.getDateRepository(repositoryImp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
