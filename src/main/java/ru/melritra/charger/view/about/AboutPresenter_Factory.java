/*
 * Builds AboutPresenter instances for injection from three providers: application context,
 * manufacture mapper and session repository. get calls each provider and constructs a new
 * presenter every time it is called. create wraps the providers in a factory, while
 * newAboutPresenter builds a presenter straight from values the caller already holds.
 */
package ru.melritra.charger.view.about;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.BleManufactureMapper;
import ru.melritra.charger.domain.repository.SessionRepository;

public final class AboutPresenter_Factory<V extends AboutMvpView> implements Factory<AboutPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<BleManufactureMapper> bleManufactureMapperProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public AboutPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<BleManufactureMapper> bleManufactureMapperProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {  
    this.contextProvider = contextProvider;
    this.bleManufactureMapperProvider = bleManufactureMapperProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public AboutPresenter<V> get() {  
    // Delegates to provideInstance so the instance path and the static path build presenters in
    // the same way.
    return provideInstance(contextProvider, bleManufactureMapperProvider, sessionRepositoryProvider);
  }

  public static <V extends AboutMvpView> AboutPresenter<V> provideInstance(
      Provider<Context> contextProvider,
      Provider<BleManufactureMapper> bleManufactureMapperProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {  
    // The providers are read in constructor parameter order: context, mapper, then repository.
    return new AboutPresenter<V>(contextProvider.get(), bleManufactureMapperProvider.get(), sessionRepositoryProvider.get());
  }

  public static <V extends AboutMvpView> AboutPresenter_Factory<V> create(
      Provider<Context> contextProvider,
      Provider<BleManufactureMapper> bleManufactureMapperProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {  
    return new AboutPresenter_Factory<V>(contextProvider, bleManufactureMapperProvider, sessionRepositoryProvider);
  }

  public static <V extends AboutMvpView> AboutPresenter<V> newAboutPresenter(
      Context context,
      BleManufactureMapper bleManufactureMapper,
      SessionRepository sessionRepository) {  
    // Takes ready values instead of providers, so no provider is consulted.
    return new AboutPresenter<V>(context, bleManufactureMapper, sessionRepository);
  }
}
