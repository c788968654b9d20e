/*
 * Dagger Factory for the BondRepository binding. A call to get resolves a BondRepositoryImp from
 * impProvider and hands it to ApplicationModule.getBondRepository, which returns it under the
 * interface. The result passes a non-null check and is not stored here.
 */
package ru.melritra.charger.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.charger.data.manager.bond.BondRepositoryImp;
import ru.melritra.charger.domain.repository.BondRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetBondRepositoryFactory implements Factory<BondRepository> {
  private final ApplicationModule module;

  // Provider of the concrete BondRepositoryImp, queried once per get.
  private final Provider<BondRepositoryImp> impProvider;

  public ApplicationModule_GetBondRepositoryFactory(ApplicationModule module,
      Provider<BondRepositoryImp> impProvider) {
    this.module = module;
    this.impProvider = impProvider;
  }

  @Override
  public BondRepository get() {
    return provideInstance(module, impProvider);
  }

  public static BondRepository provideInstance(ApplicationModule module,
      Provider<BondRepositoryImp> impProvider) {
    // Resolution order is fixed: first the implementation, then the module method that exposes it
    // as BondRepository.
    return proxyGetBondRepository(module, impProvider.get());
  }

  public static ApplicationModule_GetBondRepositoryFactory create(ApplicationModule module,
      Provider<BondRepositoryImp> impProvider) {
    return new ApplicationModule_GetBondRepositoryFactory(module, impProvider);
  }

  public static BondRepository proxyGetBondRepository(ApplicationModule instance,
      BondRepositoryImp imp) {
    // Rejects a null return with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.getBondRepository(imp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
