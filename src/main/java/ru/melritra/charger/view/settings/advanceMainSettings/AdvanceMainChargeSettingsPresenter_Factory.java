/*
 * Builds AdvanceMainChargeSettingsPresenter instances for dependency injection from providers of
 * the context, session repository and profile mapper.
 */
package ru.melritra.charger.view.settings.advanceMainSettings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.domain.repository.SessionRepository;

public final class AdvanceMainChargeSettingsPresenter_Factory<V extends AdvanceMainChargeSettingsMvpView> implements Factory<AdvanceMainChargeSettingsPresenter<V>> {
  /**
   * The three providers are kept unchanged and queried again on every get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ProfileSettingsMapper> profileSettingsMapperProvider;

  public AdvanceMainChargeSettingsPresenter_Factory(Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.profileSettingsMapperProvider = profileSettingsMapperProvider;
  }

  /**
   * Each call reads fresh values from the providers and builds a new presenter, so no instance is
   * cached here.
   */
  @Override
  public AdvanceMainChargeSettingsPresenter<V> get() {
    return provideInstance(contextProvider, sessionRepositoryProvider, profileSettingsMapperProvider);
  }

  public static <V extends AdvanceMainChargeSettingsMvpView> AdvanceMainChargeSettingsPresenter<V> provideInstance(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    return new AdvanceMainChargeSettingsPresenter<V>(contextProvider.get(), sessionRepositoryProvider.get(), profileSettingsMapperProvider.get());
  }

  /**
   * Only wraps the providers without reading them; nothing is built until get is called.
   */
  public static <V extends AdvanceMainChargeSettingsMvpView> AdvanceMainChargeSettingsPresenter_Factory<V> create(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider) {
    return new AdvanceMainChargeSettingsPresenter_Factory<V>(contextProvider, sessionRepositoryProvider, profileSettingsMapperProvider);
  }

  /**
   * Builds a presenter straight from ready instances, without going through any provider.
   */
  public static <V extends AdvanceMainChargeSettingsMvpView> AdvanceMainChargeSettingsPresenter<V> newAdvanceMainChargeSettingsPresenter(
      Context context, SessionRepository sessionRepository, ProfileSettingsMapper profileSettingsMapper) {
    return new AdvanceMainChargeSettingsPresenter<V>(context, sessionRepository, profileSettingsMapper);
  }
}
