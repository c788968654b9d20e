/*
 * Builds BleLoaderPresenter objects from six injected providers: Context, session repository, the
 * two firmware interactors and the two mappers. The constructor only stores the providers, and
 * get() hands them to provideInstance, which resolves each one and calls the presenter
 * constructor. Each call to get() or provideInstance makes a new presenter. newBleLoaderPresenter
 * is for callers that already hold resolved dependencies and takes no providers. The type
 * parameter V only narrows the presenter's view type for callers and plays no part in building it.
 */
package ru.melritra.charger.view.loader;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.BleManufactureMapper;
import ru.melritra.charger.domain.interactor.fimrware.GetFirmware;
import ru.melritra.charger.domain.interactor.fimrware.GetFirmwareInfo;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.mapper.FirmwareFileMapper;

public final class BleLoaderPresenter_Factory<V extends BleLoaderMvpView> implements Factory<BleLoaderPresenter<V>> {
  /**
   * Read only when a presenter is built; the Context it yields is passed as the presenter's first
   * constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<GetFirmware> getFirmwareProvider;

  private final Provider<GetFirmwareInfo> getFirmwareInfoProvider;

  private final Provider<BleManufactureMapper> manufactureMapperProvider;

  private final Provider<FirmwareFileMapper> fileMapperProvider;

  /**
   * No provider is called here, so a missing binding surfaces on the first get(), not when the
   * factory is made.
   */
  public BleLoaderPresenter_Factory(Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<GetFirmware> getFirmwareProvider,
      Provider<GetFirmwareInfo> getFirmwareInfoProvider,
      Provider<BleManufactureMapper> manufactureMapperProvider,
      Provider<FirmwareFileMapper> fileMapperProvider) {
    this.contextProvider = contextProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.getFirmwareProvider = getFirmwareProvider;
    this.getFirmwareInfoProvider = getFirmwareInfoProvider;
    this.manufactureMapperProvider = manufactureMapperProvider;
    this.fileMapperProvider = fileMapperProvider;
  }

  /**
   * Static entry point with the same effect as the constructor, letting callers infer V from the
   * assignment.
   */
  public static <V extends BleLoaderMvpView> BleLoaderPresenter_Factory<V> create(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<GetFirmware> getFirmwareProvider,
      Provider<GetFirmwareInfo> getFirmwareInfoProvider,
      Provider<BleManufactureMapper> manufactureMapperProvider,
      Provider<FirmwareFileMapper> fileMapperProvider) {
    return new BleLoaderPresenter_Factory<>(contextProvider, sessionRepositoryProvider, getFirmwareProvider, getFirmwareInfoProvider, manufactureMapperProvider, fileMapperProvider);
  }

  /**
   * Skips providers entirely; arguments go to the presenter constructor in the same order as their
   * parameters, so a swapped argument of matching type compiles silently.
   */
  public static <V extends BleLoaderMvpView> BleLoaderPresenter<V> newBleLoaderPresenter(
      Context context, SessionRepository sessionRepository, GetFirmware getFirmware,
      GetFirmwareInfo getFirmwareInfo, BleManufactureMapper manufactureMapper,
      FirmwareFileMapper fileMapper) {
    return new BleLoaderPresenter<>(context, sessionRepository, getFirmware, getFirmwareInfo, manufactureMapper, fileMapper);
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in order from Context to
   * file mapper before the constructor runs; one that throws stops the build.
   */
  public static <V extends BleLoaderMvpView> BleLoaderPresenter<V> provideInstance(
      Provider<Context> contextProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<GetFirmware> getFirmwareProvider,
      Provider<GetFirmwareInfo> getFirmwareInfoProvider,
      Provider<BleManufactureMapper> manufactureMapperProvider,
      Provider<FirmwareFileMapper> fileMapperProvider) {
    return new BleLoaderPresenter<>(contextProvider.get(), sessionRepositoryProvider.get(), getFirmwareProvider.get(), getFirmwareInfoProvider.get(), manufactureMapperProvider.get(), fileMapperProvider.get());
  }

  @Override
  public BleLoaderPresenter<V> get() {
    // Delegates with the stored providers, so every get() resolves all six again rather than
    // reusing earlier values.
    return provideInstance(contextProvider, sessionRepositoryProvider, getFirmwareProvider, getFirmwareInfoProvider, manufactureMapperProvider, fileMapperProvider);
  }
}
