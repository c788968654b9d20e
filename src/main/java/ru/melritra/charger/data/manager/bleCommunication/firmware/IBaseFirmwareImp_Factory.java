/*
 * Dagger factory for IBaseFirmwareImp. Each get() asks both providers for a firmware file and a
 * PIN, then constructs a new instance, which parses the file right away.
 */
package ru.melritra.charger.data.manager.bleCommunication.firmware;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.model.FirmwareFile;

public final class IBaseFirmwareImp_Factory implements Factory<IBaseFirmwareImp> {
  private final Provider<FirmwareFile> firmwareFileProvider;
  private final Provider<byte[]> pinProvider;

  public IBaseFirmwareImp_Factory(Provider<FirmwareFile> firmwareFileProvider,
      Provider<byte[]> pinProvider) {
    this.firmwareFileProvider = firmwareFileProvider;
    this.pinProvider = pinProvider;
  }

  @Override
  public IBaseFirmwareImp get() {
    // Nothing is cached, so every call yields a new object.
    return provideInstance(firmwareFileProvider, pinProvider);
  }

  public static IBaseFirmwareImp_Factory create(
      Provider<FirmwareFile> firmwareFileProvider, Provider<byte[]> pinProvider) {
    return new IBaseFirmwareImp_Factory(firmwareFileProvider, pinProvider);
  }

  public static IBaseFirmwareImp provideInstance(
      Provider<FirmwareFile> firmwareFileProvider, Provider<byte[]> pinProvider) {
    return new IBaseFirmwareImp(firmwareFileProvider.get(), pinProvider.get());
  }

  /**
   * Builds an instance straight from given values, without going through providers.
   */
  public static IBaseFirmwareImp newIBaseFirmwareImp(FirmwareFile firmwareFile, byte[] pin) {
    return new IBaseFirmwareImp(firmwareFile, pin);
  }
}
