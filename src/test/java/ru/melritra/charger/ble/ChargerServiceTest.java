package ru.melritra.charger.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import ru.melritra.charger.data.manager.bleCommunication.BaseError;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponseCommand;
import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.commands.GetTelemetry;
import ru.melritra.charger.data.manager.bleCommunication.commands.StartCharging;
import ru.melritra.charger.data.manager.bleCommunication.events.BleStateEvent;
import ru.melritra.charger.data.manager.bleCommunication.events.ChargerDataEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.Telemetry0;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.data.manager.session.SessionDevice;
import ru.melritra.charger.data.manager.session.SessionManager;
import ru.melritra.charger.data.mapper.CapacityIndexMapper;
import ru.melritra.charger.data.mapper.ChargeStatusMapper;
import ru.melritra.charger.data.mapper.Telemetry0Mapper;
import ru.melritra.charger.model.BleState;
import stubs.Charger;

@RunWith(RobolectricTestRunner.class)
public class ChargerServiceTest {

    @Test
    public void startChargingIsSeenInTelemetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Charger charger = Charger.install(app);
        new SessionManager(app).saveSessionDevice(new SessionDevice(charger.getName(), charger.getAddress()));

        List<BleState> states = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(((BleStateEvent) intent.getSerializableExtra(BleStateEvent.class.getName())).getBleState());
            }
        }, new IntentFilter(ChargeGattAttributes.ACTION_GATT_STATE));
        List<BaseResponsePackage> replies = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChargerDataEvent event = (ChargerDataEvent) intent.getSerializableExtra(ChargerDataEvent.class.getName());
                if (ChargeGattAttributes.DATA_TYPE_BLE_RESPONSE.equals(event.getType())) {
                    replies.add((BaseResponsePackage) event.getBlePackage());
                }
            }
        }, new IntentFilter(ChargeGattAttributes.ACTION_GATT_DATA));

        ServiceController<ChargerService> controller = Robolectric.buildService(ChargerService.class).create().startCommand(0, 1);
        ChargerService service = ((ChargerService.LocalBinder) controller.get().onBind(new Intent(app, ChargerService.class))).getService();

        // the handshake ends with the READY_BASE_MODE broadcast, after both manufacture records
        await(() -> states.contains(BleState.STATE_READY_BASE_MODE) ? states : null);
        assertEquals(BleState.STATE_READY_BASE_MODE, service.getBleDeviceState());
        assertEquals(charger.getBaseVersion(), service.getBaseManufacture().getBaseVersionString().trim());
        assertTrue(charger.isConnected());

        service.sendCommand(new StartCharging(0));
        BaseResponsePackage started = await(() -> reply(replies, BaseResponseCommand.START_CHARGING));
        assertEquals(BaseError.NOT_ERROR, started.getBaseError());

        service.sendCommand(new GetTelemetry((byte) 0));
        BaseResponsePackage telemetry = await(() -> reply(replies, BaseResponseCommand.GET_TELEMETRY));
        Telemetry0 telemetry0 = new Telemetry0Mapper(new ChargeStatusMapper(), new CapacityIndexMapper())
                .mapDirect(telemetry, service.getBaseManufacture().getChargerType());
        assertNotNull(telemetry0);
        assertEquals(WorkMode.CHARGE, telemetry0.getWorkMode());
        assertTrue(telemetry0.getChargeAmperage() > 0);
        assertTrue(telemetry0.getVoltage() > 12000);

        controller.destroy();
    }

    private static BaseResponsePackage reply(List<BaseResponsePackage> replies, BaseResponseCommand command) {
        for (BaseResponsePackage reply : replies) {
            if (reply.getBaseCommandCode() == command) return reply;
        }
        return null;
    }

    /** Runs the main looper until the value shows up; the app's Rx steps run on other threads. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) return result;
            Thread.sleep(10);
        }
        fail("timed out");
        return null;
    }
}
