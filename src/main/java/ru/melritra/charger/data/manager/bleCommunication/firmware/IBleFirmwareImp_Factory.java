/*
 * Dagger factory for IBleFirmwareImp. Every get() pulls a firmware file and a PIN from the
 * providers and builds a new instance, which parses that file at once.
 */
package ru.melritra.charger.data.manager.bleCommunication.firmware;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melritra.charger.model.FirmwareFile;

public final class IBleFirmwareImp_Factory implements Factory<IBleFirmwareImp> {
  private final Provider<FirmwareFile> firmwareFileProvider;

  private final Provider<byte[]> pinProvider;

  public IBleFirmwareImp_Factory(Provider<FirmwareFile> firmwareFileProvider,
      Provider<byte[]> pinProvider) {
    this.firmwareFileProvider = firmwareFileProvider;
    this.pinProvider = pinProvider;
  }

  @Override
  public IBleFirmwareImp get() {
    // No instance is kept, so each call constructs a new one.
    return provideInstance(firmwareFileProvider, pinProvider);
  }

  public static IBleFirmwareImp_Factory create(Provider<FirmwareFile> firmwareFileProvider,
      Provider<byte[]> pinProvider) {
    return new IBleFirmwareImp_Factory(firmwareFileProvider, pinProvider);
  }

  public static IBleFirmwareImp provideInstance(Provider<FirmwareFile> firmwareFileProvider,
      Provider<byte[]> pinProvider) {
    return new IBleFirmwareImp(firmwareFileProvider.get(), pinProvider.get());
  }

  /**
   * Constructs an instance from already resolved values, bypassing the providers.
   */
  public static IBleFirmwareImp newIBleFirmwareImp(FirmwareFile firmwareFile, byte[] pin) {
    return new IBleFirmwareImp(firmwareFile, pin);
  }
}
