/*
 * Dagger Factory for the BluetoothRepository binding. On get it pulls a BluetoothRepositoryImpl
 * from the injected provider, passes it to ApplicationModule.getBluetoothRepository and
 * null-checks the result. No instance is kept here, so whether repeated calls return the same
 * object depends on the provider and on any scoping wrapped around this factory.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.data.manager.bluetooth.BluetoothRepositoryImpl;
import ru.melritra.charger.domain.repository.BluetoothRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetBluetoothRepositoryFactory implements Factory<BluetoothRepository> {
  private final ApplicationModule module;

  // Implementation source; it is resolved only inside provideInstance on each get, never at
  // construction.
  private final Provider<BluetoothRepositoryImpl> repositoryProvider;

  public ApplicationModule_GetBluetoothRepositoryFactory(ApplicationModule module,
      Provider<BluetoothRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BluetoothRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static BluetoothRepository provideInstance(ApplicationModule module,
      Provider<BluetoothRepositoryImpl> repositoryProvider) {
    // The provider runs before the module method, so any failure while building the implementation
    // surfaces from this call.
    return proxyGetBluetoothRepository(module, repositoryProvider.get());
  }

  public static ApplicationModule_GetBluetoothRepositoryFactory create(ApplicationModule module,
      Provider<BluetoothRepositoryImpl> repositoryProvider) {
    return new ApplicationModule_GetBluetoothRepositoryFactory(module, repositoryProvider);
  }

  public static BluetoothRepository proxyGetBluetoothRepository(ApplicationModule instance,
      BluetoothRepositoryImpl repository) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getBluetoothRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
