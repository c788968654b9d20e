/*
 * Provides MainBoosterChargeSettingsPresenter to Dagger by taking a
 * MainBoosterChargeSettingsMvpView-typed presenter from a Provider and passing it to
 * PresenterModule.getMainBoosterChargeSettingsPresenter. Both the module and the provider are
 * supplied once, through the constructor or create, and stay fixed; every get() runs provider,
 * then module, then the null check, in that order, with nothing cached between calls.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsMvpView;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsPresenter;

public final class PresenterModule_GetMainBoosterChargeSettingsPresenterFactory
  implements Factory<MainBoosterChargeSettingsPresenter>
{
  private final PresenterModule module;
  private final Provider<MainBoosterChargeSettingsPresenter<MainBoosterChargeSettingsMvpView>> presenterProvider;

  public PresenterModule_GetMainBoosterChargeSettingsPresenterFactory(PresenterModule module, Provider<MainBoosterChargeSettingsPresenter<MainBoosterChargeSettingsMvpView>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Performs no null checks; a missing module or provider shows up as a NullPointerException on
   * the first get().
   */
  public static PresenterModule_GetMainBoosterChargeSettingsPresenterFactory create(PresenterModule module, Provider<MainBoosterChargeSettingsPresenter<MainBoosterChargeSettingsMvpView>> provider)
  {
    return new PresenterModule_GetMainBoosterChargeSettingsPresenterFactory(module, provider);
  }

  public static MainBoosterChargeSettingsPresenter provideInstance(PresenterModule module, Provider<MainBoosterChargeSettingsPresenter<MainBoosterChargeSettingsMvpView>> provider)
  {
    return proxyGetMainBoosterChargeSettingsPresenter(module, provider.get());
  }

  /**
   * Public so a caller with a ready presenter can reuse the module method and the same null check
   * without a Provider.
   */
  public static MainBoosterChargeSettingsPresenter proxyGetMainBoosterChargeSettingsPresenter(PresenterModule module, MainBoosterChargeSettingsPresenter<MainBoosterChargeSettingsMvpView> presenter)
  {
    return Preconditions.checkNotNull(module.getMainBoosterChargeSettingsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public MainBoosterChargeSettingsPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
