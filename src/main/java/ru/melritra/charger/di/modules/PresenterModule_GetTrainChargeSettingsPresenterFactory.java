/*
 * Supplies a MainTrainChargeSettingsPresenter for injection. Each get call reads a
 * MainTrainChargeSettingsPresenter<MainTrainChargeSettingsMvpView> from the provider, passes it to
 * the module's getTrainChargeSettingsPresenter, and returns that result after a null check. The
 * factory keeps the module and provider from construction and holds no other state, so repeated
 * calls repeat the whole chain.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsMvpView;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsPresenter;

public final class PresenterModule_GetTrainChargeSettingsPresenterFactory implements Factory<MainTrainChargeSettingsPresenter> {
  private final PresenterModule module;

  private final Provider<MainTrainChargeSettingsPresenter<MainTrainChargeSettingsMvpView>> presenterProvider;

  /**
   * Both arguments are stored as given; a null module or provider only fails later, when get
   * dereferences it.
   */
  public PresenterModule_GetTrainChargeSettingsPresenterFactory(
      PresenterModule module, Provider<MainTrainChargeSettingsPresenter<MainTrainChargeSettingsMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public MainTrainChargeSettingsPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static MainTrainChargeSettingsPresenter provideInstance(
      PresenterModule module, Provider<MainTrainChargeSettingsPresenter<MainTrainChargeSettingsMvpView>> presenterProvider) {
    return proxyGetTrainChargeSettingsPresenter(module, presenterProvider.get());
  }

  public static PresenterModule_GetTrainChargeSettingsPresenterFactory create(
      PresenterModule module, Provider<MainTrainChargeSettingsPresenter<MainTrainChargeSettingsMvpView>> presenterProvider) {
    return new PresenterModule_GetTrainChargeSettingsPresenterFactory(module, presenterProvider);
  }

  public static MainTrainChargeSettingsPresenter proxyGetTrainChargeSettingsPresenter(
      PresenterModule instance, MainTrainChargeSettingsPresenter<MainTrainChargeSettingsMvpView> presenter) {
    // A null from the module method raises NullPointerException with this message, so injection
    // fails at once instead of passing null on.
    return Preconditions.checkNotNull(
        instance.getTrainChargeSettingsPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
