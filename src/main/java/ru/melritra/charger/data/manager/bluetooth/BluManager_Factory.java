/*
 * Builds BluManager instances for Dagger. The constructor takes no arguments, so provideInstance
 * creates the object and then fills its two fields through BluManager_MembersInjector, taking a
 * value from each provider. get delegates to provideInstance.
 */
package ru.melritra.charger.data.manager.bluetooth;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.domain.repository.SessionRepository;

public final class BluManager_Factory implements Factory<BluManager> {
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public BluManager_Factory(Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public BluManager get() {
    return provideInstance(bluetoothAdapterProvider, sessionRepositoryProvider);
  }

  public static BluManager_Factory create(Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new BluManager_Factory(bluetoothAdapterProvider, sessionRepositoryProvider);
  }

  /**
   * Static, so both get and other Dagger code can build an instance without holding a factory.
   */
  public static BluManager provideInstance(Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    BluManager instance = new BluManager();
    BluManager_MembersInjector.injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
    BluManager_MembersInjector.injectSessionRepository(instance, sessionRepositoryProvider.get());
    return instance;
  }

  /**
   * Both fields stay null here, so the caller must inject them before calling
   * getBondedDevicesInApp.
   */
  public static BluManager newBluManager() {
    return new BluManager();
  }
}
