/*
 * Supplies a MenuPresenter by taking a MenuPresenter<MenuView> from the wrapped provider and
 * handing it to the module's getProfilePresenter method, then rejecting a null result. Each get
 * call asks the provider again and does no caching of its own.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.menu.MenuPresenter;
import ru.melritra.charger.view.menu.MenuView;

public final class PresenterModule_GetProfilePresenterFactory implements Factory<MenuPresenter> {
  /**
   * Module instance whose getProfilePresenter method decides the final presenter; it is fixed at
   * construction.
   */
  private final PresenterModule module;

  private final Provider<MenuPresenter<MenuView>> presenterProvider;

  public PresenterModule_GetProfilePresenterFactory(
      PresenterModule module, Provider<MenuPresenter<MenuView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public MenuPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static MenuPresenter provideInstance(
      PresenterModule module, Provider<MenuPresenter<MenuView>> presenterProvider) {
    return proxyGetProfilePresenter(module, presenterProvider.get());
  }

  public static PresenterModule_GetProfilePresenterFactory create(
      PresenterModule module, Provider<MenuPresenter<MenuView>> presenterProvider) {
    return new PresenterModule_GetProfilePresenterFactory(module, presenterProvider);
  }

  public static MenuPresenter proxyGetProfilePresenter(
      PresenterModule instance, MenuPresenter<MenuView> presenter) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.getProfilePresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
