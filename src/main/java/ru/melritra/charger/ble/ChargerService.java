/*
 * Keeps a Bluetooth LE link to the single charger stored in the session, runs its connection
 * handshake, and exchanges framed commands and responses with it. The steps run in order: connect,
 * discover services, enable notifications on the TX characteristic, then GetWorkMode,
 * GetBleManufacture, GetBaseManufacture, and in base mode SetTime followed by periodic pings. Each
 * step is guarded by a shared timer that disconnects if the next callback is late, and a
 * disconnect triggers a reconnect unless the user asked for it. Incoming bytes are assembled into
 * packages and dispatched by command code. Outgoing commands wait in a FIFO queue and are written
 * one at a time, chunk by chunk, each write callback pushing the next chunk. Results go out as
 * app-local broadcasts, and a firmware upload is advanced one message per device response.
 */
package ru.melritra.charger.ble;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;

import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.BaseError;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponseCommand;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.BleResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.BufferHandler;
import ru.melritra.charger.data.manager.bleCommunication.ChargerType;
import ru.melritra.charger.data.manager.bleCommunication.NotificationEvent;
import ru.melritra.charger.data.manager.bleCommunication.Package;
import ru.melritra.charger.data.manager.bleCommunication.ResponsePackageMaker;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.commands.GetBaseManufacture;
import ru.melritra.charger.data.manager.bleCommunication.commands.GetBleManufacture;
import ru.melritra.charger.data.manager.bleCommunication.commands.GetWorkMode;
import ru.melritra.charger.data.manager.bleCommunication.commands.Ping;
import ru.melritra.charger.data.manager.bleCommunication.commands.SetTime;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.FirmwareEvent;
import ru.melritra.charger.data.manager.bleCommunication.firmware.IFirmware;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.manager.session.SessionDevice;
import ru.melritra.charger.data.mapper.BleManufactureMapper;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.domain.repository.SettingRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.util.ArrayUtils;
import ru.melritra.charger.util.Constants;
import ru.melritra.charger.util.Converter;
import ru.melritra.charger.util.NotificationUtils;

import static ru.melritra.charger.model.BleState.*;

public class ChargerService extends Service {

    //Application
    @ApplicationContext
    Context context;

    //Repositories
    SessionRepository sessionRepository;
    /**
     * Read in processNotification to decide whether device events raise a notification and the
     * warning broadcast.
     */
    SettingRepository settingRepository;
    /**
     * Supplies the phone time that SetTime sends to the charger once base-mode manufacture info
     * arrives.
     */
    DateRepository dateRepository;

    //Services
    NotificationUtils notificationUtils;

    //Mappers
    BleManufactureMapper bleManufactureMapper;

    //Gson
    Gson gson;

    //Channel Fields.
    private final String BLE_CONNECTION_CHANNEL_ID = "connection_channel";
    /**
     * A fixed id, so each connection-state notification replaces the previous one instead of
     * stacking up.
     */
    private final int BLE_CONNECTION_NOTIFICATION_ID = 991;
    /**
     * Event notifications use this separate channel, created on Android O and later with default
     * importance so they can make a sound.
     */
    private final String EVENT_CHANNEL_ID = "event_channel";

    //Binder
    private final IBinder mBinder = new LocalBinder();

    //Permission
    private boolean isExistUserConnectAccess;

    //Device address
    protected String bluetoothDeviceAddress;

    //Ble
    BluetoothAdapter mBluetoothAdapter;
    /**
     * The GATT handle from the latest connectGatt call; onConnectionStateChange drops events from
     * any other handle, such as one already closed.
     */
    private BluetoothGatt mBluetoothGatt;

    //Timeout
    private Disposable repeatPingTimer;
    /**
     * Restarted after every RX write; if it fires, the command being sent is rewound by its
     * package counter.
     */
    protected Disposable sendTimeoutDisposable;
    /**
     * Runs only while a received frame is incomplete; when it fires, the partial bytes in
     * bufferHandler are dropped.
     */
    private Disposable receiveTimeoutDisposable;
    /**
     * Shared by the connect-delay and disconnect-delay timers, so starting either one, or calling
     * stopConnectionDelay, cancels whichever is pending.
     */
    private Disposable connectionWaitDisposable;

    //Timeout values.
    protected int sendTimeout = 6000;
    /**
     * Milliseconds to wait for the rest of a partly received package before discarding what has
     * arrived.
     */
    private final int receiveTimeout = 6000;
    /**
     * Bounds the run of unacknowledged writes in writeRxCharacteristic: the counter goes 0 to 20
     * with no-response writes (21 writes), then at 21 the next write uses a response and resets it
     * to 0, so one write in every 22 is acknowledged.
     */
    private final int CHECK_PACKAGE_COUNT = 20;
    /**
     * Counts consecutive no-response writes; it is not reset between commands or connections.
     */
    private int sendPackageCounter;

    //Send queue varriables
    private BaseCommand currentSendPackage;
    /**
     * Commands waiting to be sent; currentSendPackage holds the one being written, and a new one
     * is taken only after it is cleared.
     */
    private Queue<BaseCommand> sendPackagesQueue;

    //Id of the last shown event notification.
    @State
    private int eventNotifId = 0;

    //Lock used for waiting.
    private final Object mLock = new Object();

    //Response data assembler
    ResponsePackageMaker responsePackageMaker;

    /**
     * Set to ERROR_SERVICE_DISCOVERY_NOT_STARTED when discovery cannot start;
     * waitUntilDisconnected stops waiting once it is non-zero.
     */
    private int mError;

    /**
     * True from onCreate until onDestroy; GATT callbacks, receivers and connect/disconnect return
     * early once it is false, so late system callbacks do nothing after the service is gone.
     */
    protected boolean isAlive;

    /**
     * Collects notification bytes across several characteristic changes and returns only complete
     * packages.
     */
    private BufferHandler bufferHandler;
    //Base - device state
    private BleState bleDeviceState = BleState.STATE_DISCONNECTED;
    //Session
    private SessionDevice sessionDevice;
    //Charger object field
    private Manufacture baseManufacture;
    /**
     * Set from the BLE module's GET_MANUFACTURE reply; its charger type is filled in later from
     * the base unit's manufacture data.
     */
    private Manufacture bleManufacture;
    //Firmware Field
    private IFirmware iFirmware;


    /**
     * Only DISCONNECT_WAIT_TIMEOUT is used in this class, as the deadline for every handshake
     * step.
     */
    private final int CHECK_STATE_DISCONNECT_WAIT_TIMEOUT = 6000;
    private final int BIG_CONNECT_WAIT_TIMEOUT = 3000;
    private final int DISCONNECT_WAIT_TIMEOUT = 6000;
    /**
     * Interval, in milliseconds, between pings while the charger is idle in base mode.
     */
    private int REQUEST_PING_MILLISECONDS = 2000;



    /**
     * Local binding only: the returned LocalBinder hands back this instance for direct method
     * calls.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        // Injection must come before initialize(), which uses the injected context and
        // notificationUtils.
        super.onCreate();
        Log.d(TAG, "Service Create");
        isAlive = true;
        ((ChargeApp) getApplication()).getApplicationComponent().inject(this);
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Service Destroy");
        isAlive = false;
        // Closing the GATT also clears the queue, timers and buffer; the receivers registered in
        // initialize() are then removed.
        close(mBluetoothGatt);
        unregisterReceiver(mBondStateBroadcastReceiver);
        unregisterReceiver(mBluetoothStateReceiver);
        notificationUtils.clearNotification();
        // Notification channels exist only on Android O and later, so they are deleted only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationUtils.deleteAllChannel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no stored session device there is nothing to connect to, so the service stops
        // itself.
        if (sessionRepository.getSessionDevice() == null) {
            stop(context);
        } else {
            sessionDevice = sessionRepository.getSessionDevice();
            bluetoothDeviceAddress = sessionDevice.getAddress();
            // Logs the address string's bytes in hex.
            Log.d(TAG, "Device address (byte) - " + ArrayUtils.getInstance().toHexString(bluetoothDeviceAddress.getBytes()));
            connect(bluetoothDeviceAddress);
        }
        // If the system kills the service, it is not recreated until started again.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    //==============================================================================================
    //  GATT Callback Override. Get response from device
    //==============================================================================================
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override //Service Discover (Step 3)
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Every GATT callback first drops events for another device address, and after
            // destroy, before doing any work.
            if ((bluetoothDeviceAddress == null) || (gatt == null)) return;
            if (!bluetoothDeviceAddress.equals(gatt.getDevice().getAddress()) | !isAlive)
                return;
            processServicesDiscovered(gatt, status);
        }


        @Override
        //On Change GATT Connection State (Step 1)
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "Change Connection State: status- " + status + "; newState - " + newState);
            if ((bluetoothDeviceAddress == null) || (gatt == null)) return;
            // Also requires the current mBluetoothGatt, so a late event from a previously closed
            // connection cannot change state.
            if (!gatt.equals(mBluetoothGatt) | !bluetoothDeviceAddress.equals(gatt.getDevice().getAddress()))
                return;
            // Any state change cancels the pending step timer; a new one is started below when the
            // next step begins.
            stopConnectionDelay();
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    isExistUserConnectAccess = true;
                    bleDeviceState = STATE_CONNECTED;
                    Log.d(TAG, "Connection value: Connect");
                    // Blocks the callback thread for 1.6 s before starting service discovery.
                    waitFor(1600);
                    // discoverServices only starts discovery; the result arrives in
                    // onServicesDiscovered.
                    if (!gatt.discoverServices()) {//Step 2.
                        if (!isAlive) return;
                        // Records why the link is dropped, marks the state as not discovered and
                        // tells listeners.
                        mError = ERROR_SERVICE_DISCOVERY_NOT_STARTED;
                        disconnect(gatt);
                        bleDeviceState = STATE_NOT_DISCOVER_SERVICES;
                        broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_STATE1111", new BleStateEvent(bleDeviceState));
                    } else {
                        if (!isAlive) return;
                        // If discovery has not finished within 6 s, the link is dropped.
                        startDisconnectDelay(DISCONNECT_WAIT_TIMEOUT);
                    }
                } else {
                    // A connected state with a non-success status is treated as failed and the
                    // link is disconnected.
                    disconnect(gatt);
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                if (!isAlive) return;
                // Cleanup and any reconnect happen in processDisconnect.
                processDisconnect(gatt, status, newState);
            }
        }

        @Override
        //Read Characteristics Data
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if ((bluetoothDeviceAddress == null) || (gatt == null)) return;
            if (!bluetoothDeviceAddress.equals(gatt.getDevice().getAddress()) | !isAlive) return;
            Log.d(TAG, "Service discover: status - " + status);
            // A successful explicit read goes through the same assembly path as a notification.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                processTxCharacteristic(characteristic);
            }
        }


        @Override
        //Characteristics Data was Changed
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if ((bluetoothDeviceAddress == null) || (gatt == null)) return;
            if (!bluetoothDeviceAddress.equals(gatt.getDevice().getAddress()) | !isAlive) return;
            Log.d(TAG, "Characteristic Changes");
            // Only the TX characteristic carries device responses; changes on other
            // characteristics are ignored.
            if (characteristic.getUuid().equals(ChargeGattAttributes.UUID_COM_PORT_TX)) {
                processTxCharacteristic(characteristic);
            }
        }

        @Override
        //On Write Descriptor (Step 4)
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if ((bluetoothDeviceAddress == null) || (gatt == null)) return;
            if (!bluetoothDeviceAddress.equals(gatt.getDevice().getAddress()) | !isAlive) return;
            processWriteDescriptor(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Log.d(TAG, "onDescriptorRead status - " + status);
        }

        @Override
        //After Write Characteristics Data to Notify.
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if ((bluetoothDeviceAddress == null) || (gatt == null)) return;
            if (!bluetoothDeviceAddress.equals(gatt.getDevice().getAddress()) | !isAlive) return;
            // A finished write on RX sends the next chunk of the current command; once that
            // command has no bytes left it is cleared, and the next queued command or firmware
            // message is started.
            if (characteristic.getUuid().equals(ChargeGattAttributes.UUID_COM_PORT_RX)) {
                writeDataToCharacteristic();
                if (currentSendPackage == null) searchNewSendData();
            }
            Log.d(TAG, "onCharacteristicWrite");
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if ((bluetoothDeviceAddress == null) || (gatt == null)) return;
            if (!bluetoothDeviceAddress.equals(gatt.getDevice().getAddress()) | !isAlive) return;
            Log.d(TAG, "onReadRemoteRssi rssi = " + rssi + "; status = " + status);
        }
    };


    /**
     * Follows the phone's Bluetooth adapter being switched on or off.
     */
    private final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An adapter change makes any pending step timer irrelevant, so it is cancelled before
            // the state is read.
            stopConnectionDelay();
            int previousBluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.ERROR);
            int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (!isAlive) return;
            isExistUserConnectAccess = true;
            // Only a change into STATE_ON from another state re-initialises and reconnects;
            // repeated ON broadcasts are ignored.
            if ((previousBluetoothState != BluetoothAdapter.STATE_ON) & (bluetoothState == BluetoothAdapter.STATE_ON)) {
                initialize();
                connect(bluetoothDeviceAddress);
            } else if (bluetoothState == BluetoothAdapter.STATE_OFF) {
                // When the adapter turns off no GATT callback is guaranteed, so the state,
                // notification and GATT are reset here directly.
                bleDeviceState = STATE_DISCONNECTED;
                showConnectNotification(R.mipmap.ic_launcher, "Device", getString(R.string.text_service_device_state_disconnected));
                close(mBluetoothGatt);
                broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_STATE1111", new BleStateEvent(bleDeviceState));
            }
        }
    };

    /**
     * Re-announces the current connection state when pairing with the session device ends in any
     * state other than bonding.
     */
    private final BroadcastReceiver mBondStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d(TAG, "mBondStateBroadcastReceiver");
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Pairing changes of other devices are ignored.
            if (!device.getAddress().equals(bluetoothDeviceAddress)) return;
            if (!isAlive) return;
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            // The intermediate bonding state is skipped; only a final bonded or unbonded result
            // triggers the broadcast.
            if (state == BluetoothDevice.BOND_BONDING) return;
            broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_STATE1111", new BleStateEvent(bleDeviceState));
        }
    };

    //==============================================================================================
    // Methods Connection maker.
    //==============================================================================================
    //Initialize Chargers.
    private void initialize() {
        // Registers both receivers, loads the channel names and resets link state; runs from
        // onCreate and again when the adapter is switched back on.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(mBondStateBroadcastReceiver, filter);

        IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBluetoothStateReceiver, filter2);

        //Fill Data
        EVENT_CHANNEL_NAME = context.getString(R.string.text_service_event_channel_name);
        // The channel names must be loaded before any notification is shown, since the show
        // methods pass them to createChannel.
        BLE_CONNECTION_CHANNEL_NAME = context.getString(R.string.text_service_ble_connect_channel_name);

        // Starting in DISCONNECTED is required, because connect() refuses to run from any other
        // state.
        bleDeviceState = STATE_DISCONNECTED;
        bufferHandler = new BufferHandler();
        gson = new Gson();
        isExistUserConnectAccess = true;
        responsePackageMaker = new ResponsePackageMaker();
        sendPackagesQueue = new LinkedList<>();
        notificationUtils.clearNotification();
    }


    /**
     * Close GATT and clear Handlers
     */
    private void close(BluetoothGatt gatt) {
        // Every timer is stopped and every pending send dropped before the GATT is closed, so no
        // timer or queued write touches a closed handle.
        stopConnectionDelay();
        stopPingTimer();
        stopReceivePackageTimer();
        bufferHandler.clearBuffer();
        sendPackagesQueue.clear();
        currentSendPackage = null;
        bleDeviceState = STATE_DISCONNECTED;
        // Dropping the firmware reference ends any upload in progress, so processDisconnect checks
        // for a finished upload before calling close.
        iFirmware = null;
        // With no GATT only the local state is reset.
        if (gatt == null) {
            return;
        }
        // Waits 200 ms on mLock before closing the GATT.
        waitFor(200);
        gatt.close();
    }

    /**
     * Refreshes the GATT cache of the device
     */
    private void refreshDeviceCache(final BluetoothGatt gatt) {
        try {
            // The refresh method is looked up by reflection on the GATT object; any failure is
            // only logged.
            final Method refresh = gatt.getClass().getMethod("refresh");
            if (refresh != null) {
                final boolean success = (Boolean) refresh.invoke(gatt);
                Log.d(TAG, "Refreshing result: " + success);
            }
        } catch (Exception e) {
            Log.d(TAG, "An exception occurred while refreshing device", e);
        }
    }

    //==============================================================================================
    // Process Data.
    //==============================================================================================

    private void processTxCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Handles bytes from the TX characteristic, whether they came from a notification or an
        // explicit read.
        byte[] data = characteristic.getValue();
        Log.d(TAG, "Characteristic Changes, Data - " + ArrayUtils.getInstance().toHexString(data));
        //Handle Data
        if (data.length > 0) {
            // New bytes arrived, so the timeout for an incomplete frame is cancelled before they
            // are added.
            stopReceivePackageTimer();
            // processData returns the packages completed by these bytes; an empty list means a
            // frame is still incomplete.
            List<Package> result = bufferHandler.processData(data);
            if (!result.isEmpty()) {
                for (Package p : result) {
                    Log.d(TAG, ArrayUtils.getInstance().toHexString(p.getFullPackage()));
                    processReceivePackages(p);
                }
                // After handling responses, the next queued command is started if nothing is in
                // flight.
                sendDataFromQueue();
            } else {
                // Part of a frame is pending: if the rest does not come within 6 s, the buffer is
                // cleared.
                startReceivePackageTimer();
            }
        }
    }


    //==============================================================================================
    // Process Responses and Commands.
    //==============================================================================================

    private void processReceivePackages(Package pack) {

        // Only BLE response packages are dispatched; any other package type is dropped here.
        if (pack instanceof BleResponsePackage) {
            BleResponsePackage brp = (BleResponsePackage) pack;
            switch (brp.getCommandCode()) {

                //Check connection

                case GET_MODEM_WORK_MODE:
                    // The first data byte picks the mode: 0 means load (firmware) mode, any other
                    // value, for example 1, means base mode.
                    bleDeviceState = (brp.getData()[0] == 0) ? STATE_READY_LOAD_MODE : STATE_READY_BASE_MODE;
                    sendCommand(new GetBleManufacture(Constants.PIN));
                    // Restarts the 6 s guard for the GetBleManufacture reply.
                    startDisconnectDelay(DISCONNECT_WAIT_TIMEOUT);
                    break;

                //Manufacture commands
                case GET_MANUFACTURE:

                    // Manufacture info arrived, so the handshake timer is cancelled.
                    stopConnectionDelay();
                    // The mapping runs on the io scheduler and the result is handled on the main
                    // thread; a mapping error disconnects.
                    Observable.just(brp).map(pack1 -> bleManufactureMapper.mapDirect(brp)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(

                            bleManufacture -> {
                                this.bleManufacture = bleManufacture;
                                // Base mode sends GetBaseManufacture with an empty payload; load
                                // mode sends it with the PIN.
                                sendCommand((bleDeviceState == STATE_READY_BASE_MODE) ? new GetBaseManufacture(new byte[0]) : new GetBaseManufacture(Constants.PIN));
                            },
                            (e) -> disconnect(mBluetoothGatt));

                    break;
                //Firmware Command
                case BLE_COMMAND:
                    // BLE-level firmware replies go to processFirmwareResponse, which advances,
                    // repeats or stops the upload.
                    processFirmwareResponse(brp);
                    break;

                case CP_COMMAND:
                    // Wraps a reply from the base unit, which is handled in processCpResponse.
                    processCpResponse(brp);
                    break;

                default:
                    // Any other BLE command code is forwarded unchanged to listeners as a
                    // response.
                    broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_DATA1111", new ChargerDataEvent("DATA_TYPE_RESPONSE", pack));
                    break;
            }
        }
    }

    private void processCpResponse(BleResponsePackage blePackage) {
        // Builds the inner base-unit package off the main thread, then routes it on the main
        // thread; a null package is ignored and any error disconnects.
        Observable.just(blePackage).map(pack -> responsePackageMaker.makeBasePackage(blePackage)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                pack -> {
                    if (pack != null) {
                        // In base mode, only error-free packages go to processCpBaseModePackage;
                        // base-mode packages with an error fall to the branches below.
                        if (bleDeviceState == STATE_READY_BASE_MODE && pack.getBaseError() == BaseError.NOT_ERROR) {

                            processCpBaseModePackage(pack);

                        } else if (bleDeviceState == STATE_READY_LOAD_MODE && pack.getBaseCommandCode() == BaseResponseCommand.TEST_COMMAND) {

                            // In load mode, replies to the test command drive the firmware upload.
                            processLoadCpResponse(pack);

                        } else if (pack.getBaseCommandCode() == BaseResponseCommand.GET_MANUFACTURE) {
                            // A base GET_MANUFACTURE reply that reaches this branch, for example
                            // in load mode, is mapped here the same way as in
                            // processCpBaseModePackage.
                            Observable.just(pack).map(pack1 -> bleManufactureMapper.mapDirect(pack)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(

                                    baseManufacture -> {
                                        this.baseManufacture = baseManufacture;
                                        this.baseManufacture.setChargerType(ChargerType.get(baseManufacture));
                                        // The BLE manufacture object was set by the earlier BLE
                                        // GET_MANUFACTURE step, so both records get the charger
                                        // type derived from the base data.
                                        this.bleManufacture.setChargerType(ChargerType.get(baseManufacture));
                                        showConnectNotification(R.mipmap.ic_launcher, sessionDevice.getName(), getString(R.string.text_service_device_state_connected));
                                        if (bleDeviceState == STATE_READY_BASE_MODE) {
                                            // The phone time goes out as whole seconds, packed
                                            // little-endian into an int; for example 90,500 ms
                                            // becomes 90 after the integer division.
                                            sendCommand(new SetTime(Converter.getInstance().intToByteArray((int) (dateRepository.getMobileDate().getTime() / 1000), ByteOrder.LITTLE_ENDIAN)));
                                            // Pings start only in base mode; in load mode the link
                                            // stays quiet for the firmware upload.
                                            startPingTimer();
                                        }
                                        // This broadcast marks the end of the handshake, with the
                                        // final ready state.
                                        broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_STATE1111", new BleStateEvent(bleDeviceState));
                                    },
                                    (e) -> disconnect(mBluetoothGatt));
                        } else {
                            // Anything else is passed to listeners as a base-unit response.
                            broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_DATA1111", new ChargerDataEvent("DATA_TYPE_BLE_RESPONSE", pack));
                        }
                    }
                }, (e) -> disconnect(mBluetoothGatt));
    }

    /**
     * Routes error-free base-mode packages: device events become notifications, manufacture info
     * completes the handshake, and the rest goes to listeners.
     */
    private void processCpBaseModePackage(BaseResponsePackage pack) {

        // Events are handled locally and are not broadcast as data.
        if (pack.getBaseCommandCode() == BaseResponseCommand.EVENTS) {
            processNotification(pack);
        } else {
            if (pack.getBaseCommandCode() == BaseResponseCommand.GET_MANUFACTURE) {
                // Same handling as the GET_MANUFACTURE branch in processCpResponse: store both
                // records, show the connected notification, set the time and start pinging in base
                // mode.
                Observable.just(pack).map(pack1 -> bleManufactureMapper.mapDirect(pack)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(

                        baseManufacture -> {
                            this.baseManufacture = baseManufacture;
                            this.baseManufacture.setChargerType(ChargerType.get(baseManufacture));
                            this.bleManufacture.setChargerType(ChargerType.get(baseManufacture));
                            showConnectNotification(R.mipmap.ic_launcher, sessionDevice.getName(), getString(R.string.text_service_device_state_connected));
                            if (bleDeviceState == STATE_READY_BASE_MODE) {
                                sendCommand(new SetTime(Converter.getInstance().intToByteArray((int) (dateRepository.getMobileDate().getTime() / 1000), ByteOrder.LITTLE_ENDIAN)));
                                startPingTimer();
                            }
                            broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_STATE1111", new BleStateEvent(bleDeviceState));
                        },
                        (e) -> disconnect(mBluetoothGatt));
            } else {
                broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_DATA1111", new ChargerDataEvent("DATA_TYPE_BLE_RESPONSE", pack));
            }
        }
    }

    /**
     * Runs for every disconnect of the current GATT: reports a finished firmware upload, announces
     * the disconnect, releases the GATT and maybe reconnects.
     */
    private void processDisconnect(BluetoothGatt gatt, int status, int newState) {
        Log.d(TAG, "Service Disconnected");

        // Checked before close(), which clears iFirmware, so listeners see STATE_FINISH_FIRMWARE
        // before STATE_DISCONNECTED.
        if (iFirmware != null) {
            if (iFirmware.isFirmwareFinish()) {
                bleDeviceState = STATE_FINISH_FIRMWARE;
                broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_STATE1111", new BleStateEvent(bleDeviceState));
            }
        }

        // The notification uses the name the system reports for the device.
        showConnectNotification(R.mipmap.ic_launcher, gatt.getDevice().getName(), getString(R.string.text_service_device_state_disconnected));
        bleDeviceState = STATE_DISCONNECTED;
        broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_STATE1111", new BleStateEvent(bleDeviceState));
        close(gatt);
        // Reconnects automatically unless the status is 257 or the user disconnected through
        // disconnect().
        if ((status != 257) && isExistUserConnectAccess) {
            connect(bluetoothDeviceAddress);
        }
    }

    /**
     * Handles base-unit replies during a firmware upload; UNKNOWN_ERROR is treated like success
     * and moves to the next message.
     */
    private void processLoadCpResponse(BaseResponsePackage pack) {

        if (pack.getBaseError() == BaseError.UNKNOWN_ERROR || pack.getBaseError() == BaseError.NOT_ERROR) {
            if (iFirmware != null) {
                if (!iFirmware.isFirmwareFinish()) {
                    // Advances the upload, reports progress as size and current message number,
                    // then queues the next message.
                    iFirmware.continueSending();
                    broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_FIRMWARE111", new FirmwareEvent(0, iFirmware.getSize(), iFirmware.getCurrentMessageNumber()));
                    sendFirmware();
                }
            }
        } else {
            // Errors not listed in either group leave the upload waiting for another response.
            switch (pack.getBaseError()) {
                case TIMEOUT_ERROR:
                case CMD_LENGTH_ERROR:
                case LOAD_FIRMWARE_REPEAT_ERROR_1:
                case LOAD_FIRMWARE_REPEAT_ERROR_2:
                    if (iFirmware != null) {
                        if (!iFirmware.isFirmwareFinish()) {
                            // The current message is sent again; sendDataFromQueue resets its
                            // package counter, so it restarts from its first chunk.
                            iFirmware.repeatSendMessageArray();
                            broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_FIRMWARE111", new FirmwareEvent(0, iFirmware.getSize(), iFirmware.getCurrentMessageNumber()));
                            sendFirmware();
                        }
                    }
                    break;

                case LOAD_FIRMWARE_RESET_ERROR_0:
                case LOAD_FIRMWARE_RESET_ERROR_1:
                case LOAD_FIRMWARE_RESET_ERROR_2:
                case LOAD_FIRMWARE_RESET_ERROR_3:
                case LOAD_FIRMWARE_RESET_ERROR_4:
                case LOAD_FIRMWARE_RESET_ERROR_5:
                case LOAD_FIRMWARE_RESET_ERROR_6:
                    if (iFirmware != null) {
                        // The upload stops and listeners receive a FirmwareEvent built with 1.
                        iFirmware.stopSend();
                        broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_FIRMWARE111", new FirmwareEvent(1));
                    }
                    break;
            }
        }
    }


    /**
     * Same control as processLoadCpResponse, for numeric error codes reported by the BLE module
     * itself; 0 means success.
     */
    private void processFirmwareResponse(BleResponsePackage blePackage) {
        if (blePackage.getError() == 0) {
            if (iFirmware != null) {
                if (!iFirmware.isFirmwareFinish()) {
                    iFirmware.continueSending();
                    broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_FIRMWARE111", new FirmwareEvent(0, iFirmware.getSize(), iFirmware.getCurrentMessageNumber()));
                    sendFirmware();
                }
            }
        } else {
            // Codes not listed in either group are ignored, and the upload waits for another
            // response.
            switch (blePackage.getError()) {
                //Errors after which the current message is sent again
                case 20032:
                case 20503:
                case 21005:
                case 21018:
                    if (iFirmware != null) {
                        if (!iFirmware.isFirmwareFinish()) {
                            iFirmware.repeatSendMessageArray();
                            broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_FIRMWARE111", new FirmwareEvent(0, iFirmware.getSize(), iFirmware.getCurrentMessageNumber()));
                            sendFirmware();
                        }
                    }
                    break;

                //Errors that stop the firmware sending
                case 20301:
                case 21001:
                case 21007:
                case 21009:
                case 21014:
                case 21016:
                case 21017:
                    if (iFirmware != null) {
                        iFirmware.stopSend();
                        broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_FIRMWARE111", new FirmwareEvent(1));
                    }
                    break;
            }
        }
    }

    /**
     * Turns the first data byte of an event package into a NotificationEvent; empty packages are
     * ignored.
     */
    private void processNotification(BaseResponsePackage pack) {
        if (pack.getData().length > 0) {
            NotificationEvent event = NotificationEvent.get(pack.getData()[0]);
            // Events whose title id is -1 show nothing.
            if (NotificationEvent.getTitleStringId(event) != -1) {
                if (settingRepository.isShowEventNotification()) {
                    showEventNotification(R.mipmap.ic_launcher, getString(R.string.text_service_event_title), getString(NotificationEvent.getTitleStringId(event)));
                    if (NotificationEvent.isWarning(event)) {
                        // The warning broadcast is nested inside the settings check, so turning
                        // off event notifications also suppresses it.
                        broadcastUpdate("warning_event", event);
                    }
                }
            }
        }
    }

    /**
     * After successful discovery, notifications are enabled on the TX characteristic; any failure
     * disconnects.
     */
    private void processServicesDiscovered(BluetoothGatt mBluetoothGatt, int status) {
        Log.d(TAG, "Service discover: code - " + status);
        stopConnectionDelay();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            bleDeviceState = STATE_DISCOVER_SERVICES;
            // setDescriptor only starts the descriptor write, so a 6 s guard waits for
            // onDescriptorWrite.
            if (setDescriptor(mBluetoothGatt, ChargeGattAttributes.UUID_COM_PORT, ChargeGattAttributes.UUID_COM_PORT_TX, ChargeGattAttributes.UUID_COM_PORT_TX_DESC, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                startDisconnectDelay(DISCONNECT_WAIT_TIMEOUT);
                return;
            }
        }
        disconnect(mBluetoothGatt);
    }


    /**
     * Completes the handshake once the TX descriptor holds ENABLE_NOTIFICATION_VALUE by sending
     * GetWorkMode.
     */
    private void processWriteDescriptor(BluetoothGatt mBluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
        Log.d(TAG, "Descriptor: code - " + status);
        stopConnectionDelay();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The stored value is compared with == against the constant arrays, so it matches the
            // array passed to setDescriptor.
            if (descriptor.getValue() == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) {
                Log.d(TAG, "Service Connected");
                sendCommand(new GetWorkMode(Constants.PIN));
                startDisconnectDelay(DISCONNECT_WAIT_TIMEOUT);
                return;
            } else if (descriptor.getValue() == BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) {
                // If the descriptor reads as disabled, enabling is tried again; if that cannot
                // start, the link is dropped.
                if (!setDescriptor(mBluetoothGatt, ChargeGattAttributes.UUID_COM_PORT, ChargeGattAttributes.UUID_COM_PORT_TX, ChargeGattAttributes.UUID_COM_PORT_TX_DESC, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    disconnect(mBluetoothGatt);
                }
            }
        } else {
            disconnect(mBluetoothGatt);
        }
        // Every path other than the successful enable ends in this state.
        bleDeviceState = STATE_CONNECTED_AND_NOT_SET_COM_PORT;
    }

    //==============================================================================================
    // Write Data to Service.
    //==============================================================================================
    private synchronized boolean writeDataToCharacteristic() {
        // Writes the current command's next bytes; null bytes mean the command is finished, so it
        // is cleared and false returned, letting the caller pick new data.
        try {
            if (!((mBluetoothGatt == null) || (currentSendPackage == null))) {
                byte[] bytes = currentSendPackage.getCurrentSendBytes();
                if (bytes == null) {
                    currentSendPackage = null;
                    return false;
                } else {
                    writeRxCharacteristic(bytes);
                    return true;
                }

            }
        } catch (Exception e) {
            // Any failure while writing drops every pending command and disconnects, so no
            // half-sent command resumes on a later link.
            sendPackagesQueue.clear();
            currentSendPackage = null;
            disconnect(mBluetoothGatt);
            Log.e(TAG, "Send Package Error" + e.getMessage());
        }
        return false;
    }


    private synchronized boolean sendDataFromQueue() {
        // Only one command is transmitted at a time; a new one is taken from the queue only when
        // none is in flight.
        if ((currentSendPackage == null) && (!sendPackagesQueue.isEmpty())) {
            currentSendPackage = sendPackagesQueue.remove();
            // A command sent before (a firmware message resent or restarted) starts again from its
            // first chunk.
            currentSendPackage.resetPackageCounter();
            return writeDataToCharacteristic();
        }
        return false;
    }


    //==============================================================================================
    // Getting a data from device  (Step 3)
    //==============================================================================================
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Nothing happens before the first connect; the result arrives in onCharacteristicRead.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.readCharacteristic(characteristic);
        }
    }

    //WaitFor
    private void waitFor(int milis) {
        // Waits on mLock for the given milliseconds, which works as a sleep of the calling thread,
        // often a GATT callback thread.
        synchronized (mLock) {
            try {
                mLock.wait(milis);
            } catch (InterruptedException e) {
                Log.e(TAG, "Sleeping interrupted " + e.getMessage());
            }
        }

    }

    /**
     * Blocks until the state becomes DISCONNECTED or mError is set, waking only when mLock is
     * notified.
     */
    private void waitUntilDisconnected() {
        try {
            synchronized (mLock) {
                while (bleDeviceState != STATE_DISCONNECTED & mError == 0) {
                    mLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "Sleeping interrupted", e);
        }
    }


    //==============================================================================================
    //CONNECTION
    //==============================================================================================

    /**
     * Set Descriptor to Characteristics.
     * @return Current Status.
     */
    private boolean setDescriptor(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicsUUID, UUID descriptorUUID, byte[] value) {
        //CHECK CONNECTOR
        BluetoothGattService gattService = gatt.getService(serviceUUID);
        // Returns false if the service, characteristic or descriptor is missing, so callers can
        // disconnect.
        if (gattService == null) return false;
        //CHECK CHARACTERISTICS
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(characteristicsUUID);
        if (gattCharacteristic == null) return false;
        //GETTING DESCRIPTOR OF CHARACTERISTICS
        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(descriptorUUID);
        if (descriptor == null) return false;
        //SUCCESS SETTING.
        //STEP - Setting DESCRIPTOR for CONFIRM CONNECTION
        gatt.setCharacteristicNotification(gattCharacteristic, true); //Step 1
        // Waits 1.4 s between enabling local notifications and writing the descriptor.
        waitFor(1400);
        descriptor.setValue(value); //Add confirm to DESCRIPTOR
        Log.d(TAG, "writing descriptor...");
        // Returns whether the write started; the outcome arrives later in onDescriptorWrite.
        return gatt.writeDescriptor(descriptor); //SAVE DESCRIPTOR TO CHARACTERISTICS.
    }

    /**
     * Opens a new GATT to the address, but only from DISCONNECTED with the adapter on, so repeated
     * calls cannot open two links.
     */
    private boolean connect(String address) { //PHASE #1
        if (bleDeviceState != STATE_DISCONNECTED) return false;
        if (address == null || !mBluetoothAdapter.isEnabled()) {
            Log.d(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.d(TAG, "Device not found.  Unable to tryConnect.");
            return false;
        }
        if (!isAlive) return false;
        // Shown before connecting, so the notification names the device while it is still
        // disconnected.
        showConnectNotification(R.mipmap.ic_launcher, device.getName(), getString(R.string.text_service_device_state_disconnected));
        // We want to directly tryConnect to the device, so we are setting the autoConnect
        // parameter to false.
        mBluetoothGatt = device.connectGatt(getApplicationContext(), false, mGattCallback);


        // The GATT cache is refreshed right after connectGatt.
        refreshDeviceCache(mBluetoothGatt);

        Log.d(TAG, "Trying to create a new connection.");
        bluetoothDeviceAddress = address;
        // Setting CONNECTING makes any further connect() call return false until a disconnect
        // resets the state.
        bleDeviceState = STATE_CONNECTING;
        broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_STATE1111", new BleStateEvent(bleDeviceState));
        return true;
    }

    /**
     * Disconnects an existing connection or cancel a pending tryConnect
     */
    public void disconnect() {
        // Clearing this flag stops processDisconnect from reconnecting; it is set again only when
        // a connection succeeds or the adapter state changes.
        isExistUserConnectAccess = false;
        disconnect(mBluetoothGatt);
    }

    private void disconnect(BluetoothGatt gatt) {
        // Ignored when already disconnected or without a GATT; it only requests the disconnect,
        // and cleanup happens when the callback reaches processDisconnect.
        if (bleDeviceState != STATE_DISCONNECTED & gatt != null) {
            if (!isAlive) return;
            bleDeviceState = STATE_DISCONNECTING;
            Log.d(TAG, "Disconnecting from the device...");
            gatt.disconnect();
        }
    }

    //==============================================================================================
    // Notification Methods.
    //==============================================================================================

    private void showConnectNotification(int iconRes, String deviceName, String state) { //If Need Any Icon to Notification
        // On Android O and later the low-importance connection channel is created the first time
        // it is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationUtils.isExistChannel(BLE_CONNECTION_CHANNEL_ID)) {
                notificationUtils.createChannel(BLE_CONNECTION_CHANNEL_NAME, BLE_CONNECTION_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW, false, false, getColor(R.color.colorAccent), Notification.VISIBILITY_PRIVATE);
            }
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // The title combines device name and state, for example "Charger: connected", and the
        // fixed id replaces the previous connection notification.
        Notification notification = notificationUtils.getNotification(largeIcon,
                iconRes,
                deviceName + ": " + state,
                deviceName,
                state,
                2,
                Notification.VISIBILITY_PUBLIC,
                BLE_CONNECTION_CHANNEL_ID);
        notificationUtils.notifyNotification(notification, BLE_CONNECTION_NOTIFICATION_ID);
    }

    private void showEventNotification(int iconRes, String title, String text) { //If Need Any Icon to Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationUtils.isExistChannel(EVENT_CHANNEL_ID)) {
                notificationUtils.createChannel(EVENT_CHANNEL_NAME, EVENT_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT, false, false, getColor(R.color.colorBlue), Notification.VISIBILITY_PUBLIC);
            }
        }

        // Event notifications carry the default notification sound.
        Notification notification = notificationUtils.getEventNotification(
                null,
                iconRes,
                EVENT_CHANNEL_NAME,
                title,
                text,
                1,
                Notification.VISIBILITY_PUBLIC,
                true, true,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                EVENT_CHANNEL_ID);
        // Each event gets a new id so earlier event notifications stay visible; the counter is an
        // Icepick @State field.
        eventNotifId++;
        notificationUtils.notifyNotification(notification, eventNotifId);
    }


    //==============================================================================================
    //  Sent Methods
    //==============================================================================================


    private void sendFirmware() {
        // Queues the next firmware message only while an upload is active and unfinished.
        if (iFirmware != null) {
            if (iFirmware.isFirmwareSending()) {
                if (!iFirmware.isFirmwareFinish()) {
                    sendCommand(iFirmware.sendMessage());
                }
            }

        }
    }

    /**
     * Writes one chunk to the RX characteristic and restarts the send timer; a missing service or
     * characteristic throws, which drops the queue and disconnects.
     */
    private void writeRxCharacteristic(byte[] value) {
        try {
            if (mBluetoothGatt == null) {
                Log.d(TAG, "BluetoothAdapter not initialized");
                return;
            }
            // The send timer covers only the gap after a write, so it is stopped before writing
            // and restarted afterwards.
            stopSendPackageTimer();
            BluetoothGattCharacteristic dataWriteCharacteristic = mBluetoothGatt.getService(ChargeGattAttributes.UUID_COM_PORT).getCharacteristic(ChargeGattAttributes.UUID_COM_PORT_RX);
            //Every few packages are written with response, the rest without.
            if (sendPackageCounter > CHECK_PACKAGE_COUNT) {
                sendPackageCounter = 0;
                dataWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            } else {
                dataWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                sendPackageCounter++;
            }
            // The write only starts here; the next chunk is sent from onCharacteristicWrite.
            dataWriteCharacteristic.setValue(value);
            mBluetoothGatt.writeCharacteristic(dataWriteCharacteristic);


            startSendPackageTimer();
        } catch (Exception e) {
            sendPackagesQueue.clear();
            currentSendPackage = null;
            disconnect(mBluetoothGatt);
        }
    }

    //==============================================================================================
    //  Utils Methods
    //==============================================================================================

    private void broadcastUpdate(final String action, final Serializable extra) {
        // Limited to this app's package; the extra is keyed by its class's full name, so receivers
        // look it up by the event type.
        final Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        intent.putExtra(extra.getClass().getName(), extra);
        sendBroadcast(intent);
    }

    //==============================================================================================
    // Getters.
    //==============================================================================================

    /**
     * Return current {@link BleState} of the device.
     */
    public BleState getBleDeviceState() {
        // Returns the last state set here; it changes from GATT callbacks and timers on other
        // threads.
        return bleDeviceState;
    }

    /**
     * Get Current Base Manufacture Info
     * @return {@link Manufacture}
     */
    public Manufacture getBaseManufacture() {
        // Null until the base unit's GET_MANUFACTURE reply has been mapped.
        return baseManufacture;
    }

    /**
     * Get Current Ble Manufacture Info
     * @return {@link Manufacture}
     */
    public Manufacture getBleManufacture() {
        // Null until the BLE module's GET_MANUFACTURE reply has been mapped.
        return bleManufacture;
    }


    //==============================================================================================
    //TIMERS
    //==============================================================================================

    /**
     * Start timer that connects to the device after the given delay
     */
    protected void startConnectDelay(int time) {
        stopConnectionDelay();
        connectionWaitDisposable = Observable.empty().observeOn(Schedulers.io()).delay(time, TimeUnit.MILLISECONDS).subscribe(tick ->
                connect(bluetoothDeviceAddress));
    }

    /**
     * Stop Current waitTimer
     */
    protected void stopConnectionDelay() {
        // Cancels whichever step timer is pending, connect or disconnect, since they share this
        // field.
        if (connectionWaitDisposable != null) connectionWaitDisposable.dispose();
        connectionWaitDisposable = null;
    }


    protected void startDisconnectDelay(int time) {
        stopConnectionDelay();
        // After the given milliseconds the current GATT is disconnected on the io scheduler,
        // unless a later handshake step cancels or restarts the timer.
        connectionWaitDisposable = Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(tick ->
                disconnect(mBluetoothGatt));
    }


    private void startPingTimer() {
        stopPingTimer();
        // Every 2 s after a first 2 s delay, a Ping is sent only in base mode with nothing being
        // written and no partial response buffered, so it never interleaves with another exchange.
        repeatPingTimer = Observable.interval(REQUEST_PING_MILLISECONDS, REQUEST_PING_MILLISECONDS, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            if (bleDeviceState != null) {
                if (bleDeviceState == STATE_READY_BASE_MODE) {
                    if (currentSendPackage == null) {
                        if (bufferHandler.isEmpty()) {
                            sendCommand(new Ping());
                        }
                    }
                }
            }
        });
    }

    private void stopPingTimer() {
        // Safe to call repeatedly; the field is cleared either way.
        if ((repeatPingTimer != null) && (!repeatPingTimer.isDisposed()))
            repeatPingTimer.dispose();
        repeatPingTimer = null;
    }


    private void startReceivePackageTimer() {
        stopReceivePackageTimer();
        // Fires on the io scheduler and drops partly assembled data, so a lost fragment cannot
        // corrupt the next package.
        receiveTimeoutDisposable = Observable.timer(receiveTimeout, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe((tick) -> {
            Log.d("Receive Timer", String.valueOf(System.currentTimeMillis()));
            if (bufferHandler != null) {
                bufferHandler.clearBuffer();
            }
        });
    }


    private void stopReceivePackageTimer() {
        if ((receiveTimeoutDisposable != null) && (!receiveTimeoutDisposable.isDisposed()))
            receiveTimeoutDisposable.dispose();
        receiveTimeoutDisposable = null;
    }


    protected void startSendPackageTimer() {
        stopSendPackageTimer();
        // If no further write restarts the timer within sendTimeout, the current command's counter
        // is reset so it starts again from its first chunk.
        sendTimeoutDisposable = Observable.timer(sendTimeout, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe((tick) -> {
            Log.d("Send Timer", String.valueOf(System.currentTimeMillis()));
            if (currentSendPackage != null)
                currentSendPackage.resetPackageCounter();
        });
    }


    protected void stopSendPackageTimer() {
        if ((sendTimeoutDisposable != null) && (!sendTimeoutDisposable.isDisposed()))
            sendTimeoutDisposable.dispose();
        sendTimeoutDisposable = null;
    }


    //==============================================================================================
    //Instance
    //==============================================================================================

    /**
     * Check is Service Running.
     * @return True - if service running.
     */
    public static boolean isRunning(Context context) {
        // Checks the running-services list for this class in this app's package; a missing manager
        // or list counts as not running.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo service : services) {
            if (ChargerService.class.getName().equals(service.service.getClassName()) && context.getPackageName().equals(service.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean start(Context context) {
        // Starts the service only if it is not already running, and returns whether it was
        // started.
        if (!isRunning(context)) {
            context.startService(new Intent(context, ChargerService.class));
            return true;
        }
        return false;
    }

    public static boolean stop(Context context) {
        if (isRunning(context)) {
            // Returns the result of stopService, or false if the service was not running.
            return context.stopService(new Intent(context, ChargerService.class));
        }
        return false;
    }


    /**
     * Return GATT Service (If Selected)
     * @return BLE GATT Service
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        // Null until a connection has been started.
        if (mBluetoothGatt == null) return null;
        return mBluetoothGatt.getServices();
    }

    public void connect() {
        // Only works from DISCONNECTED with a session device loaded in onStartCommand; it does not
        // set isExistUserConnectAccess back.
        if (bleDeviceState == STATE_DISCONNECTED) {
            if (sessionDevice != null) {
                stopConnectionDelay();
                connect(bluetoothDeviceAddress);
            }
        }
    }

    public synchronized void searchNewSendData() {
        // A queued command takes priority; the next firmware message is sent only when
        // sendDataFromQueue starts nothing.
        if (!sendDataFromQueue()) {
            sendFirmware();
        }
    }

    /**
     * Add {@link BaseCommand} to the send queue and send it to the device.
     * @param command Command For Send
     */
    public synchronized void sendCommand(BaseCommand command) {
        try {
            // Null commands and commands without bytes are dropped without queuing.
            if (command == null) return;
            if (command.getAllBytes() == null) return;
            sendPackagesQueue.add(command);
            // The request is logged and broadcast only when it starts sending at once; commands
            // queued behind another are not broadcast when they start later.
            if (sendDataFromQueue()) {
                Log.d(TAG, ArrayUtils.getInstance().toHexString(command.getAllBytes()));
                broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_DATA1111", new ChargerDataEvent("DATA_TYPE_REQUEST", command.getAllBytes()));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public synchronized void sendCommandQueue(Queue<BaseCommand> commandQueue) {
        try {
            // Replaces all waiting commands but leaves the one in flight alone; the new queue
            // starts only when nothing is in flight.
            sendPackagesQueue.clear();
            sendPackagesQueue.addAll(commandQueue);
            sendDataFromQueue();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    //==============================================================================================
    // Working with local binder.
    //==============================================================================================

    public class LocalBinder extends Binder {
        /**
         * Gives a bound client direct access to this service instance.
         */
        public ChargerService getService() {
            return ChargerService.this;
        }
    }

    //==============================================================================================
    // Firmware working.
    //==============================================================================================


    public IFirmware getIFirmware() {
        return iFirmware;
    }

    public void setIFirmware(IFirmware iFirmware) {
        // The upload is held only by reference; close() and stopFirmware() drop it.
        this.iFirmware = iFirmware;
    }

    public void startFirmware() {
        if (iFirmware != null) {
            // Any sending state is stopped before the init message is queued; later messages are
            // sent as replies come back.
            iFirmware.stopSend();
            sendCommand(iFirmware.getInitMessage());
        }
    }

    public void stopFirmware() {
        // With the reference gone, later firmware replies are ignored.
        iFirmware = null;
    }

    //==============================================================================================
    //Logs.
    //==============================================================================================
    private static final String TAG = "ChargerService";


    /**
     * ERROR_DEVICE_DISCONNECTED equals ERROR_MASK (4096, 0x1000); the masks are 0x8000 and 0x4000.
     */
    public final static int ERROR_MASK = 4096;

    //Global
    public static final int ERROR_DEVICE_DISCONNECTED = 4096;
    public static final int ERROR_CONNECTION_STATE_MASK = 32768;
    public static final int ERROR_CONNECTION_MASK = 16384;

    /**
     * 4101 is ERROR_MASK plus 5 (0x1005); it is stored in mError when discoverServices cannot
     * start.
     */
    public static final int ERROR_SERVICE_DISCOVERY_NOT_STARTED = 4101;


    /**
     * Filled from string resources in initialize() and passed to createChannel when a channel is
     * first made.
     */
    private String  BLE_CONNECTION_CHANNEL_NAME;
    private String EVENT_CHANNEL_NAME;

}
