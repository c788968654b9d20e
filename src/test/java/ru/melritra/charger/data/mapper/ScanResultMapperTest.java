/*
 * Checks that a BLE advertisement is accepted as a charger only when its manufacturer data hold
 * the expected records, and checks how ScanResultMapper turns an accepted result into a
 * FoundDeviceModel. Advertising bytes are built by hand and parsed by the scanner library into a
 * real ScanResult. The manufacturer payload is a run of records, each a header byte whose high
 * nibble gives the record's length, followed by that many bytes. The state-flags record sets the
 * device mode and remote context, and name, address, RSSI and bond state come from the device.
 */
package ru.melritra.charger.data.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import ru.melritra.charger.model.DeviceState;
import ru.melritra.charger.model.FoundDeviceModel;
import ru.melritra.charger.util.Converter;

/** Scan results pass Converter.isValidDevice (BleScanManager) and are then mapped (SearchPresenter). */
@RunWith(RobolectricTestRunner.class)
public class ScanResultMapperTest {

    private static final String ADDRESS = "C0:FF:EE:00:00:02";

    /** Advertising bytes (flags, name, manufacturer data of the company) parsed as the Nordic scanner does. */
    private static ScanResult scanResult(int company, int... manufacturerData) {
        // Room for the flags structure (3 bytes), the name structure (5), the manufacturer header
        // with its length, type and two-byte company id (4), and the payload.
        ByteBuffer adv = ByteBuffer.allocate(3 + 5 + 4 + manufacturerData.length).order(ByteOrder.LITTLE_ENDIAN);
        adv.put(new byte[]{2, 0x01, 0x06, 4, 0x09, 'C', 'h', 'u'});
        // The length byte counts the type byte, the company id and the payload, hence 3 plus the
        // payload. putShort writes the company id low byte first because of the little-endian
        // order.
        adv.put((byte) (3 + manufacturerData.length)).put((byte) 0xFF).putShort((short) company);
        for (int b : manufacturerData) adv.put((byte) b);
        // The record comes from the library's own parser, reached through ReflectionHelpers,
        // rather than being assembled field by field.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, adv.array()));
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        // RSSI -70 and timestamp 0. The mapper must copy the RSSI.
        return new ScanResult(device, record, -70, 0);
    }

    private static boolean valid(int company, int... manufacturerData) {
        return Converter.getInstance().isValidDevice(scanResult(company, manufacturerData));
    }

    @Test
    public void onlyChargerManufacturerRecordsMakeAValidDevice() {
        // The smallest valid payload under company id 0xFFFF: a 0x10 record carrying 0x09 and a
        // 0x11 record carrying the state flags.
        assertTrue(valid(0xFFFF, 0x10, 0x09, 0x11, 0x05));
        // records in any order; the length is the header's high nibble (0x21 carries 2 bytes)
        assertTrue(valid(0xFFFF, 0x11, 0x05, 0x21, 0xAA, 0xBB, 0x10, 0x09));
        assertFalse(valid(0xFFFF, 0x10, 0x08, 0x11, 0x05));   // other device type
        assertFalse(valid(0x0059, 0x10, 0x09, 0x11, 0x05));   // other company
        assertFalse(valid(0xFFFF, 0x11, 0x05));               // no device record
        // 0x20 announces two bytes but only one follows, so the record overruns the payload and
        // the device is rejected.
        assertFalse(valid(0xFFFF, 0x11, 0x05, 0x20, 0x09));   // record cut short
        // A result with no scan record at all is rejected.
        assertFalse(Converter.getInstance().isValidDevice(
                new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS), null, -70, 0)));
    }

    private static void assertMode(int flags, DeviceState mode, boolean remoteContext) {
        FoundDeviceModel model = new ScanResultMapper().mapDirect(scanResult(0xFFFF, 0x10, 0x09, 0x11, flags));
        assertEquals("flags " + flags, mode, model.getDeviceState());
        assertEquals("flags " + flags, remoteContext, model.isHasRemoteDeviceContext());
    }

    @Test
    public void stateFlagsGiveModeAndRemoteContext() {
        // Across these four cases the remote context follows bit 2 (0x04). Bit 0 clear gives LOAD,
        // and bit 0 set gives BASE with bit 2 and PAIRING without it.
        assertMode(0x05, DeviceState.BASE, true);
        assertMode(0x01, DeviceState.PAIRING, false);
        assertMode(0x04, DeviceState.LOAD, true);
        assertMode(0x02, DeviceState.LOAD, false);
    }

    @Test
    public void deviceFieldsAndBondAreCopied() {
        ScanResult result = scanResult(0xFFFF, 0x10, 0x09, 0x11, 0x05);
        // The name is set through the Robolectric shadow of the device and must reach the model
        // unchanged.
        shadowOf(result.getDevice()).setName("Charger 2");
        FoundDeviceModel model = new ScanResultMapper().mapDirect(result);
        assertEquals("Charger 2", model.getName());
        assertEquals(ADDRESS, model.getMacAddress());
        assertEquals(-70, model.getRssi());
        // A scanned device counts as online, and an unbonded one has no mobile context.
        assertTrue(model.isOnline());
        assertFalse(model.isHasMobileContext());
        // Once the shadow reports BOND_BONDED, a new mapping of the same result must set mobile
        // context, so it follows the device's bond state.
        shadowOf(result.getDevice()).setBondState(BluetoothDevice.BOND_BONDED);
        assertTrue(new ScanResultMapper().mapDirect(result).isHasMobileContext());
    }
}
