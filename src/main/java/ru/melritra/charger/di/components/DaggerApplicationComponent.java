/*
 * Wires the application's object graph. The Builder collects four modules, the private constructor
 * hands them to initialize, and initialize links factories into chains of providers that the
 * public getters and the two inject methods read from. No dependency is built during wiring; each
 * object is made on the first get() that reaches its provider. Providers wrapped in DoubleCheck
 * keep the first instance they make, so every repository and every presenter returned by a getter
 * is shared for the life of one component. Bare factories and the private helper methods make a
 * fresh object on each call.
 */
package ru.melritra.charger.di.components;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.ChargeApp_MembersInjector;
import ru.melritra.charger.UIThread_Factory;
import ru.melritra.charger.ble.ChargerService;
import ru.melritra.charger.ble.ChargerService_MembersInjector;
import ru.melritra.charger.data.manager.JobExecutor;
import ru.melritra.charger.data.manager.JobExecutor_Factory;
import ru.melritra.charger.data.manager.bluetooth.BluManager_Factory;
import ru.melritra.charger.data.manager.bluetooth.BluetoothRepositoryImpl_Factory;
import ru.melritra.charger.data.manager.bond.BondManager_Factory;
import ru.melritra.charger.data.manager.bond.BondRepositoryImp;
import ru.melritra.charger.data.manager.bond.BondRepositoryImp_Factory;
import ru.melritra.charger.data.manager.date.DateRepositoryImp;
import ru.melritra.charger.data.manager.date.DateRepositoryImp_Factory;
import ru.melritra.charger.data.manager.network.FirmwareRepositoryImp_Factory;
import ru.melritra.charger.data.manager.network.PandoraApiService;
import ru.melritra.charger.data.manager.scan.BleScanManager_Factory;
import ru.melritra.charger.data.manager.scan.ScanRepositoryImp;
import ru.melritra.charger.data.manager.scan.ScanRepositoryImp_Factory;
import ru.melritra.charger.data.manager.session.SessionManager;
import ru.melritra.charger.data.manager.session.SessionManager_Factory;
import ru.melritra.charger.data.manager.session.SessionRepositoryImp;
import ru.melritra.charger.data.manager.session.SessionRepositoryImp_Factory;
import ru.melritra.charger.data.manager.settings.SettingManager;
import ru.melritra.charger.data.manager.settings.SettingManager_Factory;
import ru.melritra.charger.data.manager.settings.SettingsRepositoryImp;
import ru.melritra.charger.data.manager.settings.SettingsRepositoryImp_Factory;
import ru.melritra.charger.data.mapper.BleManufactureMapper;
import ru.melritra.charger.data.mapper.BleManufactureMapper_Factory;
import ru.melritra.charger.data.mapper.BondedBluetoothResultMapper_Factory;
import ru.melritra.charger.data.mapper.CapacityIndexMapper_Factory;
import ru.melritra.charger.data.mapper.ChargeStatusMapper_Factory;
import ru.melritra.charger.data.mapper.Chu750EventRecordListMapper_Factory;
import ru.melritra.charger.data.mapper.Chu750EventRecordMapper_Factory;
import ru.melritra.charger.data.mapper.Chu750ExtendedEventInfoRecordMapper_Factory;
import ru.melritra.charger.data.mapper.Chu750ExtendedFinishTrainInfoRecordMapper_Factory;
import ru.melritra.charger.data.mapper.EventRecordListMapper_Factory;
import ru.melritra.charger.data.mapper.EventRecordMapper_Factory;
import ru.melritra.charger.data.mapper.ExtendedEventInfoRecordMapper_Factory;
import ru.melritra.charger.data.mapper.ExtendedFinishTrainInfoRecordMapper_Factory;
import ru.melritra.charger.data.mapper.ProfileModeFlagsMapper_Factory;
import ru.melritra.charger.data.mapper.ProfileSettingsMapper_Factory;
import ru.melritra.charger.data.mapper.ScanResultMapper_Factory;
import ru.melritra.charger.data.mapper.Telemetry0Mapper_Factory;
import ru.melritra.charger.data.mapper.WorkRecordListMapper_Factory;
import ru.melritra.charger.data.mapper.WorkRecordMapper_Factory;
import ru.melritra.charger.di.modules.ApplicationModule;
import ru.melritra.charger.di.modules.ApplicationModule_GetBluetoothRepositoryFactory;
import ru.melritra.charger.di.modules.ApplicationModule_GetBondRepositoryFactory;
import ru.melritra.charger.di.modules.ApplicationModule_GetDateRepositoryFactory;
import ru.melritra.charger.di.modules.ApplicationModule_GetExceptionHandlerFactory;
import ru.melritra.charger.di.modules.ApplicationModule_GetScanRepositoryFactory;
import ru.melritra.charger.di.modules.ApplicationModule_GetSessionRepositoryFactory;
import ru.melritra.charger.di.modules.ApplicationModule_GetSettingRepositoryFactory;
import ru.melritra.charger.di.modules.ApplicationModule_ProvideContextFactory;
import ru.melritra.charger.di.modules.ApplicationModule_ProvidePostExecutionThreadFactory;
import ru.melritra.charger.di.modules.ApplicationModule_ProvideThreadExecutorFactory;
import ru.melritra.charger.di.modules.BluetoothModule;
import ru.melritra.charger.di.modules.BluetoothModule_GetScanFiltersFactory;
import ru.melritra.charger.di.modules.BluetoothModule_GetScanSettingsFactory;
import ru.melritra.charger.di.modules.BluetoothModule_ProvideBluetoothAdapterFactory;
import ru.melritra.charger.di.modules.BluetoothModule_ProvideBluetoothLeScannerFactory;
import ru.melritra.charger.di.modules.BluetoothModule_ProvideBluetoothManagerFactory;
import ru.melritra.charger.di.modules.NetworkModule;
import ru.melritra.charger.di.modules.NetworkModule_GetBaseUrlFactory;
import ru.melritra.charger.di.modules.NetworkModule_GetDateRepositoryFactory;
import ru.melritra.charger.di.modules.NetworkModule_GetFactoryFactory;
import ru.melritra.charger.di.modules.NetworkModule_GetHttpLoggingInterceptorFactory;
import ru.melritra.charger.di.modules.NetworkModule_GetOkHttpClientFactory;
import ru.melritra.charger.di.modules.NetworkModule_GetPandoraApiServiceFactory;
import ru.melritra.charger.di.modules.NetworkModule_ProvideRetrofitFactory;
import ru.melritra.charger.di.modules.PresenterModule;
import ru.melritra.charger.di.modules.PresenterModule_GetAboutPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetAdvanceChargeSettingsPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetAdvanceTrainChargeSettingsPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetAppSettingsFragmentPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetBleLoaderPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetChartPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetControlPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetCurrentStatePresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetFinishTrainChartPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetHistoryPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetMainBoosterChargeSettingsPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetMainChargeSettingsPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetProfilePresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetSearchPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetSlashPresenterFactory;
import ru.melritra.charger.di.modules.PresenterModule_GetTrainChargeSettingsPresenterFactory;
import ru.melritra.charger.domain.executor.PostExecutionThread;
import ru.melritra.charger.domain.executor.ThreadExecutor;
import ru.melritra.charger.domain.interactor.fimrware.GetFirmwareInfo_Factory;
import ru.melritra.charger.domain.interactor.fimrware.GetFirmware_Factory;
import ru.melritra.charger.domain.repository.BluetoothRepository;
import ru.melritra.charger.domain.repository.BondRepository;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.domain.repository.FirmwareRepository;
import ru.melritra.charger.domain.repository.ScanRepository;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.domain.repository.SettingRepository;
import ru.melritra.charger.model.mapper.BtCmdErrorMapper_Factory;
import ru.melritra.charger.model.mapper.FirmwareFileMapper_Factory;
import ru.melritra.charger.navigation.Navigator;
import ru.melritra.charger.navigation.Navigator_Factory;
import ru.melritra.charger.util.ExceptionHandler;
import ru.melritra.charger.util.NotificationUtils;
import ru.melritra.charger.view.about.AboutPresenter;
import ru.melritra.charger.view.about.AboutPresenter_Factory;
import ru.melritra.charger.view.chart.chartFragment.ChartPresenter;
import ru.melritra.charger.view.chart.chartFragment.ChartPresenter_Factory;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartPresenter;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartPresenter_Factory;
import ru.melritra.charger.view.control.ControlPresenter;
import ru.melritra.charger.view.control.ControlPresenter_Factory;
import ru.melritra.charger.view.currentState.CurrentStatePresenter;
import ru.melritra.charger.view.currentState.CurrentStatePresenter_Factory;
import ru.melritra.charger.view.history.HistoryPresenter;
import ru.melritra.charger.view.history.HistoryPresenter_Factory;
import ru.melritra.charger.view.loader.BleLoaderPresenter;
import ru.melritra.charger.view.loader.BleLoaderPresenter_Factory;
import ru.melritra.charger.view.menu.MenuPresenter;
import ru.melritra.charger.view.menu.MenuPresenter_Factory;
import ru.melritra.charger.view.search.SearchPresenter;
import ru.melritra.charger.view.search.SearchPresenter_Factory;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsPresenter_Factory;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsPresenter_Factory;
import ru.melritra.charger.view.settings.app.AppSettingsFragmentPresenter;
import ru.melritra.charger.view.settings.app.AppSettingsFragmentPresenter_Factory;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsPresenter;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsPresenter_Factory;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsPresenter_Factory;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsPresenter_Factory;
import ru.melritra.charger.view.slash.SlashPresenter;
import ru.melritra.charger.view.slash.SlashPresenter_Factory;

/**
 * Implements ApplicationComponent by sending each getter to a provider field that initialize fills
 * once. Instances come only through builder(), because the constructor is private; two built
 * components share nothing, so "single instance" always means one per component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root of most chains below, wrapped in DoubleCheck so the application module's context method
   * runs at most once per component and every consumer receives the same Context.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Read only by injectChargeApp; no public getter exposes the handler.
   */
  private Provider<ExceptionHandler> getExceptionHandlerProvider;

  /**
   * Shared by two paths: the session repository chain and, directly, the menu presenter factory.
   * Because this provider is cached, both end up holding the same SessionManager object.
   */
  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Each repository comes as a pair: the Imp provider caches the concrete object, and the matching
   * get...Repository provider exposes it as the domain interface through an ApplicationModule
   * method, also cached.
   */
  private Provider<SessionRepositoryImp> sessionRepositoryImpProvider;

  private Provider<SessionRepository> getSessionRepositoryProvider;

  private Provider<DateRepositoryImp> dateRepositoryImpProvider;

  private Provider<DateRepository> getDateRepositoryProvider;

  private Provider<SettingManager> settingManagerProvider;

  private Provider<SettingsRepositoryImp> settingsRepositoryImpProvider;

  private Provider<SettingRepository> getSettingRepositoryProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<JobExecutor> jobExecutorProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  /**
   * Kept so the unscoped Bluetooth getters further down can call the module's methods directly
   * instead of going through a provider.
   */
  private BluetoothModule bluetoothModule;

  /**
   * Held as the concrete factory type and not wrapped in DoubleCheck, so the component adds no
   * caching here. Its only reader is the cached Bluetooth repository, so one BluManager is pulled
   * per component in practice.
   */
  private BluManager_Factory bluManagerProvider;

  private BluetoothRepositoryImpl_Factory bluetoothRepositoryImplProvider;

  private Provider<BluetoothRepository> getBluetoothRepositoryProvider;

  /**
   * Unscoped chain that feeds the adapter factory and BluManager; the public getBluetoothManager
   * does not use it and calls the module itself.
   */
  private BluetoothModule_ProvideBluetoothManagerFactory provideBluetoothManagerProvider;

  private BluetoothModule_ProvideBluetoothAdapterFactory provideBluetoothAdapterProvider;

  /**
   * Unscoped, but read only while the cached Retrofit instance is built, so the base URL method
   * runs once per component.
   */
  private NetworkModule_GetBaseUrlFactory getBaseUrlProvider;

  private Provider<HttpLoggingInterceptor> getHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<CallAdapter.Factory> getFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<PandoraApiService> getPandoraApiServiceProvider;

  /**
   * Concrete firmware repository factory; its result is cached only through
   * getNetworkRepositoryProvider below.
   */
  private FirmwareRepositoryImp_Factory firmwareRepositoryImpProvider;

  /**
   * Holds the FirmwareRepository binding, built by NetworkModule_GetDateRepositoryFactory. Both
   * firmware interactor factories and getNetworkRepository read from it, so they share one
   * repository object.
   */
  private Provider<FirmwareRepository> getNetworkRepositoryProvider;

  /**
   * Scanner, scan settings and scan filters are all unscoped; BleScanManager pulls them only when
   * the cached scan repository is first built.
   */
  private BluetoothModule_ProvideBluetoothLeScannerFactory provideBluetoothLeScannerProvider;

  private BluetoothModule_GetScanSettingsFactory getScanSettingsProvider;

  private BluetoothModule_GetScanFiltersFactory getScanFiltersProvider;

  /**
   * Not cached itself; the scan repository that wraps it is, so one BleScanManager is made per
   * component through that path.
   */
  private BleScanManager_Factory bleScanManagerProvider;

  private Provider<ScanRepositoryImp> scanRepositoryImpProvider;

  private Provider<ScanRepository> getScanRepositoryProvider;

  private BondManager_Factory bondManagerProvider;

  private Provider<BondRepositoryImp> bondRepositoryImpProvider;

  private Provider<BondRepository> getBondRepositoryProvider;

  /**
   * Every screen has the same pair: an unscoped presenter factory and a PresenterModule provider
   * wrapped in DoubleCheck. The module method runs once, and each later getter call returns that
   * same presenter.
   */
  private SlashPresenter_Factory slashPresenterProvider;

  private Provider<SlashPresenter> getSlashPresenterProvider;

  private SearchPresenter_Factory searchPresenterProvider;

  private Provider<SearchPresenter> getSearchPresenterProvider;

  private ControlPresenter_Factory controlPresenterProvider;

  private Provider<ControlPresenter> getControlPresenterProvider;

  private GetFirmware_Factory getFirmwareProvider;

  private GetFirmwareInfo_Factory getFirmwareInfoProvider;

  /**
   * Factory form used by the loader and about presenters. ChargerService gets a fresh mapper from
   * getBleManufactureMapper instead, so the two routes never share a mapper object.
   */
  private BleManufactureMapper_Factory bleManufactureMapperProvider;

  private BleLoaderPresenter_Factory bleLoaderPresenterProvider;

  private Provider<BleLoaderPresenter> getBleLoaderPresenterProvider;

  /**
   * Unscoped composite mapper built from a charge status factory and a capacity index factory.
   */
  private Telemetry0Mapper_Factory telemetry0MapperProvider;

  /**
   * One factory shared by four settings presenters. Since it is unscoped, each presenter receives
   * its own ProfileSettingsMapper object.
   */
  private ProfileSettingsMapper_Factory profileSettingsMapperProvider;

  private CurrentStatePresenter_Factory currentStatePresenterProvider;

  private Provider<CurrentStatePresenter> getCurrentStatePresenterProvider;

  private MainChargeSettingsPresenter_Factory mainChargeSettingsPresenterProvider;

  private Provider<MainChargeSettingsPresenter> getMainChargeSettingsPresenterProvider;

  private AdvanceMainChargeSettingsPresenter_Factory advanceMainChargeSettingsPresenterProvider;

  private Provider<AdvanceMainChargeSettingsPresenter> getAdvanceChargeSettingsPresenterProvider;

  private MenuPresenter_Factory menuPresenterProvider;

  private Provider<MenuPresenter> getProfilePresenterProvider;

  private EventRecordMapper_Factory eventRecordMapperProvider;

  private ExtendedEventInfoRecordMapper_Factory extendedEventInfoRecordMapperProvider;

  /**
   * The list mapper combines the plain and extended event record mappers, and both of those read
   * the cached DateRepository.
   */
  private EventRecordListMapper_Factory eventRecordListMapperProvider;

  private Chu750EventRecordMapper_Factory chu750EventRecordMapperProvider;

  private Chu750ExtendedEventInfoRecordMapper_Factory chu750ExtendedEventInfoRecordMapperProvider;

  private Chu750EventRecordListMapper_Factory chu750EventRecordListMapperProvider;

  private ExtendedFinishTrainInfoRecordMapper_Factory extendedFinishTrainInfoRecordMapperProvider;

  private Chu750ExtendedFinishTrainInfoRecordMapper_Factory chu750ExtendedFinishTrainInfoRecordMapperProvider;

  /**
   * Shared by the history, chart and finish-train presenters. It is unscoped, so each of those
   * presenters gets a separate error mapper.
   */
  private BtCmdErrorMapper_Factory btCmdErrorMapperProvider;

  private HistoryPresenter_Factory historyPresenterProvider;

  private Provider<HistoryPresenter> getHistoryPresenterProvider;

  private WorkRecordListMapper_Factory workRecordListMapperProvider;

  private ChartPresenter_Factory chartPresenterProvider;

  private Provider<ChartPresenter> getChartPresenterProvider;

  private FinishTrainChartPresenter_Factory finishTrainChartPresenterProvider;

  private Provider<FinishTrainChartPresenter> getFinishTrainChartPresenterProvider;

  private MainTrainChargeSettingsPresenter_Factory mainTrainChargeSettingsPresenterProvider;

  private Provider<MainTrainChargeSettingsPresenter> getTrainChargeSettingsPresenterProvider;

  private AdvanceTrainChargeSettingsPresenter_Factory advanceTrainChargeSettingsPresenterProvider;

  private Provider<AdvanceTrainChargeSettingsPresenter> getAdvanceTrainChargeSettingsPresenterProvider;

  private MainBoosterChargeSettingsPresenter_Factory mainBoosterChargeSettingsPresenterProvider;

  private Provider<MainBoosterChargeSettingsPresenter> getMainBoosterChargeSettingsPresenterProvider;

  private AppSettingsFragmentPresenter_Factory appSettingsFragmentPresenterProvider;

  private Provider<AppSettingsFragmentPresenter> getAppSettingsFragmentPresenterProvider;

  private AboutPresenter_Factory aboutPresenterProvider;

  private Provider<AboutPresenter> getAboutPresenterProvider;

  /**
   * Private so components come only from Builder.build, which has already filled in defaults for
   * every module except the application one.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new mapper on each call around the cached DateRepository. Two ChargerService
   * injections therefore get two mapper objects that share one date repository.
   */
  private BleManufactureMapper getBleManufactureMapper() {
    return new BleManufactureMapper(getDateRepositoryProvider.get());
  }

  /**
   * Builds a new NotificationUtils on each call from the cached Context; used only for
   * ChargerService injection.
   */
  private NotificationUtils getNotificationUtils() {
    return new NotificationUtils(provideContextProvider.get());
  }

  /**
   * Only wires providers; nothing is constructed here. Order matters: each factory captures the
   * provider fields it is given at create time, so a field must be assigned before any later line
   * passes it on. Otherwise the factory would hold null and fail on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // builder.applicationModule is non-null here because build throws when it is missing.
    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // The exception handler depends only on the context, so assigning it second is enough to
    // satisfy the capture order.
    this.getExceptionHandlerProvider =
        DoubleCheck.provider(
            ApplicationModule_GetExceptionHandlerFactory.create(
                builder.applicationModule, provideContextProvider));
    // Manager, then Imp, then interface binding: each step wraps the provider from the step before
    // it, which is why these three lines cannot be reordered.
    this.sessionManagerProvider =
        DoubleCheck.provider(SessionManager_Factory.create(provideContextProvider));
    this.sessionRepositoryImpProvider =
        DoubleCheck.provider(
            SessionRepositoryImp_Factory.create(sessionManagerProvider));
    this.getSessionRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_GetSessionRepositoryFactory.create(
                builder.applicationModule, sessionRepositoryImpProvider));
    // The date repository takes no dependencies, so its factory needs no provider arguments.
    this.dateRepositoryImpProvider =
        DoubleCheck.provider(DateRepositoryImp_Factory.create());
    this.getDateRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_GetDateRepositoryFactory.create(
                builder.applicationModule, dateRepositoryImpProvider));
    // The settings chain mirrors the session chain: a context-based manager, a cached Imp and a
    // cached interface binding.
    this.settingManagerProvider =
        DoubleCheck.provider(SettingManager_Factory.create(provideContextProvider));
    this.settingsRepositoryImpProvider =
        DoubleCheck.provider(
            SettingsRepositoryImp_Factory.create(settingManagerProvider));
    this.getSettingRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_GetSettingRepositoryFactory.create(
                builder.applicationModule, settingsRepositoryImpProvider));
    // Navigator and JobExecutor take no arguments, and both are cached.
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create());
    this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());
    // The thread executor is the cached JobExecutor seen through the ThreadExecutor interface.
    this.provideThreadExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                builder.applicationModule, jobExecutorProvider));
    // The UI thread factory is created inline and not cached itself, but the outer DoubleCheck
    // means the PostExecutionThread is made once.
    this.providePostExecutionThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                builder.applicationModule, UIThread_Factory.create()));
    // Saved for getBluetoothManager, provideBluetoothAdapter and the scan getters, which bypass
    // the provider fields.
    this.bluetoothModule = builder.bluetoothModule;
    // Unscoped path: each get() on the adapter provider asks the manager provider, which calls the
    // module again with the cached context.
    this.provideBluetoothManagerProvider =
        BluetoothModule_ProvideBluetoothManagerFactory.create(
            builder.bluetoothModule, provideContextProvider);
    this.provideBluetoothAdapterProvider =
        BluetoothModule_ProvideBluetoothAdapterFactory.create(
            builder.bluetoothModule, provideBluetoothManagerProvider);
    // BluManager needs both the adapter and the session repository, so the session chain must
    // already be wired above.
    this.bluManagerProvider =
        BluManager_Factory.create(provideBluetoothAdapterProvider, getSessionRepositoryProvider);
    this.bluetoothRepositoryImplProvider =
        BluetoothRepositoryImpl_Factory.create(bluManagerProvider);
    // The cache sits at the interface level: the first getBluetoothRepository call builds Impl and
    // BluManager once, and later calls reuse them.
    this.getBluetoothRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_GetBluetoothRepositoryFactory.create(
                builder.applicationModule, bluetoothRepositoryImplProvider));
    // Network chain: the first get() on the API service provider builds Retrofit, which pulls the
    // base URL, an OkHttpClient (which pulls the logging interceptor) and the call adapter
    // factory. Every one of these is then reused except the base URL method, which is not called
    // again.
    this.getBaseUrlProvider = NetworkModule_GetBaseUrlFactory.create(builder.networkModule);
    this.getHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_GetHttpLoggingInterceptorFactory.create(builder.networkModule));
    this.getOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_GetOkHttpClientFactory.create(
                builder.networkModule, getHttpLoggingInterceptorProvider));
    this.getFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_GetFactoryFactory.create(builder.networkModule));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, getBaseUrlProvider, getOkHttpClientProvider, getFactoryProvider));
    this.getPandoraApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_GetPandoraApiServiceFactory.create(
                builder.networkModule, provideRetrofitProvider));
    // The firmware repository gets its own FirmwareFileMapper factory instance; a second, separate
    // one is created for the loader presenter below.
    this.firmwareRepositoryImpProvider =
        FirmwareRepositoryImp_Factory.create(
            provideContextProvider,
            getPandoraApiServiceProvider,
            FirmwareFileMapper_Factory.create());
    this.getNetworkRepositoryProvider =
        DoubleCheck.provider(
            NetworkModule_GetDateRepositoryFactory.create(
                builder.networkModule, firmwareRepositoryImpProvider));
    // These module factories take only the module, so their position among the wiring steps is
    // free as long as they come before bleScanManagerProvider.
    this.provideBluetoothLeScannerProvider =
        BluetoothModule_ProvideBluetoothLeScannerFactory.create(builder.bluetoothModule);
    this.getScanSettingsProvider =
        BluetoothModule_GetScanSettingsFactory.create(builder.bluetoothModule);
    this.getScanFiltersProvider =
        BluetoothModule_GetScanFiltersFactory.create(builder.bluetoothModule);
    this.bleScanManagerProvider =
        BleScanManager_Factory.create(
            provideContextProvider,
            provideBluetoothLeScannerProvider,
            getScanSettingsProvider,
            getScanFiltersProvider);
    // Caching the Imp means the first scan repository request builds BleScanManager, scanner,
    // settings and filters once for the component.
    this.scanRepositoryImpProvider =
        DoubleCheck.provider(ScanRepositoryImp_Factory.create(bleScanManagerProvider));
    this.getScanRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_GetScanRepositoryFactory.create(
                builder.applicationModule, scanRepositoryImpProvider));
    // The bond manager is unscoped, but its only reader is the cached bond Imp, so one is made per
    // component.
    this.bondManagerProvider = BondManager_Factory.create(provideContextProvider);
    this.bondRepositoryImpProvider =
        DoubleCheck.provider(BondRepositoryImp_Factory.create(bondManagerProvider));
    this.getBondRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_GetBondRepositoryFactory.create(
                builder.applicationModule, bondRepositoryImpProvider));
    // The slash presenter needs only context and session repository; the module provider on the
    // next step caches it.
    this.slashPresenterProvider =
        SlashPresenter_Factory.create(provideContextProvider, getSessionRepositoryProvider);
    this.getSlashPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetSlashPresenterFactory.create(
                builder.presenterModule, slashPresenterProvider));
    // For example, the first getSearchPresenter call triggers this factory, which pulls the scan,
    // bond, Bluetooth and session repositories (building any not yet made) plus two mappers
    // created inline; a second call returns the cached presenter without touching this factory.
    this.searchPresenterProvider =
        SearchPresenter_Factory.create(
            provideContextProvider,
            getScanRepositoryProvider,
            ScanResultMapper_Factory.create(),
            BondedBluetoothResultMapper_Factory.create(),
            getBondRepositoryProvider,
            getBluetoothRepositoryProvider,
            getSessionRepositoryProvider);
    this.getSearchPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetSearchPresenterFactory.create(
                builder.presenterModule, searchPresenterProvider));
    // The control presenter has the same two inputs as the slash presenter.
    this.controlPresenterProvider =
        ControlPresenter_Factory.create(provideContextProvider, getSessionRepositoryProvider);
    this.getControlPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetControlPresenterFactory.create(
                builder.presenterModule, controlPresenterProvider));
    // Both firmware interactors share the firmware repository, the worker executor and the
    // post-execution thread. They are unscoped, but their only consumer is the cached loader
    // presenter, so each is built once.
    this.getFirmwareProvider =
        GetFirmware_Factory.create(
            getNetworkRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);
    this.getFirmwareInfoProvider =
        GetFirmwareInfo_Factory.create(
            getNetworkRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);
    // The mapper factory wraps the cached DateRepository; it is unscoped, so every get() yields a
    // new mapper.
    this.bleManufactureMapperProvider =
        BleManufactureMapper_Factory.create(getDateRepositoryProvider);
    // The loader presenter is the only consumer of both firmware interactors wired above, so those
    // must be assigned before this line.
    this.bleLoaderPresenterProvider =
        BleLoaderPresenter_Factory.create(
            provideContextProvider,
            getSessionRepositoryProvider,
            getFirmwareProvider,
            getFirmwareInfoProvider,
            bleManufactureMapperProvider,
            FirmwareFileMapper_Factory.create());
    this.getBleLoaderPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetBleLoaderPresenterFactory.create(
                builder.presenterModule, bleLoaderPresenterProvider));
    // CapacityIndexMapper_Factory.create() is called separately here and for the profile settings
    // mapper, so the two composite mappers do not share a capacity mapper.
    this.telemetry0MapperProvider =
        Telemetry0Mapper_Factory.create(
            ChargeStatusMapper_Factory.create(), CapacityIndexMapper_Factory.create());
    this.profileSettingsMapperProvider =
        ProfileSettingsMapper_Factory.create(
            ProfileModeFlagsMapper_Factory.create(), CapacityIndexMapper_Factory.create());
    // The current state presenter combines both mapper chains from just above with context and
    // session repository.
    this.currentStatePresenterProvider =
        CurrentStatePresenter_Factory.create(
            provideContextProvider,
            telemetry0MapperProvider,
            profileSettingsMapperProvider,
            getSessionRepositoryProvider);
    this.getCurrentStatePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetCurrentStatePresenterFactory.create(
                builder.presenterModule, currentStatePresenterProvider));
    // The main, advanced, train, advanced-train and booster settings presenters below all take
    // context, session repository and the profile settings mapper factory.
    this.mainChargeSettingsPresenterProvider =
        MainChargeSettingsPresenter_Factory.create(
            provideContextProvider,
            getSessionRepositoryProvider,
            profileSettingsMapperProvider);
    this.getMainChargeSettingsPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetMainChargeSettingsPresenterFactory.create(
                builder.presenterModule, mainChargeSettingsPresenterProvider));
    this.advanceMainChargeSettingsPresenterProvider =
        AdvanceMainChargeSettingsPresenter_Factory.create(
            provideContextProvider,
            getSessionRepositoryProvider,
            profileSettingsMapperProvider);
    this.getAdvanceChargeSettingsPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetAdvanceChargeSettingsPresenterFactory.create(
                builder.presenterModule, advanceMainChargeSettingsPresenterProvider));
    // The only presenter fed by SessionManager directly instead of through SessionRepository. It
    // is exposed by getProfilePresenter.
    this.menuPresenterProvider =
        MenuPresenter_Factory.create(sessionManagerProvider);
    this.getProfilePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetProfilePresenterFactory.create(
                builder.presenterModule, menuPresenterProvider));
    // Every event and finish-train record mapper reads the cached DateRepository, so all
    // timestamps go through one repository object.
    this.eventRecordMapperProvider =
        EventRecordMapper_Factory.create(getDateRepositoryProvider);
    this.extendedEventInfoRecordMapperProvider =
        ExtendedEventInfoRecordMapper_Factory.create(getDateRepositoryProvider);
    this.eventRecordListMapperProvider =
        EventRecordListMapper_Factory.create(
            eventRecordMapperProvider, extendedEventInfoRecordMapperProvider);
    this.chu750EventRecordMapperProvider =
        Chu750EventRecordMapper_Factory.create(getDateRepositoryProvider);
    this.chu750ExtendedEventInfoRecordMapperProvider =
        Chu750ExtendedEventInfoRecordMapper_Factory.create(getDateRepositoryProvider);
    this.chu750EventRecordListMapperProvider =
        Chu750EventRecordListMapper_Factory.create(
            chu750EventRecordMapperProvider, chu750ExtendedEventInfoRecordMapperProvider);
    this.extendedFinishTrainInfoRecordMapperProvider =
        ExtendedFinishTrainInfoRecordMapper_Factory.create(getDateRepositoryProvider);
    this.chu750ExtendedFinishTrainInfoRecordMapperProvider =
        Chu750ExtendedFinishTrainInfoRecordMapper_Factory.create(getDateRepositoryProvider);
    // Error mapper built from the context; see the field note on its three consumers.
    this.btCmdErrorMapperProvider = BtCmdErrorMapper_Factory.create(provideContextProvider);
    // The history presenter takes both event list mapper families and both finish-train mappers;
    // all must be assigned above this line.
    this.historyPresenterProvider =
        HistoryPresenter_Factory.create(
            provideContextProvider,
            getSessionRepositoryProvider,
            eventRecordListMapperProvider,
            chu750EventRecordListMapperProvider,
            extendedFinishTrainInfoRecordMapperProvider,
            chu750ExtendedFinishTrainInfoRecordMapperProvider,
            btCmdErrorMapperProvider);
    this.getHistoryPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetHistoryPresenterFactory.create(
                builder.presenterModule, historyPresenterProvider));
    // The record mapper is created inline inside the list mapper, so no component field holds it.
    this.workRecordListMapperProvider =
        WorkRecordListMapper_Factory.create(WorkRecordMapper_Factory.create());
    // The chart and finish-train chart presenters take the same four inputs; they differ only in
    // presenter type.
    this.chartPresenterProvider =
        ChartPresenter_Factory.create(
            provideContextProvider,
            getSessionRepositoryProvider,
            workRecordListMapperProvider,
            btCmdErrorMapperProvider);
    this.getChartPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetChartPresenterFactory.create(
                builder.presenterModule, chartPresenterProvider));
    this.finishTrainChartPresenterProvider =
        FinishTrainChartPresenter_Factory.create(
            provideContextProvider,
            getSessionRepositoryProvider,
            workRecordListMapperProvider,
            btCmdErrorMapperProvider);
    this.getFinishTrainChartPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetFinishTrainChartPresenterFactory.create(
                builder.presenterModule, finishTrainChartPresenterProvider));
    this.mainTrainChargeSettingsPresenterProvider =
        MainTrainChargeSettingsPresenter_Factory.create(
            provideContextProvider,
            getSessionRepositoryProvider,
            profileSettingsMapperProvider);
    this.getTrainChargeSettingsPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetTrainChargeSettingsPresenterFactory.create(
                builder.presenterModule, mainTrainChargeSettingsPresenterProvider));
    this.advanceTrainChargeSettingsPresenterProvider =
        AdvanceTrainChargeSettingsPresenter_Factory.create(
            provideContextProvider,
            getSessionRepositoryProvider,
            profileSettingsMapperProvider);
    this.getAdvanceTrainChargeSettingsPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetAdvanceTrainChargeSettingsPresenterFactory.create(
                builder.presenterModule, advanceTrainChargeSettingsPresenterProvider));
    this.mainBoosterChargeSettingsPresenterProvider =
        MainBoosterChargeSettingsPresenter_Factory.create(
            provideContextProvider,
            getSessionRepositoryProvider,
            profileSettingsMapperProvider);
    this.getMainBoosterChargeSettingsPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetMainBoosterChargeSettingsPresenterFactory.create(
                builder.presenterModule, mainBoosterChargeSettingsPresenterProvider));
    // The app settings presenter depends only on the setting repository, not on context or
    // session.
    this.appSettingsFragmentPresenterProvider =
        AppSettingsFragmentPresenter_Factory.create(getSettingRepositoryProvider);
    this.getAppSettingsFragmentPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetAppSettingsFragmentPresenterFactory.create(
                builder.presenterModule, appSettingsFragmentPresenterProvider));
    // The about presenter reuses the manufacture mapper factory, so it gets its own mapper
    // separate from the loader presenter's.
    this.aboutPresenterProvider =
        AboutPresenter_Factory.create(
            provideContextProvider, bleManufactureMapperProvider, getSessionRepositoryProvider);
    this.getAboutPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_GetAboutPresenterFactory.create(
                builder.presenterModule, aboutPresenterProvider));
  }

  /**
   * Fills the application's fields; see injectChargeApp for what is set.
   */
  @Override
  public void inject(ChargeApp chargeApp) {
    injectChargeApp(chargeApp);
  }

  /**
   * Fills the service's fields; see injectChargerService for which values are shared and which are
   * fresh.
   */
  @Override
  public void inject(ChargerService chargerService) {
    injectChargerService(chargerService);
  }

  /**
   * Returns the cached repository, so every caller, including ChargerService, sees the same
   * object.
   */
  @Override
  public SessionRepository getSessionRepository() {
    return getSessionRepositoryProvider.get();
  }

  @Override
  public DateRepository getDateRepository() {
    return getDateRepositoryProvider.get();
  }

  @Override
  public SettingRepository getSettingRepository() {
    return getSettingRepositoryProvider.get();
  }

  /**
   * Cached: repeated calls return the same Navigator.
   */
  @Override
  public Navigator getNavigator() {
    return navigatorProvider.get();
  }

  @Override
  public ThreadExecutor getThreadExecutor() {
    return provideThreadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread getPostExecutionThread() {
    return providePostExecutionThreadProvider.get();
  }

  @Override
  public BluetoothRepository getBluetoothRepository() {
    return getBluetoothRepositoryProvider.get();
  }

  /**
   * Bypasses the provider fields: each call runs the module's manager method anew, with only the
   * context coming from cache.
   */
  @Override
  public BluetoothManager getBluetoothManager() {
    return BluetoothModule_ProvideBluetoothManagerFactory.proxyProvideBluetoothManager(
        bluetoothModule, provideContextProvider.get());
  }

  /**
   * Goes through getBluetoothManager, so two calls run the module's manager method twice and its
   * adapter method twice.
   */
  @Override
  public BluetoothAdapter provideBluetoothAdapter() {
    return BluetoothModule_ProvideBluetoothAdapterFactory.proxyProvideBluetoothAdapter(
        bluetoothModule, getBluetoothManager());
  }

  /**
   * Returns the firmware repository cached by the network module provider.
   */
  @Override
  public FirmwareRepository getNetworkRepository() {
    return getNetworkRepositoryProvider.get();
  }

  /**
   * The component keeps no copy; each call invokes the module method again.
   */
  @Override
  public BluetoothLeScannerCompat provideBluetoothLeScanner() {
    return BluetoothModule_ProvideBluetoothLeScannerFactory.proxyProvideBluetoothLeScanner(bluetoothModule);
  }

  /**
   * Same as the scanner getter: the module method runs on each call.
   */
  @Override
  public ScanSettings getScanSettings() {
    return BluetoothModule_GetScanSettingsFactory.proxyGetScanSettings(bluetoothModule);
  }

  /**
   * Same as the scanner getter: the module method runs on each call.
   */
  @Override
  public List<ScanFilter> getScanFilters() {
    return BluetoothModule_GetScanFiltersFactory.proxyGetScanFilters(bluetoothModule);
  }

  /**
   * The first call builds the whole scan chain; later calls reuse it.
   */
  @Override
  public ScanRepository getScanRepository() {
    return getScanRepositoryProvider.get();
  }

  @Override
  public BondRepository getBondRepository() {
    return getBondRepositoryProvider.get();
  }

  @Override
  public SlashPresenter getSlashPresenter() {
    return getSlashPresenterProvider.get();
  }

  @Override
  public SearchPresenter getSearchPresenter() {
    return getSearchPresenterProvider.get();
  }

  @Override
  public ControlPresenter getControlPresenter() {
    return getControlPresenterProvider.get();
  }

  @Override
  public BleLoaderPresenter getBleLoaderPresenter() {
    return getBleLoaderPresenterProvider.get();
  }

  @Override
  public CurrentStatePresenter getCurrentStatePresenter() {
    return getCurrentStatePresenterProvider.get();
  }

  @Override
  public MainChargeSettingsPresenter getMainChargeSettingsPresenter() {
    return getMainChargeSettingsPresenterProvider.get();
  }

  @Override
  public AdvanceMainChargeSettingsPresenter getAdvanceChargeSettingsPresenter() {
    return getAdvanceChargeSettingsPresenterProvider.get();
  }

  /**
   * Returns the cached MenuPresenter, built from SessionManager.
   */
  @Override
  public MenuPresenter getProfilePresenter() {
    return getProfilePresenterProvider.get();
  }

  @Override
  public HistoryPresenter getHistoryPresenter() {
    return getHistoryPresenterProvider.get();
  }

  @Override
  public ChartPresenter getChartPresenter() {
    return getChartPresenterProvider.get();
  }

  @Override
  public FinishTrainChartPresenter getFinishTrainChartPresenter() {
    return getFinishTrainChartPresenterProvider.get();
  }

  @Override
  public MainTrainChargeSettingsPresenter getTrainChargeSettingsPresenter() {
    return getTrainChargeSettingsPresenterProvider.get();
  }

  @Override
  public AdvanceTrainChargeSettingsPresenter getAdvanceTrainChargeSettingsPresenter() {
    return getAdvanceTrainChargeSettingsPresenterProvider.get();
  }

  @Override
  public MainBoosterChargeSettingsPresenter getMainBoosterChargeSettingsPresenter() {
    return getMainBoosterChargeSettingsPresenterProvider.get();
  }

  @Override
  public AppSettingsFragmentPresenter getAppSettingsFragmentPresenter() {
    return getAppSettingsFragmentPresenterProvider.get();
  }

  @Override
  public AboutPresenter getAboutPresenter() {
    return getAboutPresenterProvider.get();
  }

  /**
   * Context and exception handler are both cached, so each injected app receives the same two
   * objects.
   */
  private ChargeApp injectChargeApp(ChargeApp instance) {
    ChargeApp_MembersInjector.injectApplicationContext(instance, provideContextProvider.get());
    ChargeApp_MembersInjector.injectExceptionHandler(instance, getExceptionHandlerProvider.get());
    return instance;
  }

  /**
   * Repositories and context are shared, while NotificationUtils and BleManufactureMapper are new
   * per call and the adapter is fetched again. For example, two injections leave both services
   * with one SessionRepository but two distinct NotificationUtils.
   */
  private ChargerService injectChargerService(ChargerService instance) {
    ChargerService_MembersInjector.injectMBluetoothAdapter(instance, provideBluetoothAdapter());
    ChargerService_MembersInjector.injectContext(instance, provideContextProvider.get());
    ChargerService_MembersInjector.injectNotificationUtils(instance, getNotificationUtils());
    ChargerService_MembersInjector.injectSessionRepository(instance, getSessionRepositoryProvider.get());
    ChargerService_MembersInjector.injectDateRepository(instance, getDateRepositoryProvider.get());
    ChargerService_MembersInjector.injectSettingRepository(instance, getSettingRepositoryProvider.get());
    ChargerService_MembersInjector.injectBleManufactureMapper(instance, getBleManufactureMapper());
    return instance;
  }

  /**
   * Collects the modules before the component exists; the component reads these fields only during
   * initialize.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private BluetoothModule bluetoothModule;

    private NetworkModule networkModule;

    private PresenterModule presenterModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so an unset module is
     * possible only by not calling the setter; a second call replaces the first module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional: build supplies a new BluetoothModule when this is never called.
     */
    public Builder bluetoothModule(BluetoothModule bluetoothModule) {
      this.bluetoothModule = Preconditions.checkNotNull(bluetoothModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * Builds a new component on each call, each with its own set of cached objects.
     */
    public ApplicationComponent build() {
      // The application module cannot be defaulted here, so a missing one fails fast with
      // IllegalStateException naming the module class.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The other three modules are default-constructed when absent, so a builder with only
      // applicationModule set still produces a complete graph.
      if (bluetoothModule == null) {
        this.bluetoothModule = new BluetoothModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      return new DaggerApplicationComponent(this);
    }
  }
}
