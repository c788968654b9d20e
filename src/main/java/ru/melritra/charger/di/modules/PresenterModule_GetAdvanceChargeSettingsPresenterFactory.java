/*
 * Adapts PresenterModule.getAdvanceChargeSettingsPresenter into a Dagger Factory for
 * AdvanceMainChargeSettingsPresenter. The two collaborators, the module and a provider of the
 * presenter typed for AdvanceMainChargeSettingsMvpView, are set once and only read after that;
 * get() feeds the provider's output into the module method and null-checks what comes back.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsMvpView;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsPresenter;

public final class PresenterModule_GetAdvanceChargeSettingsPresenterFactory
  implements Factory<AdvanceMainChargeSettingsPresenter>
{
  private final PresenterModule module;
  private final Provider<AdvanceMainChargeSettingsPresenter<AdvanceMainChargeSettingsMvpView>> presenterProvider;

  public PresenterModule_GetAdvanceChargeSettingsPresenterFactory(PresenterModule module, Provider<AdvanceMainChargeSettingsPresenter<AdvanceMainChargeSettingsMvpView>> presenterProvider)
  {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static counterpart to the constructor; neither argument is checked here, so a null module or
   * provider fails only later, with a NullPointerException on the first get().
   */
  public static PresenterModule_GetAdvanceChargeSettingsPresenterFactory create(PresenterModule module, Provider<AdvanceMainChargeSettingsPresenter<AdvanceMainChargeSettingsMvpView>> provider)
  {
    return new PresenterModule_GetAdvanceChargeSettingsPresenterFactory(module, provider);
  }

  public static AdvanceMainChargeSettingsPresenter provideInstance(PresenterModule module, Provider<AdvanceMainChargeSettingsPresenter<AdvanceMainChargeSettingsMvpView>> provider)
  {
    return proxyGetAdvanceChargeSettingsPresenter(module, provider.get());
  }

  public static AdvanceMainChargeSettingsPresenter proxyGetAdvanceChargeSettingsPresenter(PresenterModule module, AdvanceMainChargeSettingsPresenter<AdvanceMainChargeSettingsMvpView> presenter)
  {
    // Callers already holding a presenter can use this method directly and skip the Provider; a
    // null return from the module still throws.
    return Preconditions.checkNotNull(module.getAdvanceChargeSettingsPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public AdvanceMainChargeSettingsPresenter get()
  {
    return provideInstance(this.module, this.presenterProvider);
  }
}
