/*
 * Builds AdvanceTrainChargeSettingsPresenter values for the dependency graph by routing a
 * provider-supplied presenter through PresenterModule.getAdvanceTrainChargeSettingsPresenter.
 * get() delegates to the static provideInstance, which in turn delegates to the static proxy
 * method, so the three entry points share one path and differ only in how much of the input the
 * caller already has.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsMvpView;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsPresenter;

public final class PresenterModule_GetAdvanceTrainChargeSettingsPresenterFactory
  implements Factory<AdvanceTrainChargeSettingsPresenter>
{
  private final PresenterModule module;
  /**
   * Source of the argument passed to the module method; consulted once per get(), not once per
   * factory.
   */
  private final Provider<AdvanceTrainChargeSettingsPresenter<AdvanceTrainChargeSettingsMvpView>> presenterProvider;

  public PresenterModule_GetAdvanceTrainChargeSettingsPresenterFactory(PresenterModule module, Provider<AdvanceTrainChargeSettingsPresenter<AdvanceTrainChargeSettingsMvpView>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterModule_GetAdvanceTrainChargeSettingsPresenterFactory create(PresenterModule module, Provider<AdvanceTrainChargeSettingsPresenter<AdvanceTrainChargeSettingsMvpView>> provider)
  {
    return new PresenterModule_GetAdvanceTrainChargeSettingsPresenterFactory(module, provider);
  }

  public static AdvanceTrainChargeSettingsPresenter provideInstance(PresenterModule module, Provider<AdvanceTrainChargeSettingsPresenter<AdvanceTrainChargeSettingsMvpView>> provider)
  {
    return proxyGetAdvanceTrainChargeSettingsPresenter(module, provider.get());
  }

  public static AdvanceTrainChargeSettingsPresenter proxyGetAdvanceTrainChargeSettingsPresenter(PresenterModule module, AdvanceTrainChargeSettingsPresenter<AdvanceTrainChargeSettingsMvpView> presenter)
  {
    // Whatever the module returns is passed through unchanged unless it is null, in which case
    // Preconditions throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.getAdvanceTrainChargeSettingsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public AdvanceTrainChargeSettingsPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
