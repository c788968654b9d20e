/*
 * Builds booster settings presenters from three injected providers. get pulls a context, a session
 * repository and a profile mapper from them and constructs a new presenter on every call, so
 * nothing is cached here. The static create wraps the providers in a factory, and
 * newMainBoosterChargeSettingsPresenter builds a presenter directly from values the caller already
 * holds.
 */
package ru.melritra.charger.view.settings.mainBoosterChargerSettings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.domain.repository.SessionRepository;

public final class MainBoosterChargeSettingsPresenter_Factory<V extends MainBoosterChargeSettingsMvpView>
    implements Factory<MainBoosterChargeSettingsPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ProfileSettingsMapper> profileSettingsMapperProvider;

  public MainBoosterChargeSettingsPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.profileSettingsMapperProvider = profileSettingsMapperProvider;
  }

  /**
   * Delegates to provideInstance, so each call yields a separate presenter with its own settings
   * and its own EventBus registration.
   */
  @Override
  public MainBoosterChargeSettingsPresenter<V> get() {
    return provideInstance(
        contextProvider, sessionRepositoryProvider, profileSettingsMapperProvider);
  }

  public static <V extends MainBoosterChargeSettingsMvpView>
      MainBoosterChargeSettingsPresenter<V> provideInstance(
          Provider<Context> contextProvider,
          Provider<SessionRepository> sessionRepositoryProvider,
          Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    // Each provider is queried once per presenter, in constructor argument order.
    return new MainBoosterChargeSettingsPresenter<V>(
        contextProvider.get(), sessionRepositoryProvider.get(), profileSettingsMapperProvider.get());
  }

  public static <V extends MainBoosterChargeSettingsMvpView>
      MainBoosterChargeSettingsPresenter_Factory<V> create(
          Provider<Context> contextProvider,
          Provider<SessionRepository> sessionRepositoryProvider,
          Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    return new MainBoosterChargeSettingsPresenter_Factory<V>(
        contextProvider, sessionRepositoryProvider, profileSettingsMapperProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies.
   */
  public static <V extends MainBoosterChargeSettingsMvpView>
      MainBoosterChargeSettingsPresenter<V> newMainBoosterChargeSettingsPresenter(
          Context context,
          SessionRepository sessionRepository,
          ProfileSettingsMapper profileSettingsMapper) {
    return new MainBoosterChargeSettingsPresenter<V>(
        context, sessionRepository, profileSettingsMapper);
  }
}
