/*
 * Builds MenuPresenter from a SessionManager provider. get() goes through provideInstance, which
 * resolves the provider on every call and returns a new presenter. newMenuPresenter takes an
 * already-resolved manager.
 */
package ru.melritra.charger.view.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.manager.session.SessionManager;

public final class MenuPresenter_Factory<V extends MenuView> implements Factory<MenuPresenter<V>> {
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Stores the provider without calling it; resolution waits until get().
   */
  public MenuPresenter_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static <V extends MenuView> MenuPresenter_Factory<V> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new MenuPresenter_Factory<>(sessionManagerProvider);
  }

  public static <V extends MenuView> MenuPresenter<V> newMenuPresenter(
      SessionManager sessionManager) {
    return new MenuPresenter<>(sessionManager);
  }

  public static <V extends MenuView> MenuPresenter<V> provideInstance(
      Provider<SessionManager> sessionManagerProvider) {
    // Resolves the session manager at build time, so each presenter gets whatever the provider
    // returns for that call.
    return new MenuPresenter<>(sessionManagerProvider.get());
  }

  @Override
  public MenuPresenter<V> get() {
    return provideInstance(sessionManagerProvider);
  }
}
