/*
 * Assigns BluManager's two package-visible fields, which is why it sits in the same package.
 * injectMembers takes one value from each provider and passes them to the static setters, which
 * BluManager_Factory also calls directly.
 */
package ru.melritra.charger.data.manager.bluetooth;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.SessionRepository;

public final class BluManager_MembersInjector implements MembersInjector<BluManager> {
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public BluManager_MembersInjector(Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static MembersInjector<BluManager> create(
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new BluManager_MembersInjector(bluetoothAdapterProvider, sessionRepositoryProvider);
  }

  /**
   * Calls each provider on every injection, so whether instances share an adapter or repository
   * depends on each provider's scope.
   */
  @Override
  public void injectMembers(BluManager instance) {
    injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
  }

  /**
   * Overwrites any existing value without checks, and a null argument leaves the field null.
   */
  public static void injectBluetoothAdapter(BluManager instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }

  public static void injectSessionRepository(BluManager instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }
}
