/*
 * Lets Dagger obtain AppSettingsFragmentPresenter through
 * PresenterModule.getAppSettingsFragmentPresenter, whose input comes from a Provider of the
 * presenter typed for AppSettingsFragmentView. The factory holds both collaborators in final
 * fields set once by the constructor or create, and carries no other state.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.settings.app.AppSettingsFragmentPresenter;
import ru.melritra.charger.view.settings.app.AppSettingsFragmentView;

public final class PresenterModule_GetAppSettingsFragmentPresenterFactory
  implements Factory<AppSettingsFragmentPresenter>
{
  private final PresenterModule module;
  private final Provider<AppSettingsFragmentPresenter<AppSettingsFragmentView>> presenterProvider;

  public PresenterModule_GetAppSettingsFragmentPresenterFactory(PresenterModule module, Provider<AppSettingsFragmentPresenter<AppSettingsFragmentView>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterModule_GetAppSettingsFragmentPresenterFactory create(PresenterModule module, Provider<AppSettingsFragmentPresenter<AppSettingsFragmentView>> provider)
  {
    return new PresenterModule_GetAppSettingsFragmentPresenterFactory(module, provider);
  }

  public static AppSettingsFragmentPresenter provideInstance(PresenterModule module, Provider<AppSettingsFragmentPresenter<AppSettingsFragmentView>> provider)
  {
    // Each call pulls a value from the provider; whether that is a new object or a shared one
    // depends on how the provider was bound.
    return proxyGetAppSettingsFragmentPresenter(module, provider.get());
  }

  public static AppSettingsFragmentPresenter proxyGetAppSettingsFragmentPresenter(PresenterModule module, AppSettingsFragmentPresenter<AppSettingsFragmentView> presenter)
  {
    // Null from the module is turned into an immediate NullPointerException rather than a null
    // presenter.
    return Preconditions.checkNotNull(module.getAppSettingsFragmentPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public AppSettingsFragmentPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
