/*
 * Supplies BondRepositoryImp for Dagger by passing a BondManager from the provider to its
 * constructor.
 */
package ru.melritra.charger.data.manager.bond;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BondRepositoryImp_Factory implements Factory<BondRepositoryImp> {
  private final Provider<BondManager> bondManagerProvider;

  public BondRepositoryImp_Factory(Provider<BondManager> bondManagerProvider) {
    this.bondManagerProvider = bondManagerProvider;
  }

  @Override
  public BondRepositoryImp get() {
    return provideInstance(bondManagerProvider);
  }

  public static BondRepositoryImp_Factory create(Provider<BondManager> bondManagerProvider) {
    return new BondRepositoryImp_Factory(bondManagerProvider);
  }

  /**
   * Creates a new repository on every call, so any single-instance behaviour must come from
   * outside this factory.
   */
  public static BondRepositoryImp provideInstance(Provider<BondManager> bondManagerProvider) {
    return new BondRepositoryImp(bondManagerProvider.get());
  }

  /**
   * Skips providers when the caller already holds a BondManager.
   */
  public static BondRepositoryImp newBondRepositoryImp(BondManager bondManager) {
    return new BondRepositoryImp(bondManager);
  }
}
