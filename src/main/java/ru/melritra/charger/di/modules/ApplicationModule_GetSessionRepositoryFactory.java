/*
 * Dagger Factory that supplies SessionRepository. A call to get pulls a SessionRepositoryImp from
 * sessionRepositoryImpProvider and routes it through ApplicationModule.getSessionRepository, which
 * returns the same object under the interface. A null result is rejected by checkNotNull. Because
 * the factory stores no instance, any sharing of one repository depends on the provider passed to
 * create or on a scoping wrapper.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.data.manager.session.SessionRepositoryImp;
import ru.melritra.charger.domain.repository.SessionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetSessionRepositoryFactory implements Factory<SessionRepository> {
  private final ApplicationModule module;

  // Provider of the concrete session repository, invoked once per get.
  private final Provider<SessionRepositoryImp> sessionRepositoryImpProvider;

  public ApplicationModule_GetSessionRepositoryFactory(ApplicationModule module,
      Provider<SessionRepositoryImp> sessionRepositoryImpProvider) {
    this.module = module;
    this.sessionRepositoryImpProvider = sessionRepositoryImpProvider;
  }

  @Override
  public SessionRepository get() {
    return provideInstance(module, sessionRepositoryImpProvider);
  }

  public static SessionRepository provideInstance(ApplicationModule module,
      Provider<SessionRepositoryImp> sessionRepositoryImpProvider) {
    // The implementation is resolved here, so the module method always receives a fully built
    // instance.
    return proxyGetSessionRepository(module, sessionRepositoryImpProvider.get());
  }

  public static ApplicationModule_GetSessionRepositoryFactory create(ApplicationModule module,
      Provider<SessionRepositoryImp> sessionRepositoryImpProvider) {
    return new ApplicationModule_GetSessionRepositoryFactory(module, sessionRepositoryImpProvider);
  }

  public static SessionRepository proxyGetSessionRepository(ApplicationModule instance,
      SessionRepositoryImp sessionRepositoryImp) {
    // A null return from the module ends in NullPointerException with this message rather than a
    // null injection.
    return Preconditions.checkNotNull(instance.getSessionRepository(sessionRepositoryImp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
