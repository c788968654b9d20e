/*
 * Base Android service that keeps one BLE link to the device stored in SessionRepository through a
 * BleManager supplied by the subclass. onCreate builds the main-thread Handler and the manager,
 * then listens for Bluetooth adapter state changes. onStartCommand reads the session device,
 * resolves it through BluetoothManager and passes it to the manager. Bind and unbind calls track
 * mBinded. When the adapter turns off, the receiver clears queued send state and broadcasts a
 * disconnected BleStateEvent. The static start, stop and isRunning helpers work on ChargerService
 * by querying ActivityManager. sessionRepository must be injected before onStartCommand runs.
 */
package ru.melritra.charger.ble.nordic;

import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import java.io.Serializable;
import java.util.List;
import java.util.Queue;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;

import ru.melritra.charger.ble.ChargeGattAttributes;
import ru.melritra.charger.ble.ChargerService;
import ru.melritra.charger.data.manager.bleCommunication.PackageBuffer;
import ru.melritra.charger.data.manager.bleCommunication.ReceivePackageChecker;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.firmware.IFirmware;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;

public abstract class BlService extends Service implements BleManagerCallbacks {
    private static final String TAG = "BleProfileService";
    /**
     * Set in onStartCommand and cleared in onDestroy. getDeviceAddress dereferences it, so that
     * call throws a NullPointerException outside that window.
     */
    private BluetoothDevice mBluetoothDevice;
    private String mDeviceName;
    private BleManager<BleManagerCallbacks> mBleManager;
    private IFirmware iFirmware;
    /**
     * True from onBind or onRebind until onUnbind. shouldEnableBatteryLevelNotifications reports
     * this value.
     */
    protected boolean mBinded;
    /**
     * Read only in onRebind: while it is true, the onRebind() hook is skipped.
     */
    private boolean mActivityIsChangingConfiguration;
    /**
     * A single binder instance is returned to every client that binds.
     */
    private final IBinder mBinder = new LocalBinder();
    private Handler handler;
    private PackageBuffer packageBuffer;

    private int sendPackageCounter;
    private Queue<BaseCommand> sendPackagesQueue;
    private BaseCommand currentSendPackage;

    private ReceivePackageChecker receivePackageChecker;

    private boolean isExistUserConnectAccess;
    /**
     * Starts as disconnected. The adapter receiver sets it back to disconnected when Bluetooth
     * goes off.
     */
    private BleState bleDeviceState = BleState.STATE_DISCONNECTED;
    private final int CHECK_PACKAGE_COUNT = 20;

    /**
     * Package-visible so that BlService_MembersInjector, in the same package, can assign it.
     */
    SessionRepository sessionRepository;

    /**
     * Binder that gives bound clients access to this service.
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the outer service instance, so bound clients in the same process call its
         * methods directly.
         */
        public BlService getService() {
            return BlService.this;
        }
    }

    /**
     * Disconnects from the sensor.
     */
    public final void disconnect() {
        // The returned value is compared with the GATT disconnected and disconnecting constants.
        // In either of those states the service calls onDeviceDisconnected itself, which by
        // default stops the service. In any other state it calls c() instead.
        final int state = mBleManager.e();
        if (state == BluetoothGatt.STATE_DISCONNECTED || state == BluetoothGatt.STATE_DISCONNECTING) {
            mBleManager.f();
            onDeviceDisconnected(mBluetoothDevice);
        } else {
            mBleManager.c();
        }
    }

    protected boolean isConnected() {
        // The null check makes this return false instead of throwing after onDestroy has cleared
        // the manager.
        return mBleManager != null && mBleManager.d();
    }

    /**
     * Unlike isConnected, there is no null check here, so this throws if called after onDestroy.
     */
    public int getConnectionState() {
        return mBleManager.e();
    }

    /**
     * Returns the Bluetooth device.
     *
     * @return the Bluetooth device
     */
    protected BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    /**
     * Returns the device name taken from the session device when the service was started.
     *
     * @return the device name
     */
    protected String getDeviceName() {
        return mDeviceName;
    }

    /**
     * Returns the device address.
     *
     * @return the device address
     */
    protected String getDeviceAddress() {
        return mBluetoothDevice.getAddress();
    }

    /**
     * Returns the handler used by the service. With this handler you may run some actions in the main thread.
     *
     * @return the handler
     */
    protected Handler getHandler() {
        return handler;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        mBinded = true;
        return mBinder;
    }

    @Override
    public final void onRebind(final Intent intent) {
        mBinded = true;
        // The onRebind() hook runs only when mActivityIsChangingConfiguration is false; the
        // manager check below runs in either case.
        if (!mActivityIsChangingConfiguration)
            onRebind();

        if (mBleManager.d())
            mBleManager.g();
    }

    public boolean shouldEnableBatteryLevelNotifications(final BluetoothDevice device) {
        return mBinded;
    }

    @Override
    public final boolean onUnbind(final Intent intent) {
        mBinded = false;
        // The default onUnbind() hook drops all pending handler work before the manager is
        // checked.
        onUnbind();

        if (mBleManager.d()) {
            mBleManager.a(false);
        }

        // We want the onRebind method be called if anything else binds to it again
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The no-argument Handler binds to the Looper of the current thread; onCreate runs on the
        // main thread, so posted tasks run there.
        handler = new Handler();
        mBleManager = initializeManager();
        // Passes this service, which implements BleManagerCallbacks, to the manager, so the
        // callback methods below belong to it.
        mBleManager.a(this);

        // Registered here and unregistered in onDestroy; these two calls must stay paired.
        registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        onServiceCreated();

        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is already on, no state-change broadcast will come for it, so the enable
        // hook is called here once.
        if (adapter.isEnabled()) {
            onBluetoothEnabled();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is unregistered before handler is set to null, because onReceive uses the
        // handler.
        unregisterReceiver(mBluetoothStateBroadcastReceiver);
        mBleManager.f();
        mBleManager = null;
        mBluetoothDevice = null;
        mDeviceName = null;
        handler = null;
    }

    /**
     * Creates the BLE manager used by the service.
     */
    protected abstract BleManager initializeManager();

    /**
     * Method called when the Bluetooth adapter has been enabled.
     */
    protected void onBluetoothEnabled() {

    }

    /**
     * Method called when Bluetooth Adapter has been disabled. The device may disconnected before Bluetooth adapter is being disabled.
     */
    protected void onBluetoothDisabled() {

    }

    /**
     * Method called when service is being created.
     */
    protected void onServiceCreated() {
        // Initialize your resources here.
    }

    /**
     * Method called when service will be started, before connecting to the session device.
     */
    protected void onServiceStarted() {
    }

    /**
     * Method called when a client binds to the service again.
     */
    protected void onRebind() {
    }

    /**
     * Called when the last client unbinds; drops all pending handler tasks.
     */
    protected void onUnbind() {
        // Passing null removes every pending callback and message on this handler, not just one.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops the service.
     */
    protected void stopService() {
        stopSelf();
    }

    /**
     * Defaults to true, so onDeviceDisconnected stops the service. A subclass can return false to
     * keep running.
     */
    protected boolean stopWhenDisconnected() {
        return true;
    }

    @Override
    public void onDeviceConnecting(final BluetoothDevice device) {
    }

    public void onDeviceConnected(final BluetoothDevice device) {
    }

    public void onBondingRequired(final BluetoothDevice device) {
    }

    public void onBonded(final BluetoothDevice device) {
    }

    public void onLinklossOccur(final BluetoothDevice device) {
    }

    public void onError(final BluetoothDevice device, final String message, final int errorCode) {
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
    }

    public void onServicesDiscovered(final BluetoothDevice device, final boolean optionalServicesFound) {
    }

    public void onDeviceNotSupported(final BluetoothDevice device) {
    }

    public void onBatteryValueReceived(final BluetoothDevice device, final int value) {
    }

    @Override
    public void onDeviceDisconnecting(final BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice device) {
        if (stopWhenDisconnected())
            stopService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no session device there is nothing to connect to, so the service stops through the
        // static helper and returns early.
        if (sessionRepository.getSessionDevice() == null) {
            stop(getApplicationContext());
            return START_REDELIVER_INTENT;
        }

        // The session device is read three times; the name and the address come from separate
        // getSessionDevice calls.
        mDeviceName = this.sessionRepository.getSessionDevice().getName();
        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // getRemoteDevice throws IllegalArgumentException if the address is not a valid Bluetooth
        // address.
        mBluetoothDevice = manager.getAdapter().getRemoteDevice(this.sessionRepository.getSessionDevice().getAddress());

        // The subclass hook runs before the device is handed to the manager, so it can prepare
        // state first.
        onServiceStarted();
        mBleManager.a(mBluetoothDevice);
        // START_REDELIVER_INTENT makes the system restart the service and redeliver the last
        // intent if it kills the process.
        return START_REDELIVER_INTENT;
    }

    /**
     * Sends a start request only when isRunning is false, and returns whether it sent one. The
     * target is always ChargerService.
     */
    public static boolean start(Context context) {
        final boolean isServiceRun = isRunning(context);
        if (!isServiceRun) {
            final Intent intent = new Intent(context, ChargerService.class);
            context.startService(intent);
            return true;
        }

        return false;
    }

    public static boolean isRunning(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (activityManager == null)
            return false;

        // Integer.MAX_VALUE asks for every running service the system will report.
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null)
            return false;

        for (ActivityManager.RunningServiceInfo serviceInfo : services) {
            final ComponentName serviceName = serviceInfo.service;

            // A match needs both the ChargerService class name and this app's package name.
            if (ChargerService.class.getName().equals(serviceName.getClassName()) && context.getPackageName().equals(serviceName.getPackageName()))
                return true;
        }

        return false;
    }

    /**
     * Mirrors start: it stops ChargerService only when it is running, and returns true if a stop
     * request was sent.
     */
    public static boolean stop(Context context) {
        final boolean isServiceRun = isRunning(context);
        if (isServiceRun) {
            final Intent intent = new Intent(context, ChargerService.class);
            context.stopService(intent);
            return true;
        }

        return false;
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stops the service when the app task is removed, for example when the user swipes it away
        // from recents.
        stopSelf();
    }

    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {

        // Maps adapter state constants to readable labels; any other value becomes "UNKNOWN (n)".
        private String state2String(int state) {
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    return "OFF";
                case BluetoothAdapter.STATE_ON:
                    return "ON";
                case BluetoothAdapter.STATE_TURNING_OFF:
                    return "TURNING OFF";
                case BluetoothAdapter.STATE_TURNING_ON:
                    return "TURNING ON";
                default:
                    return "UNKNOWN (" + state + ")";
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            handler.removeCallbacks(null);
            // If an extra is missing, it falls back to ERROR, which matches neither branch below,
            // so nothing happens.
            final int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.ERROR);
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            isExistUserConnectAccess = true;
            // Only a transition into ON from some other state calls the enable hook, so an
            // ON-to-ON broadcast is ignored.
            if (previousState != BluetoothAdapter.STATE_ON && state == BluetoothAdapter.STATE_ON) {
                onBluetoothEnabled();
            } else if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                bleDeviceState = BleState.STATE_DISCONNECTED;
                onBluetoothDisabled();
                resetAll();
                broadcastUpdate(ChargeGattAttributes.ACTION_GATT_STATE, new BleStateEvent(bleDeviceState));
            }
        }
    };

    private void broadcastUpdate(final String action, Serializable object) {
        final Intent intent = new Intent(action);
        // The extra key is the object's runtime class name, so receivers read it with, for
        // example, BleStateEvent.class.getName(). A null object throws here.
        intent.putExtra(object.getClass().getName(), object);
        sendBroadcast(intent);
    }

    public IFirmware getIFirmware() {
        return iFirmware;
    }

    public void setIFirmware(IFirmware iFirmware) {
        this.iFirmware = iFirmware;
    }

    public BleState getBleDeviceState() {
        return bleDeviceState;
    }

    /**
     * Clears pending handler work, the receive buffer, the send queue, the current command and the
     * firmware handle. The buffer and queue are null-checked because they may never have been set.
     */
    private void resetAll(){
        handler.removeCallbacksAndMessages(null);
        if (packageBuffer != null)
            packageBuffer.clearBuffer();
        if (sendPackagesQueue != null)
            sendPackagesQueue.clear();
        currentSendPackage = null;
        iFirmware = null;
    }
}
