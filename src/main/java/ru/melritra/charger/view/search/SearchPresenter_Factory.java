/*
 * Dagger factory that builds SearchPresenter from seven javax.inject providers, one per
 * constructor argument. get() delegates to provideInstance, which calls get() on every provider
 * and constructs a fresh presenter, so nothing is cached here. create wraps the providers into a
 * factory, while newSearchPresenter skips providers and takes ready-made values. Every path passes
 * arguments in the constructor's order, with the bond repository before the bluetooth repository.
 */
package ru.melritra.charger.view.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.BondedBluetoothResultMapper;
import ru.melritra.charger.data.mapper.ScanResultMapper;
import ru.melritra.charger.domain.repository.BluetoothRepository;
import ru.melritra.charger.domain.repository.BondRepository;
import ru.melritra.charger.domain.repository.ScanRepository;
import ru.melritra.charger.domain.repository.SessionRepository;

/**
 * The type parameter V is only forwarded to SearchPresenter; the factory itself never uses a view.
 */
public final class SearchPresenter_Factory<V extends SearchMvpView> implements Factory<SearchPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<ScanRepository> scanRepositoryProvider;

  private final Provider<ScanResultMapper> scanResultMapperProvider;

  private final Provider<BondedBluetoothResultMapper> bondedBluetoothResultMapperProvider;

  private final Provider<BondRepository> bondRepositoryProvider;

  private final Provider<BluetoothRepository> bluetoothRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public SearchPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<ScanResultMapper> scanResultMapperProvider,
      Provider<BondedBluetoothResultMapper> bondedBluetoothResultMapperProvider,
      Provider<BondRepository> bondRepositoryProvider,
      Provider<BluetoothRepository> bluetoothRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.scanResultMapperProvider = scanResultMapperProvider;
    this.bondedBluetoothResultMapperProvider = bondedBluetoothResultMapperProvider;
    this.bondRepositoryProvider = bondRepositoryProvider;
    this.bluetoothRepositoryProvider = bluetoothRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  /**
   * Each call produces a separate presenter with its own device list and subscriptions.
   */
  @Override
  public SearchPresenter<V> get() {
    return provideInstance(contextProvider, scanRepositoryProvider, scanResultMapperProvider, bondedBluetoothResultMapperProvider, bondRepositoryProvider, bluetoothRepositoryProvider, sessionRepositoryProvider);
  }

  /**
   * Providers are resolved in argument order, starting with the context, and each is resolved
   * exactly once per presenter.
   */
  public static <V extends SearchMvpView> SearchPresenter<V> provideInstance(
      Provider<Context> contextProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<ScanResultMapper> scanResultMapperProvider,
      Provider<BondedBluetoothResultMapper> bondedBluetoothResultMapperProvider,
      Provider<BondRepository> bondRepositoryProvider,
      Provider<BluetoothRepository> bluetoothRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new SearchPresenter<V>(contextProvider.get(), scanRepositoryProvider.get(), scanResultMapperProvider.get(), bondedBluetoothResultMapperProvider.get(), bondRepositoryProvider.get(), bluetoothRepositoryProvider.get(), sessionRepositoryProvider.get());
  }

  /**
   * Only stores the providers; no provider is called until get() runs.
   */
  public static <V extends SearchMvpView> SearchPresenter_Factory<V> create(
      Provider<Context> contextProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<ScanResultMapper> scanResultMapperProvider,
      Provider<BondedBluetoothResultMapper> bondedBluetoothResultMapperProvider,
      Provider<BondRepository> bondRepositoryProvider,
      Provider<BluetoothRepository> bluetoothRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new SearchPresenter_Factory<V>(contextProvider, scanRepositoryProvider, scanResultMapperProvider, bondedBluetoothResultMapperProvider, bondRepositoryProvider, bluetoothRepositoryProvider, sessionRepositoryProvider);
  }

  /**
   * Builds a presenter from already-resolved dependencies, skipping the providers entirely.
   */
  public static <V extends SearchMvpView> SearchPresenter<V> newSearchPresenter(
      Context context, ScanRepository scanRepository, ScanResultMapper scanResultMapper, BondedBluetoothResultMapper bondedBluetoothResultMapper, BondRepository bondRepository, BluetoothRepository bluetoothRepository, SessionRepository sessionRepository) {
    return new SearchPresenter<V>(context, scanRepository, scanResultMapper, bondedBluetoothResultMapper, bondRepository, bluetoothRepository, sessionRepository);
  }
}
