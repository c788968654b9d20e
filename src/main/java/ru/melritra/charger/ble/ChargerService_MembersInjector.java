/*
 * Fills the dependency fields of a ChargerService by writing them directly. It keeps one Provider
 * per dependency. injectMembers calls get() on each provider once per call, in a fixed order, and
 * passes each result to a static setter. The setters assign package-visible fields of
 * ChargerService, so these fields must not be private and this class must stay in the same
 * package. The static setters can also be called on their own to set a single field.
 */
package ru.melritra.charger.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.data.mapper.BleManufactureMapper;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.domain.repository.SettingRepository;
import ru.melritra.charger.util.NotificationUtils;

public final class ChargerService_MembersInjector implements MembersInjector<ChargerService> {
  /**
   * One provider per injected field. get() is called again on every injectMembers call, so whether
   * the instance is shared or new depends on the provider.
   */
  private final Provider<BluetoothAdapter> mBluetoothAdapterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<DateRepository> dateRepositoryProvider;

  private final Provider<SettingRepository> settingRepositoryProvider;

  private final Provider<BleManufactureMapper> bleManufactureMapperProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public ChargerService_MembersInjector(Provider<BluetoothAdapter> mBluetoothAdapterProvider,
      Provider<Context> contextProvider, Provider<NotificationUtils> notificationUtilsProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<DateRepository> dateRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider,
      Provider<BleManufactureMapper> bleManufactureMapperProvider) {
    this.mBluetoothAdapterProvider = mBluetoothAdapterProvider;
    this.contextProvider = contextProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.dateRepositoryProvider = dateRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.bleManufactureMapperProvider = bleManufactureMapperProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds nothing beyond
   * calling the constructor.
   */
  public static MembersInjector<ChargerService> create(Provider<BluetoothAdapter> mBluetoothAdapterProvider, Provider<Context> contextProvider, Provider<NotificationUtils> notificationUtilsProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<DateRepository> dateRepositoryProvider, Provider<SettingRepository> settingRepositoryProvider, Provider<BleManufactureMapper> bleManufactureMapperProvider) {
    return new ChargerService_MembersInjector(mBluetoothAdapterProvider, contextProvider, notificationUtilsProvider, sessionRepositoryProvider, dateRepositoryProvider, settingRepositoryProvider, bleManufactureMapperProvider);
  }

  @Override
  public void injectMembers(ChargerService instance) {
    injectMBluetoothAdapter(instance, mBluetoothAdapterProvider.get());
    injectContext(instance, contextProvider.get());
    injectNotificationUtils(instance, notificationUtilsProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
    injectDateRepository(instance, dateRepositoryProvider.get());
    injectSettingRepository(instance, settingRepositoryProvider.get());
    injectBleManufactureMapper(instance, bleManufactureMapperProvider.get());
  }

  /**
   * Writes the field directly, without a setter on ChargerService, so a null argument is stored as
   * it is.
   */
  public static void injectMBluetoothAdapter(ChargerService instance,
      BluetoothAdapter mBluetoothAdapter) {
    instance.mBluetoothAdapter = mBluetoothAdapter;
  }

  public static void injectContext(ChargerService instance, Context context) {
    instance.context = context;
  }

  public static void injectNotificationUtils(ChargerService instance,
      NotificationUtils notificationUtils) {
    instance.notificationUtils = notificationUtils;
  }

  public static void injectSessionRepository(ChargerService instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectDateRepository(ChargerService instance, DateRepository dateRepository) {
    instance.dateRepository = dateRepository;
  }

  public static void injectSettingRepository(ChargerService instance,
      SettingRepository settingRepository) {
    instance.settingRepository = settingRepository;
  }

  public static void injectBleManufactureMapper(ChargerService instance,
      BleManufactureMapper bleManufactureMapper) {
    instance.bleManufactureMapper = bleManufactureMapper;
  }
}
