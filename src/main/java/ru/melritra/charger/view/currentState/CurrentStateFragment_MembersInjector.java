/*
 * Assigns a CurrentStatePresenter from a Provider to the fragment's package-visible presenter
 * field. create wraps the provider, and injectMembers fetches one presenter on each call.
 */
package ru.melritra.charger.view.currentState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentStateFragment_MembersInjector implements MembersInjector<CurrentStateFragment> {
  private final Provider<CurrentStatePresenter> presenterProvider;

  public CurrentStateFragment_MembersInjector(Provider<CurrentStatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrentStateFragment> create(
      Provider<CurrentStatePresenter> presenterProvider) {
    return new CurrentStateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CurrentStateFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and in this package.
   */
  public static void injectPresenter(CurrentStateFragment instance,
      CurrentStatePresenter presenter) {
    instance.presenter = presenter;
  }
}
