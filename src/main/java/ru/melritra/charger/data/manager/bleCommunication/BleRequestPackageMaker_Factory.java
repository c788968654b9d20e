/*
 * Dagger factory kept as one shared instance. get(), provideInstance() and
 * newBleRequestPackageMaker() each construct a new BleRequestPackageMaker, so no maker is shared
 * through this factory.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import dagger.internal.Factory;

public final class BleRequestPackageMaker_Factory implements Factory<BleRequestPackageMaker> {
  private static final BleRequestPackageMaker_Factory INSTANCE = new BleRequestPackageMaker_Factory();

  @Override
  public BleRequestPackageMaker get() {
    return provideInstance();
  }

  public static BleRequestPackageMaker_Factory create() {
    return INSTANCE;
  }

  public static BleRequestPackageMaker provideInstance() {
    return new BleRequestPackageMaker();
  }

  public static BleRequestPackageMaker newBleRequestPackageMaker() {
    return new BleRequestPackageMaker();
  }
}
