package ru.melritra.charger.view.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.view.adapter.DefaultAdapter;

/**
 * Fills MenuFragment's presenter and adapter fields. injectMembers resolves the presenter provider
 * first and then the adapter provider, once each per call. The static inject methods assign a
 * given object directly, and they work only because both fields are package-visible.
 */
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<MenuPresenter> presenterProvider;

  private final Provider<DefaultAdapter> adapterProvider;

  public MenuFragment_MembersInjector(Provider<MenuPresenter> presenterProvider,
      Provider<DefaultAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MenuFragment> create(Provider<MenuPresenter> presenterProvider,
      Provider<DefaultAdapter> adapterProvider) {
    return new MenuFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // A failing presenter provider leaves both fields unset, since the adapter is resolved
    // afterwards.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(MenuFragment instance, MenuPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(MenuFragment instance, DefaultAdapter adapter) {
    instance.adapter = adapter;
  }
}
