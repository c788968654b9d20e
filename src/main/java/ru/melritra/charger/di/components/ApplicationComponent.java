/*
 * Declares the application-scoped entry points: inject methods for the ChargeApp instance and for
 * ChargerService, plus getters. The getters return the Navigator, the two executor types, the
 * Bluetooth platform objects, the scanner's configuration, the repositories and one presenter per
 * screen. Nothing in the interface orders these calls, and each getter takes no arguments.
 */
package ru.melritra.charger.di.components;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.ble.ChargerService;
import ru.melritra.charger.di.scopes.ApplicationScope;
import ru.melritra.charger.domain.executor.PostExecutionThread;
import ru.melritra.charger.domain.executor.ThreadExecutor;
import ru.melritra.charger.domain.repository.BluetoothRepository;
import ru.melritra.charger.domain.repository.BondRepository;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.domain.repository.FirmwareRepository;
import ru.melritra.charger.domain.repository.ScanRepository;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.domain.repository.SettingRepository;
import ru.melritra.charger.navigation.Navigator;
import ru.melritra.charger.view.about.AboutPresenter;
import ru.melritra.charger.view.chart.chartFragment.ChartPresenter;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartPresenter;
import ru.melritra.charger.view.control.ControlPresenter;
import ru.melritra.charger.view.currentState.CurrentStatePresenter;
import ru.melritra.charger.view.history.HistoryPresenter;
import ru.melritra.charger.view.loader.BleLoaderPresenter;
import ru.melritra.charger.view.menu.MenuPresenter;
import ru.melritra.charger.view.search.SearchPresenter;
import ru.melritra.charger.view.settings.advanceMainSettings.AdvanceMainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.advanceTrainSettings.AdvanceTrainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.app.AppSettingsFragmentPresenter;
import ru.melritra.charger.view.settings.mainBoosterChargerSettings.MainBoosterChargeSettingsPresenter;
import ru.melritra.charger.view.settings.mainChargeSettings.MainChargeSettingsPresenter;
import ru.melritra.charger.view.settings.mainTrainChargeSettings.MainTrainChargeSettingsPresenter;
import ru.melritra.charger.view.slash.SlashPresenter;

@ApplicationScope
public
interface ApplicationComponent {
    /**
     * ChargeApp and ChargerService are the only two inject targets here; the screens are injected
     * through ActivityComponent instead.
     */
    void inject(ChargeApp chargerApp);
    //Exposed to sub-graphs.
    Navigator getNavigator();
    ThreadExecutor getThreadExecutor();
    PostExecutionThread getPostExecutionThread();


    void inject(ChargerService chargerService);

    BluetoothManager getBluetoothManager();

    /**
     * The provide prefix here and on the next method is only a name. As interface methods they are
     * called exactly like the get methods.
     */
    BluetoothAdapter provideBluetoothAdapter();

    BluetoothLeScannerCompat provideBluetoothLeScanner();

    /**
     * Together with the filter list below, this matches the arguments
     * BluetoothLeScannerCompat.startScan accepts alongside a callback. The scanner, settings and
     * filters can therefore all be obtained from this interface.
     */
    ScanSettings getScanSettings();

    List<ScanFilter> getScanFilters();

    BluetoothRepository getBluetoothRepository();

    BondRepository getBondRepository();

    ScanRepository getScanRepository();

    SettingRepository getSettingRepository();

    DateRepository getDateRepository();

    SessionRepository getSessionRepository();



    /**
     * This returns FirmwareRepository under the name getNetworkRepository. Callers must use this
     * method name to reach that type, and renaming either one means updating every caller.
     */
    FirmwareRepository getNetworkRepository();

    /**
     * These 16 presenter getters line up with the 17 screens on ActivityComponent.
     * AppSettingsActivity is the only screen with no presenter here; its fragment uses
     * AppSettingsFragmentPresenter.
     */
    SearchPresenter getSearchPresenter();
    ControlPresenter getControlPresenter();
    CurrentStatePresenter getCurrentStatePresenter();
    AdvanceMainChargeSettingsPresenter getAdvanceChargeSettingsPresenter();
    AdvanceTrainChargeSettingsPresenter getAdvanceTrainChargeSettingsPresenter();
    MainChargeSettingsPresenter getMainChargeSettingsPresenter();
    MainBoosterChargeSettingsPresenter getMainBoosterChargeSettingsPresenter();
    MainTrainChargeSettingsPresenter getTrainChargeSettingsPresenter();
    AboutPresenter getAboutPresenter();
    AppSettingsFragmentPresenter getAppSettingsFragmentPresenter();
    /**
     * The name differs from the returned MenuPresenter type, so code looking for the menu
     * presenter has to call getProfilePresenter.
     */
    MenuPresenter getProfilePresenter();
    HistoryPresenter getHistoryPresenter();
    FinishTrainChartPresenter getFinishTrainChartPresenter();
    ChartPresenter getChartPresenter();
    BleLoaderPresenter getBleLoaderPresenter();



    /**
     * A new screen needs its presenter getter added here as well as its inject method on
     * ActivityComponent.
     */
    SlashPresenter getSlashPresenter();
}
