/*
 * Ties the control screen to ChargerService. attachView starts and binds the service and registers
 * three receivers; detachView unregisters them. destroy unbinds, and when no session device
 * remains it also disconnects and stops the service. bleService is null until the binding
 * connects, and again after it drops or destroy runs, so each call into it checks for null and
 * falls back to STATE_DISCONNECTED, to null or to doing nothing. STATE_READY_LOAD_MODE, whether it
 * arrives by broadcast or is read from the service at bind time, sends the view to the loader.
 */
package ru.melritra.charger.view.control;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

import ru.melritra.charger.ble.ChargeGattAttributes;
import ru.melritra.charger.ble.ChargerService;
import ru.melritra.charger.data.manager.bleCommunication.NotificationEvent;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.domain.repository.SessionRepository;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.util.ReceiverUtils;
import ru.melritra.charger.view.base.presenter.BasePresenter;

/**
 * Presenter of the control screen. It starts and binds ChargerService, and re-posts the service's
 * state, data and warning broadcasts to the default EventBus, where the presenters of the control
 * fragments and the bottom dialogs listen. The fragments reach the bound service through it.
 */
public class ControlPresenter<V extends ControlMvpView> extends BasePresenter<V> {

    /**
     * The receivers and the binding are registered on this context, so detachView and destroy use
     * the same context to undo them.
     */
    private Context context;
    private SessionRepository sessionRepository;
    private ChargerService bleService;
    /**
     * Holds the result of bindService. unbindService runs only while this is true, and it is reset
     * afterwards so a second destroy does not unbind again.
     */
    private boolean isServiceBound;

    public ControlPresenter(@ApplicationContext Context context, SessionRepository sessionRepository) {
        this.context = context;
        this.sessionRepository = sessionRepository;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // The view is attached before the receivers are registered, so a broadcast that arrives
        // right away already finds a view for ifViewAttached.
        initComponents();
    }

    private void initComponents() {
        // The service is started before it is bound. destroy stops it only when no session device
        // remains; otherwise destroy just unbinds.
        ChargerService.start(context);
        Intent gattServiceIntent = new Intent(context, ChargerService.class);
        // BIND_AUTO_CREATE creates the service if needed. The connection callback comes later on
        // the main thread, so bleService is still null when this line returns.
        isServiceBound = context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        ReceiverUtils.getInstance().registerReceiver(context, mGattStateReceiver,
                new IntentFilter(ChargeGattAttributes.ACTION_GATT_STATE));
        // Each receiver is registered for one action, and onReceive checks that action again
        // before reading the extra.
        ReceiverUtils.getInstance().registerReceiver(context, mGattDataReceiver,
                new IntentFilter(ChargeGattAttributes.ACTION_GATT_DATA));
        ReceiverUtils.getInstance().registerReceiver(context, mWarningReceiver,
                new IntentFilter(ChargeGattAttributes.ACTION_WARNING_EVENT));
    }

    // Service ----------------------------------------------
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast depends on the service running in this process and returning
            // ChargerService.LocalBinder from onBind.
            ChargerService.LocalBinder binder = (ChargerService.LocalBinder) service;
            bleService = binder.getService();
            if (bleService != null) {
                // Screens that attached before the binding saw STATE_DISCONNECTED, so they get the
                // real state now.
                processState(new BleStateEvent(bleService.getBleDeviceState()));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the reference is dropped. isServiceBound stays true, so destroy still unbinds.
            bleService = null;
        }
    };

    private final BroadcastReceiver mGattStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ChargeGattAttributes.ACTION_GATT_STATE.equals(intent.getAction())
                    && intent.hasExtra(BleStateEvent.class.getName())) {
                // A broadcast without this extra is ignored. The extra's key is the event class's
                // name.
                processState((BleStateEvent) intent.getSerializableExtra(BleStateEvent.class.getName()));
            }
        }
    };

    private final BroadcastReceiver mGattDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ChargeGattAttributes.ACTION_GATT_DATA.equals(intent.getAction())
                    && intent.hasExtra(ChargerDataEvent.class.getName())) {
                // Data goes only to the bus, and this presenter's own view is not told about it.
                EventBus.getDefault().post(intent.getSerializableExtra(ChargerDataEvent.class.getName()));
            }
        }
    };

    private final BroadcastReceiver mWarningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ChargeGattAttributes.ACTION_WARNING_EVENT.equals(intent.getAction())
                    && intent.hasExtra(NotificationEvent.class.getName())) {
                NotificationEvent event = (NotificationEvent) intent.getSerializableExtra(NotificationEvent.class.getName());
                EventBus.getDefault().post(event);
                // A warning reaches both the bus and, when a view is attached, the activity's
                // dialog.
                ifViewAttached(view -> view.showWarning(event));
            }
        }
    };

    /**
     * Posts the state to the bus first, then leaves for the loader if the charger waits for a
     * firmware.
     */
    private void processState(BleStateEvent event) {
        EventBus.getDefault().post(event);
        if (event.getBleState() == BleState.STATE_READY_LOAD_MODE) {
            // Example: two broadcasts carrying STATE_READY_LOAD_MODE post two events and call
            // openBleLoaderActivity twice. ControlActivity's isFinishing check turns the second
            // call into a no-op.
            ifViewAttached(ControlMvpView::openBleLoaderActivity);
        }
    }

    public BleState requestBleState() {
        // Before the binding connects this returns STATE_DISCONNECTED, which
        // ControlActivity.getDeviceMode turns into BASE.
        return (bleService == null) ? BleState.STATE_DISCONNECTED : bleService.getBleDeviceState();
    }

    public Manufacture getBaseManufacture() {
        // null means no service is bound, and callers have to handle it.
        return bleService != null ? bleService.getBaseManufacture() : null;
    }

    public Manufacture getBleManufacture() {
        return bleService != null ? bleService.getBleManufacture() : null;
    }

    public void sendCommand(BaseCommand command) {
        // A null command or an unbound service drops the command without reporting anything to the
        // caller.
        if (bleService != null && command != null) {
            bleService.sendCommand(command);
        }
    }

    public void connect() {
        // While unbound, the request is dropped; nothing is queued for later.
        if (bleService != null) {
            bleService.connect();
        }
    }

    public void disconnect() {
        if (bleService != null) {
            bleService.disconnect();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // With the receivers gone, nothing is reposted while no view is attached. The service
        // stays bound until destroy.
        ReceiverUtils.getInstance().unregisterReceiver(context, mGattStateReceiver);
        ReceiverUtils.getInstance().unregisterReceiver(context, mGattDataReceiver);
        ReceiverUtils.getInstance().unregisterReceiver(context, mWarningReceiver);
    }

    @Override
    public void destroy() {
        super.destroy();
        // After a logout the service leaves the forgotten charger, so the next one is connected anew.
        if (sessionRepository.getSessionDevice() == null) {
            // disconnect runs while bleService is still set. After it is cleared below, disconnect
            // would do nothing.
            disconnect();
            ChargerService.stop(context);
        }
        if (isServiceBound) {
            // Unbinding uses the same connection object that was passed to bindService.
            context.unbindService(mServiceConnection);
            isServiceBound = false;
        }
        // Cleared even if onServiceDisconnected never ran, so later calls fall back to their null
        // results.
        bleService = null;
    }
}
