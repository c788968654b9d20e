/*
 * Checks BleManufactureMapper, which reads a 66-byte manufacture block into a Manufacture, and
 * ChargerType.get, which picks a charger type from that result. The block is built by hand, with
 * text fields at fixed offsets and seconds counters stored little-endian. This lets the tests
 * check each field's position, how the base version string is parsed, and the model and version
 * rules behind the type.
 */
package ru.melritra.charger.data.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.data.manager.bleCommunication.BleResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.ChargerType;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.data.manager.date.DateRepositoryImp;

@RunWith(RobolectricTestRunner.class)
public class BleManufactureMapperTest {

    private final BleManufactureMapper mapper = new BleManufactureMapper(new DateRepositoryImp());

    /** 66-byte manufacture block (C.5): serial@0 model@10 device@26 production@42 loader@46 base@54 compile@62. */
    private static BleResponsePackage manufacture(String firmwareModel, String baseVersion) {
        // The array starts zero-filled, so every text shorter than its slot is padded with zero
        // bytes.
        byte[] d = new byte[66];
        System.arraycopy("SN00012345".getBytes(), 0, d, 0, 10);
        System.arraycopy(firmwareModel.getBytes(), 0, d, 10, firmwareModel.length());
        System.arraycopy("Charger-7".getBytes(), 0, d, 26, 9);
        // As the expected dates show, times are seconds counted from 2000-01-01. 366 days (2000 is
        // a leap year) of 86400 seconds each lands on 2001-01-01.
        int production = 366 * 86400;                                // 2001-01-01 00:00
        for (int i = 0; i < 4; i++) {
            // The production time fills four bytes, low byte first.
            d[42 + i] = (byte) (production >> (8 * i));
        }
        System.arraycopy("0.91".getBytes(), 0, d, 46, 4);
        System.arraycopy(baseVersion.getBytes(), 0, d, 54, baseVersion.length());
        // Only the low byte of the compile time is set. Its 60 seconds read back as minute 1.
        d[62] = 60;                                                  // compiled 2000-01-01 00:01
        BleResponsePackage p = new BleResponsePackage();
        p.setData(d);
        p.setDataLength((short) d.length);
        return p;
    }

    private ChargerType typeOf(String firmwareModel, String baseVersion) {
        return ChargerType.get(mapper.mapDirect(manufacture(firmwareModel, baseVersion)));
    }

    @Test
    public void fieldsAreReadAtTheirOffsetsAndTheModelLosesItsZeroPadding() {
        Manufacture m = mapper.mapDirect(manufacture("ChargerCP v2.0", "1.20"));

        assertEquals("SN00012345", m.getSerialNumber());
        assertEquals("ChargerCP v2.0", m.getFirmwareDeviceModel());
        // Device model and loader version are checked only by prefix. Only the firmware model is
        // required to come back without its zero padding.
        assertTrue(m.getDeviceModel().startsWith("Charger-7"));
        assertTrue(m.getLoaderVersion().startsWith("0.91"));
        // The string 1.20 becomes 1200.
        assertEquals(1200, m.getBaseVersion());
        Calendar production = Calendar.getInstance();
        production.setTime(m.getProductionTime());
        assertEquals(2001, production.get(Calendar.YEAR));
        assertEquals(1, production.get(Calendar.DAY_OF_YEAR));
        Calendar compile = Calendar.getInstance();
        compile.setTime(m.getCompileTime());
        assertEquals(1, compile.get(Calendar.MINUTE));
    }

    @Test
    public void baseVersionBecomesMajorTimesThousandPlusScaledMinor() {
        // The base version is major times 1000 plus the minor part scaled to thousandths. 1.2
        // gives 1000+200, 1.125 gives 1000+125, a bare 3 gives 3000, and text that is not a number
        // gives 0.
        assertEquals(1200, mapper.mapDirect(manufacture("m", "1.2")).getBaseVersion());
        assertEquals(1125, mapper.mapDirect(manufacture("m", "1.125")).getBaseVersion());
        assertEquals(3000, mapper.mapDirect(manufacture("m", "3")).getBaseVersion());
        assertEquals(0, mapper.mapDirect(manufacture("m", "x.y")).getBaseVersion());
    }

    @Test
    public void chargerTypeComesFromModelAndBaseVersion() {
        // A v3.0 model with base 1.00 gives CHU_750. v2.0 at 1.12 and v1.0 at 1.20 give the train
        // variant, while v2.0 at 1.11 gives plain CHU_1, so 1120 is the lowest base version seen
        // to enable it. An unrecognised model gives CHU_1 even at 2.00.
        assertEquals(ChargerType.CHU_750, typeOf("ChargerCP v3.0", "1.00"));
        assertEquals(ChargerType.CHU_1_WITH_TRAIN, typeOf("ChargerCP v2.0", "1.12"));
        assertEquals(ChargerType.CHU_1_WITH_TRAIN, typeOf("ChargerCP v1.0", "1.20"));
        assertEquals(ChargerType.CHU_1, typeOf("ChargerCP v2.0", "1.11"));
        assertEquals(ChargerType.CHU_1, typeOf("Other v9.9", "2.00"));
    }
}
