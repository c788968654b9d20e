/*
 * Dagger factory for ChargeStatusMapper. create returns a shared factory, while get and the static
 * builders produce a new mapper, which holds only constants.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

public final class ChargeStatusMapper_Factory implements Factory<ChargeStatusMapper> {
  private static final ChargeStatusMapper_Factory INSTANCE = new ChargeStatusMapper_Factory();

  @Override
  public ChargeStatusMapper get() {
    return provideInstance();
  }

  public static ChargeStatusMapper_Factory create() {
    return INSTANCE;
  }

  public static ChargeStatusMapper provideInstance() {
    return new ChargeStatusMapper();
  }

  public static ChargeStatusMapper newChargeStatusMapper() {
    return new ChargeStatusMapper();
  }
}
