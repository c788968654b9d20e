/*
 * Dagger members injector that fills SlashActivity's injected fields from three providers.
 * injectMembers first sets the navigator and context through the base activity's injector, then
 * the presenter, so the inherited fields are in place before the subclass field. Each injection
 * reads its provider once at that moment.
 */
package ru.melritra.charger.view.slash;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;
import ru.melritra.charger.view.base.view.BaseMvpActivity_MembersInjector;

public final class SlashActivity_MembersInjector implements MembersInjector<SlashActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SlashPresenter> slashPresenterProvider;

  public SlashActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<SlashPresenter> slashPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.slashPresenterProvider = slashPresenterProvider;
  }

  /**
   * Static factory used in place of the constructor; it only stores the three providers.
   */
  public static MembersInjector<SlashActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<SlashPresenter> slashPresenterProvider) {
    return new SlashActivity_MembersInjector(
        navigatorProvider, contextProvider, slashPresenterProvider);
  }

  @Override
  public void injectMembers(SlashActivity instance) {
    BaseMvpActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseMvpActivity_MembersInjector.injectContext(instance, contextProvider.get());
    injectSlashPresenter(instance, slashPresenterProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class is in the same
   * package as the activity and the field has no private modifier.
   */
  public static void injectSlashPresenter(
      SlashActivity instance, SlashPresenter slashPresenter) {
    instance.slashPresenter = slashPresenter;
  }
}
