/*
 * Dagger factory that builds a new Crc with the default 512-byte capacity on each get, reading its
 * ByteOrder from the injected provider every time.
 */
package ru.melritra.charger.util;

import dagger.internal.Factory;

import java.nio.ByteOrder;

import javax.inject.Provider;

public final class Crc_Factory implements Factory<Crc> {
  private final Provider<ByteOrder> byteOrderProvider;

  public Crc_Factory(Provider<ByteOrder> byteOrderProvider) {
    this.byteOrderProvider = byteOrderProvider;
  }

  @Override
  public Crc get() {
    return provideInstance(byteOrderProvider);
  }

  public static Crc provideInstance(Provider<ByteOrder> byteOrderProvider) {
    return new Crc(byteOrderProvider.get());
  }

  public static Crc_Factory create(Provider<ByteOrder> byteOrderProvider) {
    return new Crc_Factory(byteOrderProvider);
  }

  /**
   * Builds a Crc straight from a given order, without a provider.
   */
  public static Crc newCrc(ByteOrder byteOrder) {
    return new Crc(byteOrder);
  }
}
