/*
 * Injects the fragment's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call and writes it straight into the package-private field, which is why that
 * field cannot be private.
 */
package ru.melritra.charger.view.about;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<AboutPresenter> presenterProvider;

  public AboutFragment_MembersInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<AboutPresenter> presenterProvider) {
    return new AboutFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AboutFragment instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }
}
