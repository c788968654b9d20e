/*
 * Dagger factory for SessionManager: each get call builds a new instance from the Context
 * currently supplied by the provider. The static helpers build one either from a provider or
 * straight from a Context.
 */
package ru.melritra.charger.data.manager.session;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  public SessionManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return provideInstance(contextProvider);
  }

  public static SessionManager_Factory create(Provider<Context> contextProvider) {
    return new SessionManager_Factory(contextProvider);
  }

  public static SessionManager provideInstance(Provider<Context> contextProvider) {
    // Calls the provider once for each instance built.
    return new SessionManager(contextProvider.get());
  }

  public static SessionManager newSessionManager(Context context) {
    return new SessionManager(context);
  }
}
