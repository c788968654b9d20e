/*
 * Dagger factory for BondedBluetoothResultMapper. create hands out one shared factory instance,
 * but get and both static builders return a new mapper on every call.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

public final class BondedBluetoothResultMapper_Factory implements Factory<BondedBluetoothResultMapper> {
  private static final BondedBluetoothResultMapper_Factory INSTANCE = new BondedBluetoothResultMapper_Factory();

  @Override
  public BondedBluetoothResultMapper get() {
    return provideInstance();
  }

  public static BondedBluetoothResultMapper_Factory create() {
    return INSTANCE;
  }

  public static BondedBluetoothResultMapper provideInstance() {
    return new BondedBluetoothResultMapper();
  }

  public static BondedBluetoothResultMapper newBondedBluetoothResultMapper() {
    return new BondedBluetoothResultMapper();
  }
}
