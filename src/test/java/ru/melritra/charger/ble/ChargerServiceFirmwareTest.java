/*
 * Drives ChargerService through a firmware upload with no real device. Setup connects to the
 * Charger installed in load mode, then swaps the GATT callback so every write is recorded in
 * written and also passed on to the service's own callback. Each test starts an upload, reads the
 * frames back with sent(), and feeds loader replies through the service's characteristic-changed
 * path with reply(). It then checks the next frame or the stop event. await pumps the main looper
 * between steps, since the service answers asynchronously.
 */
package ru.melritra.charger.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.events.FirmwareEvent;
import ru.melritra.charger.data.manager.bleCommunication.firmware.IBaseFirmwareImp;
import ru.melritra.charger.data.manager.bleCommunication.firmware.IBleFirmwareImp;
import ru.melritra.charger.data.manager.session.SessionDevice;
import ru.melritra.charger.data.manager.session.SessionManager;
import ru.melritra.charger.model.FirmwareFile;
import ru.melritra.charger.util.Constants;
import ru.melritra.charger.util.Crc;
import stubs.Charger;

/**
 * ChargerService's answers to the loader's replies during a firmware upload (next message, resend,
 * stop). The stand-in charger brings the link up in load mode; then the test plays the loader.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargerServiceFirmwareTest {

    private ChargerService service;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    /**
     * Every value the service writes to a characteristic, in order; sent() splits it into frames.
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    /**
     * FirmwareEvent broadcasts in order of arrival; tests read the last one for progress or stop.
     */
    private final List<FirmwareEvent> events = new CopyOnWriteArrayList<>();

    @Before
    public void connectInLoadMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Charger charger = Charger.install(app).setLoadMode(true);
        new SessionManager(app).saveSessionDevice(new SessionDevice(charger.getName(), charger.getAddress()));
        // Records each firmware broadcast so tests can check progress and the stop state.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add((FirmwareEvent) intent.getSerializableExtra(FirmwareEvent.class.getName()));
            }
        }, new IntentFilter(ChargeGattAttributes.ACTION_GATT_FIRMWARE));
        service = Robolectric.buildService(ChargerService.class).create().startCommand(0, 1).get();
        // the handshake ends with the base manufacture record
        await(() -> service.getBaseManufacture() != null);
        shadowOf(Looper.getMainLooper()).idle();

        // The private GATT handle and callback are read by reflection, because the test must
        // inject replies and observe writes below the service's public API.
        gatt = ReflectionHelpers.getField(service, "mBluetoothGatt");
        appCallback = ReflectionHelpers.getField(service, "mGattCallback");
        // Replacing the shadow's callback puts the recorder between the GATT and the service.
        // Forwarding keeps the service's own write-complete handling running.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                written.writeBytes(characteristic.getValue());
                appCallback.onCharacteristicWrite(g, characteristic, status);
            }
        });
    }

    private static FirmwareFile firmware() {
        FirmwareFile file = new FirmwareFile();
        file.setData(new byte[]{3, 0, 0x0A, 0x0B, 0x0C, 1, 0, 0x0D});   // two frames
        return file;
    }

    /** Frames the app has written to the loader. */
    private List<byte[]> sent() {
        byte[] bytes = written.toByteArray();
        List<byte[]> frames = new ArrayList<>();
        for (int i = 0; i < bytes.length; ) {
            // A frame's size is its u16 little-endian field at offsets 1 and 2, plus 6. For
            // example, length bytes 3, 0 give a 9-byte frame.
            int size = 6 + (bytes[i + 1] & 0xFF | (bytes[i + 2] & 0xFF) << 8);
            frames.add(Arrays.copyOfRange(bytes, i, i + size));
            i += size;
        }
        return frames;
    }

    /** Reply frame: STX, data length u16, command, error u16, data, CRC u16 over all but STX (all LE). */
    private void reply(int command, int error, byte... data) {
        // Example: baseReply's three data bytes give an 11-byte frame and a CRC over bytes 1 to 8.
        ByteBuffer frame = ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 2).putShort((short) data.length).put((byte) command).putShort((short) error).put(data);
        // The CRC covers 5 + data.length bytes, from the length field through the data.
        Crc crc = new Crc(5 + data.length, ByteOrder.BIG_ENDIAN);
        crc.add(Arrays.copyOfRange(frame.array(), 1, 6 + data.length));
        frame.putShort(crc.getCrc16());
        BluetoothGattCharacteristic tx = gatt.getService(ChargeGattAttributes.UUID_COM_PORT)
                .getCharacteristic(ChargeGattAttributes.UUID_COM_PORT_TX);
        tx.setValue(frame.array());
        // The reply reaches the service as a notification would, straight into its callback on the
        // test thread.
        appCallback.onCharacteristicChanged(gatt, tx);
    }

    /** Loader reply to a SendBaseFirmware / ResetLoadState: CP reply carrying the base error. */
    private void baseReply(int error) {
        // The header error stays 0. The base error travels in the data after the 0x81 byte, low
        // byte first; for example, 20032 goes as 0x40, 0x4E.
        reply(0x85, 0, (byte) 0x81, (byte) error, (byte) (error >> 8));
    }

    private void assertSent(int count, BaseCommand expected) throws InterruptedException {
        // Waits for at least count frames, then requires exactly count, so an extra write also
        // fails the check.
        await(() -> sent().size() >= count);
        assertEquals(count, sent().size());
        assertArrayEquals(expected.getAllBytes(), sent().get(count - 1));
    }

    private void assertStopped(int sentCount) throws InterruptedException {
        // An event with state 1 marks the stop. The sent count is checked after it, so no frame
        // may follow the stop.
        await(() -> !events.isEmpty() && events.get(events.size() - 1).getState() == 1);
        assertEquals(sentCount, sent().size());
        assertFalse(service.getIFirmware().isFirmwareSending());
    }

    @Test
    public void baseUploadGoesOnResendsOrStopsByTheBaseError() throws Exception {
        IBaseFirmwareImp firmware = new IBaseFirmwareImp(firmware(), Constants.PIN);
        List<BaseCommand> messages = firmware.getMessageList();
        service.setIFirmware(firmware);
        service.startFirmware();
        assertSent(1, messages.get(0));
        baseReply(0);
        assertSent(2, messages.get(1));
        FirmwareEvent progress = events.get(events.size() - 1);
        assertEquals(0, progress.getState());
        assertEquals(3, progress.getSize());
        assertEquals(1, progress.getCurrentPosition());
        baseReply(20032);                       // resend
        assertSent(3, messages.get(1));
        baseReply(30000);                       // not a listed code: taken as success
        assertSent(4, messages.get(2));         // ResetLoadState
        assertTrue(firmware.isFirmwareFinish());

        // A second start begins again from the first message, so a finished upload can be
        // restarted.
        service.startFirmware();
        assertSent(5, messages.get(0));
        baseReply(21001);                       // stop
        assertStopped(5);
    }

    @Test
    public void bleUploadGoesOnResendsOrStopsByTheReplyError() throws Exception {
        IBleFirmwareImp firmware = new IBleFirmwareImp(firmware(), Constants.PIN);
        List<BaseCommand> messages = firmware.getMessageList();
        service.setIFirmware(firmware);
        service.startFirmware();
        assertSent(1, messages.get(0));
        // The BLE loader reports its error in the reply header, not in the data as the base loader
        // does.
        reply(0x81, 0);
        assertSent(2, messages.get(1));
        reply(0x81, 21018);                     // resend
        assertSent(3, messages.get(1));
        reply(0x81, 30000);                     // not a listed code: the upload waits
        // Idling lets any write the service would make arrive before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, sent().size());
        reply(0x81, 21017);                     // stop
        assertStopped(3);
    }

    /** Runs the main looper until the condition holds; the service's Rx steps run on other threads, and the charger's link comes up after a moment. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds. Each round advances the main looper by 10 ms, then sleeps 10
        // ms of real time for the other threads.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
