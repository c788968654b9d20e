/*
 * Drives a screen that loads firmware onto a charger, either for its base unit or for its BLE
 * module, and hands that firmware to a bound ChargerService for transfer over Bluetooth LE.
 * Attaching a view binds the service and registers three broadcast receivers. The service
 * connection and the state broadcasts then choose between the disconnect layout, the connection
 * layout, the start-update layout and leaving for the control screen. A firmware search first asks
 * for storage permissions, then fixes the target's manufacture record and either opens a file
 * manager or fetches firmware info and then the file from the network. A file from either source
 * is accepted only if its header matches the device model; it is then wrapped as an IFirmware and
 * passed to the service.
 */
package ru.melritra.charger.view.loader;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.common.base.Strings;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import ru.melritra.charger.R;
import ru.melritra.charger.ble.ChargerService;
import ru.melritra.charger.data.manager.bleCommunication.BaseError;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.BleResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.FirmwareEvent;
import ru.melritra.charger.data.manager.bleCommunication.firmware.IBaseFirmwareImp;
import ru.melritra.charger.data.manager.bleCommunication.firmware.IBleFirmwareImp;
import ru.melritra.charger.data.manager.bleCommunication.firmware.IFirmware;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.manager.network.dao.FirmwareInfo;
import ru.melritra.charger.data.mapper.BleManufactureMapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.interactor.fimrware.GetFirmware;
import ru.melritra.charger.domain.interactor.fimrware.GetFirmwareInfo;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.model.FirmwareFile;
import ru.melritra.charger.model.LoadFirmwareType;
import ru.melritra.charger.model.mapper.FirmwareFileMapper;
import ru.melritra.charger.util.Constants;
import ru.melritra.charger.util.ReceiverUtils;
import ru.melritra.charger.view.base.presenter.BasePresenter;

public class BleLoaderPresenter<V extends BleLoaderMvpView> extends BasePresenter<V>
        implements IBleLoaderMvpPresenter {

    /**
     * Each flag records one granted permission during a prepareForFindFirmware request. Both are
     * reset at the start of every request, so a grant from an earlier request never counts toward
     * the both-granted check.
     */
    private boolean isWritePermissionAppeared = false;
    private boolean isReadPermissionAppeared = false;


    private Context context;
    private SessionRepository sessionRepository;
    private GetFirmware getFirmware;
    private GetFirmwareInfo getFirmwareInfo;
    private FirmwareFileMapper fileMapper;
    private BleManufactureMapper manufactureMapper;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected. Every method that talks
     * to the service checks it for null first, so calls made while unbound are dropped or fall
     * back to defaults.
     */
    private ChargerService bleService;

    /**
     * Set in prepareForFindFirmware and read later by setIFirmware to pick the base or BLE
     * wrapper. Until it is set, setIFirmware returns null.
     */
    private LoadFirmwareType loadFirmwareType;
    /**
     * Holds the candidate file. It is cleared on disconnect, on a header mismatch and on firmware
     * event state 1; setConnectLayout reads it.
     */
    private FirmwareFile firmware;
    /**
     * Manufacture record of the chosen target. The header checks compare against its device model,
     * and the internet lookup uses that model as its key.
     */
    private Manufacture manufacture;
    private LoadFirmwareFromInternetObserver loadFirmwareObserver;
    private LoadFirmwareInfoFromInternetObserver loadFirmwareInfoObserver;
    /**
     * Wrapped firmware that the service accepted. It is refreshed from the service whenever load
     * mode is reported.
     */
    private IFirmware iFirmware;
    /**
     * Guards unbindService in destroy. Unbinding a connection that is not bound throws
     * IllegalArgumentException, so the flag makes a second destroy harmless.
     */
    private boolean isServiceBound = false;


    public BleLoaderPresenter(@ApplicationContext Context context, SessionRepository sessionRepository,
                              GetFirmware getFirmware, GetFirmwareInfo getFirmwareInfo, BleManufactureMapper manufactureMapper, FirmwareFileMapper mapper) {
        this.context = context;
        this.fileMapper = mapper;
        this.getFirmware = getFirmware;
        this.getFirmwareInfo = getFirmwareInfo;
        this.manufactureMapper = manufactureMapper;
        this.sessionRepository = sessionRepository;
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // Runs on every attach. detachView only unregisters the receivers; unbinding is left to
        // destroy.
        initComponents();
    }

    private void initComponents() {
        ChargerService.start(context);
        Intent gattServiceIntent = new Intent(context, ChargerService.class);
        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later in
        // mServiceConnection, so bleService is still null when this method returns.
        context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        isServiceBound = true;
        // Each action string here must match the one checked inside the matching onReceive, or
        // broadcasts are filtered out silently.
        ReceiverUtils.getInstance().registerReceiver(context, mGattStateReceiver,
                new IntentFilter("com.example.bluetooth.le.ACTION_GATT_STATE1111"));
        ReceiverUtils.getInstance().registerReceiver(context, mGattDataReceiver,
                new IntentFilter("com.example.bluetooth.le.ACTION_GATT_DATA1111"));
        ReceiverUtils.getInstance().registerReceiver(context, mGattFirmwareReceiver,
                new IntentFilter("com.example.bluetooth.le.ACTION_GATT_FIRMWARE111"));
    }

    // Service ----------------------------------------------
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast requires the binder to be ChargerService's local binder, which means the
            // service runs in this process.
            ChargerService.LocalBinder binder = (ChargerService.LocalBinder) service;
            bleService = binder.getService();
            if (bleService != null) {
                // Reads the device state as soon as the binder is available. This covers states
                // the service reached before the receivers could hear about them.
                processState();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // From here requestBleState reports STATE_DISCONNECTED and commands to the service are
            // ignored until it reconnects.
            bleService = null;
        }
    };


    private final BroadcastReceiver mGattStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent must carry the expected action and an extra keyed by the event's class
            // name before it is cast.
            if (Objects.equals(intent.getAction(), "com.example.bluetooth.le.ACTION_GATT_STATE1111")
                    && intent.hasExtra(BleStateEvent.class.getName())) {

                BleStateEvent event = (BleStateEvent) intent.getSerializableExtra(BleStateEvent.class.getName());
                // States not listed leave the view as it is. Unlike processBleState,
                // STATE_CONNECTED is ignored here.
                switch (event.getBleState()) {
                    case STATE_DISCONNECTED:
                        setDisconnectLayout();
                        break;
                    case STATE_READY_BASE_MODE:
                        ifViewAttached(BleLoaderMvpView::goToBleControlActivity);
                        break;
                    case STATE_READY_LOAD_MODE:
                        // Takes the service's current firmware before drawing the layout, so
                        // start-update appears if the service already holds firmware. A null from
                        // the service clears iFirmware.
                        iFirmware = getiFirmware();
                        setConnectLayout();
                        break;
                    case STATE_FINISH_FIRMWARE:
                        ifViewAttached(BleLoaderMvpView::goToBleControlActivity);
                        break;
                    default:
                        break;
                }
            }
        }
    };


    private final BroadcastReceiver mGattDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "com.example.bluetooth.le.ACTION_GATT_DATA1111")
                    && intent.hasExtra(ChargerDataEvent.class.getName())) {
                ChargerDataEvent event = (ChargerDataEvent) intent.getSerializableExtra(ChargerDataEvent.class.getName());
                switch (event.getType()) {
                    case "DATA_TYPE_RESPONSE":
                        BleResponsePackage packageResponse = (BleResponsePackage) event.getBlePackage();
                        switch (packageResponse.getCommandCode()) {
                            default:
                                break;
                        }
                        break;
                    case "DATA_TYPE_BLE_RESPONSE":
                        BaseResponsePackage baseResponsePackage = (BaseResponsePackage) event.getBlePackage();
                        // A base response that carries any error other than NOT_ERROR is skipped
                        // before its command code is read.
                        if (baseResponsePackage.getBaseError() != BaseError.NOT_ERROR) {
                            break;
                        }
                        switch (baseResponsePackage.getBaseCommandCode()) {
                            default:
                                break;
                        }
                        break;
                }
            }
        }
    };


    private final BroadcastReceiver mGattFirmwareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "com.example.bluetooth.le.ACTION_GATT_FIRMWARE111")
                    && intent.hasExtra(FirmwareEvent.class.getName())) {
                FirmwareEvent event = (FirmwareEvent) intent.getSerializableExtra(FirmwareEvent.class.getName());
                // State 1 drops the chosen file and shows the stop-sending view with a message.
                // State 0 forwards the transfer position to the view; other states are ignored.
                switch (event.getState()) {
                    case 1:
                        firmware = null;
                        ifViewAttached(view -> {
                            view.showStopSending();
                            view.showMessage(R.string.error_permission_write_external_storage);
                        });
                        break;
                    case 0:
                        ifViewAttached(view -> view.showLoading(event.getCurrentPosition()));
                        break;
                }
            }
        }
    };


    @Override
    public void processState() {
        // Uses STATE_DISCONNECTED when no service is bound, which shows the disconnect layout.
        processBleState(requestBleState());
    }

    @Override
    public void convertFirmwareFile(File file) {
        // The mapper runs on the io scheduler and the result is handled on the main thread. If the
        // mapper throws, the error branch shows the same unsuitable-file message.
        Observable.just(file)
                .map(fileMapper::mapDirect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firmwareFile -> {
                    firmware = firmwareFile;
                    if (firmware == null && manufacture == null) {
                        ifViewAttached(view -> view.showMessage(R.string.error_firmware_file_is_not_suitable));
                    } else {
                        String h = String.valueOf(firmware.getHeader());
                        byte[] m = manufacture.getFirmwareDeviceModel().getBytes();
                        // The header must equal the model string's bytes in the platform default
                        // charset, length included. For example, model "AB" gives {65, 66}, so a
                        // header of {65, 66, 0} is rejected.
                        if (Arrays.equals(manufacture.getFirmwareDeviceModel().getBytes(), firmware.getHeader())) {
                            prepareFirmwareForSending();
                        } else {
                            firmware = null;
                            ifViewAttached(view -> view.showMessage(R.string.error_firmware_file_is_not_suitable));
                        }
                    }


                }, throwable ->
                        ifViewAttached(view -> view.showMessage(R.string.error_firmware_file_is_not_suitable)));

    }

    @Override
    public BleState requestBleState() {
        // Mapping a missing service to STATE_DISCONNECTED lets callers switch on the result
        // without a null check.
        return (bleService == null) ? BleState.STATE_DISCONNECTED : bleService.getBleDeviceState();
    }

    @Override
    public Manufacture getBaseManufacture() {
        // Returns null while unbound, and prepareForFindFirmware then stops without opening
        // anything.
        return bleService != null ? bleService.getBaseManufacture() : null;
    }

    @Override
    public Manufacture getBleManufacture() {
        return bleService != null ? bleService.getBleManufacture() : null;

    }

    @Override
    public void destroy() {
        // Disposes pending network observers first, so their onComplete or onError cannot run
        // after destroy. The service is unbound only if it was bound.
        super.destroy();
        closeLoadFirmwareInfoObserver();
        closeLoadFirmwareObserver();
        if (isServiceBound) {
            context.unbindService(mServiceConnection);
            isServiceBound = false;
        }

    }

    @Override
    public void checkBackPressed() {
        // Only the disconnected state leaves for the control screen; in every other state a back
        // press does nothing here.
        switch (requestBleState()) {
            case STATE_DISCONNECTED:
                ifViewAttached(BleLoaderMvpView::goToBleControlActivity);
        }
    }


    @Override
    public void detachView() {
        super.detachView();
        // Mirrors the three registrations made in initComponents.
        ReceiverUtils.getInstance().unregisterReceiver(context, mGattStateReceiver);
        ReceiverUtils.getInstance().unregisterReceiver(context, mGattDataReceiver);
        ReceiverUtils.getInstance().unregisterReceiver(context, mGattFirmwareReceiver);
    }


    @Override
    public void showError(int resourceId) {
        ifViewAttached(view -> view.showMessage(resourceId));
    }


    private void processBleState(BleState state) {
        // CONNECTED and READY_LOAD_MODE share a path. Any state not listed, including
        // DISCONNECTING, shows the disconnect layout.
        switch (state) {
            case STATE_CONNECTED:
            case STATE_READY_LOAD_MODE:
                iFirmware = getiFirmware();
                setConnectLayout();
                break;
            case STATE_READY_BASE_MODE:
                ifViewAttached(BleLoaderMvpView::goToBleControlActivity);
                break;
            case STATE_FINISH_FIRMWARE:
                ifViewAttached(BleLoaderMvpView::goToBleControlActivity);
                break;
            default:
                setDisconnectLayout();
                break;
        }
    }

    private void setDisconnectLayout() {
        // Clearing the file means the user must pick firmware again after reconnecting.
        firmware = null;
        ifViewAttached(BleLoaderMvpView::showDisconnectLayout);
    }

    private void setConnectLayout() {
        // Start-update is shown only when the file, the manufacture record and the wrapped
        // firmware are all set; any missing one falls back to the connection layout.
        ifViewAttached(view ->
        {
            if (firmware == null) {
                view.showConnectionLayout();
            } else if (manufacture == null) {
                view.showConnectionLayout();
            } else if (iFirmware == null) {
                view.showConnectionLayout();
            } else {
                view.showStartUpdate(firmware, manufacture, iFirmware.getSize());

            }
        });
    }


    @Override
    public void prepareForFindFirmware(LoadFirmwareType type) {
        isReadPermissionAppeared = false;
        isWritePermissionAppeared = false;
        loadFirmwareType = type;
        ifViewAttached(view ->
        {
            // The view must be an Activity for RxPermissions. requestEach emits one result per
            // permission name.
            new RxPermissions((Activity) view)
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(Schedulers.trampoline())
                    .subscribe(permission -> {
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                isWritePermissionAppeared = true;
                            } else if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // The both-granted check sits in the read branch, so it fires when
                                // the read grant arrives after the write grant was recorded; write
                                // is requested first.
                                isReadPermissionAppeared = true;
                                // both permissions granted: pick the manufacture of the target and look for firmware
                                if (isReadPermissionAppeared && isWritePermissionAppeared) {
                                    // Base types read the base manufacture and BLE types read the
                                    // BLE one. Any other type ends the handling here.
                                    switch (type) {
                                        case BASE_FROM_FILEMANAGER:
                                        case BASE_FROM_INTERNET:
                                            manufacture = getBaseManufacture();
                                            break;
                                        case BLE_FROM_FILEMANAGER:
                                        case BLE_FROM_INTERNET:
                                            manufacture = getBleManufacture();
                                            break;
                                        default:
                                            return;
                                    }
                                    // Without a manufacture record, for example when the service
                                    // is unbound, the search stops without a message.
                                    if (manufacture == null) {
                                        return;
                                    }
                                    if (type == LoadFirmwareType.BASE_FROM_FILEMANAGER
                                            || type == LoadFirmwareType.BLE_FROM_FILEMANAGER) {
                                        ifViewAttached(BleLoaderMvpView::showFileManager);
                                    } else if (type == LoadFirmwareType.BASE_FROM_INTERNET
                                            || type == LoadFirmwareType.BLE_FROM_INTERNET) {
                                        // The internet path sends the device model to the firmware
                                        // info lookup, whose observer then starts the download.
                                        loadFirmwareInfoFromInternet(manufacture.getFirmwareDeviceModel());
                                    }
                                }
                            }
                        } else {
                            // A denial that may still show a rationale gets a message specific to
                            // the permission. Otherwise the generic error message is shown.
                            if (permission.shouldShowRequestPermissionRationale) {
                                if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    showError(R.string.error_permission_write_external_storage);
                                } else if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    showError(R.string.error_permission_read_external_storage);
                                }
                            } else {
                                showError(R.string.error_cmd_unknown);
                            }
                        }
                    });
        });
    }

    @Override
    public void prepareFirmwareForSending() {
        // Returns early because there is nothing to wrap, so a later start-update has no new
        // firmware.
        if (firmware == null) {
            return;
        }
        // If setIFirmware returns null because loadFirmwareType is unset, RxJava 2's map raises a
        // NullPointerException, which ends in the error branch.
        Observable.just(firmware)
                .map(this::setIFirmware)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // A wrapped size of zero or less is rejected and any earlier wrapped firmware
                    // is dropped.
                    if (file.getSize() <= 0) {
                        iFirmware = null;
                        ifViewAttached(view -> view.showMessage(R.string.error_bt_convert_data));
                        return;
                    }
                    // Fails only when no service is bound, in which case the wrapper is discarded.
                    if (!initFirmwareSending(file)) {
                        iFirmware = null;
                        ifViewAttached(view -> view.showMessage(R.string.error_bt_convert_data));
                        return;
                    }
                    // Stored only after the service accepted it, so setConnectLayout never offers
                    // start-update for firmware the service lacks.
                    iFirmware = file;
                    ifViewAttached(view -> view.showStartUpdate(firmware, manufacture, iFirmware.getSize()));
                }, throwable -> {
                    iFirmware = null;
                    ifViewAttached(view -> view.showMessage(R.string.error_bt_convert_data));
                });
    }

    @Override
    public void startUpdate() {
        if (bleService != null) {
            // Starts sending whatever firmware was last handed over through initFirmwareSending.
            bleService.startFirmware();
        }
    }

    @Override
    public void sendCommand(BaseCommand command) {
        if (bleService != null && command != null) {
            bleService.sendCommand(command);
        }
    }

    @Override
    public void cancelUpdate() {
        if (bleService != null) {
            bleService.stopFirmware();
        }
    }

    @Override
    public void connect() {
        if (bleService == null) {
            return;
        }
        // Connects only from DISCONNECTED or DISCONNECTING; a call in any other state is ignored.
        if (bleService.getBleDeviceState() == BleState.STATE_DISCONNECTED
                || bleService.getBleDeviceState() == BleState.STATE_DISCONNECTING) {
            bleService.connect();
        }
    }

    @Override
    public void disconnect() {
        if (bleService != null) {
            bleService.disconnect();
        }
    }

    @Override
    public boolean initFirmwareSending(IFirmware firmware) {
        if (bleService == null) {
            return false;
        }
        // Hands the wrapper to the service, which later sends it when startFirmware is called.
        bleService.setIFirmware(firmware);
        return true;
    }

    private void loadFirmwareInfoFromInternet(String model) {
        // Disposes any earlier lookup first, so a late result from a replaced observer never
        // reaches the view.
        closeLoadFirmwareInfoObserver();
        loadFirmwareInfoObserver = new LoadFirmwareInfoFromInternetObserver();
        getFirmwareInfo.execute(loadFirmwareInfoObserver, model);
    }
    private void closeLoadFirmwareInfoObserver() {
        // Disposes only an observer that is still live; the field is cleared either way.
        if (loadFirmwareInfoObserver != null && !loadFirmwareInfoObserver.isDisposed()) {
            loadFirmwareInfoObserver.dispose();
        }
        loadFirmwareInfoObserver = null;
    }

    private void loadFirmwareFromInternet(FirmwareInfo firmwareInfo) {
        // Same replacement rule as the info lookup: only the newest download can deliver a file.
        closeLoadFirmwareObserver();
        loadFirmwareObserver = new LoadFirmwareFromInternetObserver();
        getFirmware.execute(loadFirmwareObserver, firmwareInfo);
    }



    private void closeLoadFirmwareObserver() {
        if (loadFirmwareObserver != null) {
            // Disposing an observer that is already disposed is a no-op in RxJava, so no live
            // check is needed here.
            loadFirmwareObserver.dispose();
        }
        loadFirmwareObserver = null;
    }


    private IFirmware setIFirmware(FirmwareFile file) {
        if (loadFirmwareType == LoadFirmwareType.BASE_FROM_INTERNET || loadFirmwareType == LoadFirmwareType.BASE_FROM_FILEMANAGER) {
            // Both wrappers receive the same Constants.PIN together with the file.
            return new IBaseFirmwareImp(file, Constants.PIN);
        } else if (loadFirmwareType == LoadFirmwareType.BLE_FROM_INTERNET || loadFirmwareType == LoadFirmwareType.BLE_FROM_FILEMANAGER) {
            return new IBleFirmwareImp(file, Constants.PIN);
        }
        // Reached only while loadFirmwareType is unset or of another kind.
        return null;
    }

    private IFirmware getiFirmware() {
        if (bleService != null) {
            return bleService.getIFirmware();
        }
        return null;
    }

    /**
     * Keeps the last emitted info and acts only on completion, so the download starts once the
     * lookup finishes.
     */
    private class LoadFirmwareInfoFromInternetObserver extends DisposableObserver<FirmwareInfo> {

        private FirmwareInfo firmwareInfo;

        @Override
        public void onNext(FirmwareInfo firmwareInfo) {
            // Overwritten on each emission, so only the last value counts.
            this.firmwareInfo = firmwareInfo;
        }

        @Override
        public void onError(Throwable e) {
            // Any lookup failure shows the no-access message and starts no download.
            ifViewAttached(view -> view.showMessage(R.string.error_internet_not_access));

        }

        @Override
        public void onComplete() {
            // Completion without any emitted value is treated like a network failure.
            if (firmwareInfo == null) {
                ifViewAttached(view -> view.showMessage(R.string.error_internet_not_access));
                return;
            }
            // A missing or empty URL stops before any download starts.
            if (Strings.isNullOrEmpty(firmwareInfo.getUrl())
                    || Strings.isNullOrEmpty(firmwareInfo.getUrl())) {
                ifViewAttached(view -> view.showMessage(R.string.error_internet_firmware_info));
                return;
            }
            loadFirmwareFromInternet(firmwareInfo);
        }


    }
    /**
     * Same collect-then-act pattern for the downloaded file. It ends in the same header check that
     * convertFirmwareFile applies.
     */
    private class LoadFirmwareFromInternetObserver extends DisposableObserver<FirmwareFile> {

        private FirmwareFile firmwareFile;

        @Override
        public void onNext(FirmwareFile firmwareFile) {
            // Only the last emitted file is used at completion.
            this.firmwareFile = firmwareFile;

        }

        @Override
        public void onError(Throwable e) {
            // A failed download leaves the current firmware field untouched.
            ifViewAttached(view -> view.showMessage(R.string.error_internet_not_access));

        }

        @Override
        public void onComplete() {
            // Replaces any earlier candidate, even with null when nothing was emitted.
            firmware = firmwareFile;
            if (firmware == null || manufacture == null) {
                ifViewAttached(view -> view.showMessage(R.string.error_internet_not_access));
            } else {
                // Uses the same byte-for-byte header check as the file manager path, so both
                // sources accept exactly the same files.
                if (Arrays.equals(manufacture.getFirmwareDeviceModel().getBytes(), firmware.getHeader())) {
                    prepareFirmwareForSending();
                } else {
                    firmware = null;
                    ifViewAttached(view -> view.showMessage(R.string.error_firmware_file_is_not_suitable));
                }
            }
        }
    }
}
