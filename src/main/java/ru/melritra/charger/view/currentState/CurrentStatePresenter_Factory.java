/*
 * Dagger factory for the presenter. It keeps one provider for each constructor argument. get pulls
 * a value from every provider and builds a new presenter on each call. create wraps a set of
 * providers, and newCurrentStatePresenter builds a presenter directly from instances. V is only
 * passed through as a type argument.
 */
package ru.melritra.charger.view.currentState;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.ProfileSettingsMapper;
import ru.melritra.charger.data.mapper.Telemetry0Mapper;
import ru.melritra.charger.domain.repository.SessionRepository;

public final class CurrentStatePresenter_Factory<V extends CurrentStateMvpView> implements Factory<CurrentStatePresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<Telemetry0Mapper> telemetry0MapperProvider;

  private final Provider<ProfileSettingsMapper> profileSettingsMapperProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public CurrentStatePresenter_Factory(Provider<Context> contextProvider,
      Provider<Telemetry0Mapper> telemetry0MapperProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.telemetry0MapperProvider = telemetry0MapperProvider;
    this.profileSettingsMapperProvider = profileSettingsMapperProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public CurrentStatePresenter<V> get() {
    // Each call returns a new presenter. No instance is cached inside this factory.
    return provideInstance(contextProvider, telemetry0MapperProvider, profileSettingsMapperProvider, sessionRepositoryProvider);
  }

  public static <V extends CurrentStateMvpView> CurrentStatePresenter<V> provideInstance(
      Provider<Context> contextProvider, Provider<Telemetry0Mapper> telemetry0MapperProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    // The providers are queried in constructor order: context, telemetry mapper, profile mapper,
    // session repository.
    return new CurrentStatePresenter<V>(contextProvider.get(), telemetry0MapperProvider.get(), profileSettingsMapperProvider.get(), sessionRepositoryProvider.get());
  }

  public static <V extends CurrentStateMvpView> CurrentStatePresenter_Factory<V> create(
      Provider<Context> contextProvider, Provider<Telemetry0Mapper> telemetry0MapperProvider,
      Provider<ProfileSettingsMapper> profileSettingsMapperProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    // Only stores the providers. Nothing is resolved until get is called.
    return new CurrentStatePresenter_Factory<V>(contextProvider, telemetry0MapperProvider, profileSettingsMapperProvider, sessionRepositoryProvider);
  }

  public static <V extends CurrentStateMvpView> CurrentStatePresenter<V> newCurrentStatePresenter(
      Context context, Telemetry0Mapper telemetry0Mapper,
      ProfileSettingsMapper profileSettingsMapper, SessionRepository sessionRepository) {
    // Skips the providers and passes the given instances straight to the constructor.
    return new CurrentStatePresenter<V>(context, telemetry0Mapper, profileSettingsMapper, sessionRepository);
  }
}
