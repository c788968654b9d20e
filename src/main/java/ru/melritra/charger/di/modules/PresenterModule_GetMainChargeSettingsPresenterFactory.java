/*
 * Turns PresenterModule.getMainChargeSettingsPresenter into a Dagger Factory for
 * MainChargeSettingsPresenter, sourcing its input from a Provider of the presenter typed for
 * MainChargeSettingsMvpView. All three lookups share the path get(), provideInstance, proxy
 * method, and the only check on that path is that the module's result is not null.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsMvpView;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsPresenter;

public final class PresenterModule_GetMainChargeSettingsPresenterFactory
  implements Factory<MainChargeSettingsPresenter>
{
  private final PresenterModule module;
  /**
   * Provider of the module method's single argument; its binding decides whether presenters are
   * shared or new.
   */
  private final Provider<MainChargeSettingsPresenter<MainChargeSettingsMvpView>> presenterProvider;

  public PresenterModule_GetMainChargeSettingsPresenterFactory(PresenterModule module, Provider<MainChargeSettingsPresenter<MainChargeSettingsMvpView>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterModule_GetMainChargeSettingsPresenterFactory create(PresenterModule module, Provider<MainChargeSettingsPresenter<MainChargeSettingsMvpView>> provider)
  {
    return new PresenterModule_GetMainChargeSettingsPresenterFactory(module, provider);
  }

  public static MainChargeSettingsPresenter provideInstance(PresenterModule module, Provider<MainChargeSettingsPresenter<MainChargeSettingsMvpView>> provider)
  {
    return proxyGetMainChargeSettingsPresenter(module, provider.get());
  }

  public static MainChargeSettingsPresenter proxyGetMainChargeSettingsPresenter(PresenterModule module, MainChargeSettingsPresenter<MainChargeSettingsMvpView> presenter)
  {
    // Null from the module becomes a NullPointerException carrying this message; any other value
    // is returned as given.
    return Preconditions.checkNotNull(module.getMainChargeSettingsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public MainChargeSettingsPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
