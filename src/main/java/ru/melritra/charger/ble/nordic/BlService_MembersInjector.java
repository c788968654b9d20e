/*
 * Injects the SessionRepository that BlService reads in onStartCommand.
 */
package ru.melritra.charger.ble.nordic;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.SessionRepository;

public final class BlService_MembersInjector implements MembersInjector<BlService> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public BlService_MembersInjector(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static MembersInjector<BlService> create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new BlService_MembersInjector(sessionRepositoryProvider);
  }

  @Override
  public void injectMembers(BlService instance) {
    // Calls get() once for each injection, then assigns the result through the static setter.
    injectSessionRepository(instance, sessionRepositoryProvider.get());
  }

  public static void injectSessionRepository(BlService instance,
      SessionRepository sessionRepository) {
    // Writes the package-visible field directly, which is why this class shares BlService's
    // package.
    instance.sessionRepository = sessionRepository;
  }
}
