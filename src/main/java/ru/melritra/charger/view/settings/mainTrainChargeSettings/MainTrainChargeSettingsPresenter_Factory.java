/*
 * Dagger Factory that builds MainTrainChargeSettingsPresenter from three providers for the
 * application Context, the session repository and the profile mapper. get delegates to
 * provideInstance, which takes a fresh value from each provider on every call, so each get returns
 * a new presenter. create only wraps the providers. newMainTrainChargeSettingsPresenter builds a
 * presenter from values that have already been resolved.
 */
package ru.melritra.charger.view.settings.mainTrainChargeSettings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.domain.repository.SessionRepository;

public final class MainTrainChargeSettingsPresenter_Factory<V extends MainTrainChargeSettingsMvpView> implements Factory<MainTrainChargeSettingsPresenter<V>> {
  /**
   * Each provider is stored and only queried when a presenter is built, not when the factory is
   * constructed.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ProfileSettingsMapper> profileSettingsMapperProvider;

  public MainTrainChargeSettingsPresenter_Factory(Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.profileSettingsMapperProvider = profileSettingsMapperProvider;
  }

  @Override
  public MainTrainChargeSettingsPresenter<V> get() {
    return provideInstance(
        contextProvider, sessionRepositoryProvider, profileSettingsMapperProvider);
  }

  public static <V extends MainTrainChargeSettingsMvpView> MainTrainChargeSettingsPresenter<V> provideInstance(
      Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    // Calls every provider on each invocation. Whether those values are shared between presenters
    // depends on the providers' own scoping.
    return new MainTrainChargeSettingsPresenter<V>(contextProvider.get(), sessionRepositoryProvider.get(), profileSettingsMapperProvider.get());
  }

  public static <V extends MainTrainChargeSettingsMvpView> MainTrainChargeSettingsPresenter_Factory<V> create(
      Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    // No provider is queried here; construction is deferred to get.
    return new MainTrainChargeSettingsPresenter_Factory<V>(contextProvider, sessionRepositoryProvider, profileSettingsMapperProvider);
  }

  public static <V extends MainTrainChargeSettingsMvpView> MainTrainChargeSettingsPresenter<V> newMainTrainChargeSettingsPresenter(
      Context context, SessionRepository sessionRepository,
      ProfileSettingsMapper profileSettingsMapper) {
    // Skips the providers entirely and passes the supplied values straight to the presenter
    // constructor.
    return new MainTrainChargeSettingsPresenter<V>(context, sessionRepository, profileSettingsMapper);
  }
}
