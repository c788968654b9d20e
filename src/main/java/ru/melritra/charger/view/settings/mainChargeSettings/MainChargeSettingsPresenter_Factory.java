/*
 * Dagger factory that builds MainChargeSettingsPresenter from providers of the application
 * context, the session repository and the profile settings mapper. get and provideInstance pull
 * one value from each provider for every new presenter. create only stores the providers, and
 * newMainChargeSettingsPresenter builds a presenter from values already in hand.
 */
package ru.melritra.charger.view.settings.mainChargeSettings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.domain.repository.SessionRepository;

public final class MainChargeSettingsPresenter_Factory<V extends MainChargeSettingsMvpView>
    implements Factory<MainChargeSettingsPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ProfileSettingsMapper> profileSettingsMapperProvider;

  public MainChargeSettingsPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.profileSettingsMapperProvider = profileSettingsMapperProvider;
  }

  @Override
  public MainChargeSettingsPresenter<V> get() {
    return provideInstance(
        contextProvider, sessionRepositoryProvider, profileSettingsMapperProvider);
  }

  /**
   * Calls each provider once, in constructor order: context, session repository, then mapper.
   */
  public static <V extends MainChargeSettingsMvpView> MainChargeSettingsPresenter<V> provideInstance(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    return new MainChargeSettingsPresenter<V>(
        contextProvider.get(), sessionRepositoryProvider.get(), profileSettingsMapperProvider.get());
  }

  /**
   * Does no work beyond wrapping the providers; nothing is fetched until get is called.
   */
  public static <V extends MainChargeSettingsMvpView> MainChargeSettingsPresenter_Factory<V> create(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    return new MainChargeSettingsPresenter_Factory<V>(
        contextProvider, sessionRepositoryProvider, profileSettingsMapperProvider);
  }

  /**
   * Bypasses providers entirely and passes the three values straight to the constructor.
   */
  public static <V extends MainChargeSettingsMvpView> MainChargeSettingsPresenter<V>
      newMainChargeSettingsPresenter(
          Context context,
          SessionRepository sessionRepository,
          ProfileSettingsMapper profileSettingsMapper) {
    return new MainChargeSettingsPresenter<V>(
        context, sessionRepository, profileSettingsMapper);
  }
}
