/*
 * Dagger factory for SessionRepositoryImp: get builds a new repository around the SessionManager
 * supplied by the provider. Whether that manager is shared between repositories depends on how the
 * provider is scoped, not on this class. The static helpers build one from a provider or from a
 * manager given directly.
 */
package ru.melritra.charger.data.manager.session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRepositoryImp_Factory implements Factory<SessionRepositoryImp> {
  private final Provider<SessionManager> sessionManagerProvider;

  public SessionRepositoryImp_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionRepositoryImp get() {
    return provideInstance(sessionManagerProvider);
  }

  public static SessionRepositoryImp_Factory create(Provider<SessionManager> sessionManagerProvider) {
    return new SessionRepositoryImp_Factory(sessionManagerProvider);
  }

  public static SessionRepositoryImp provideInstance(
      Provider<SessionManager> sessionManagerProvider) {
    // Asks the provider for a manager once for each repository built.
    return new SessionRepositoryImp(sessionManagerProvider.get());
  }

  public static SessionRepositoryImp newSessionRepositoryImp(SessionManager sessionManager) {
    return new SessionRepositoryImp(sessionManager);
  }
}
