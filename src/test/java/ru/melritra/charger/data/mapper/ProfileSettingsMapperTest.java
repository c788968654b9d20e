/*
 * Checks ProfileSettingsMapper both ways on a charger profile frame. The frame holds an id, four
 * flag bytes, a 16-byte name, mode and type bytes, and u16 fields ending with the work timeout at
 * 53..54, optionally followed by a discharge and booster tail that makes it 62 bytes. Decoding
 * must read every field at its offset, with u16 values unsigned. Encoding writes the fields back
 * into the frame held by the settings, or builds a new one when none is held, so bytes the mapper
 * does not know survive an edit.
 */
package ru.melritra.charger.data.mapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.data.manager.bleCommunication.responses.BatteryType;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeFinishMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.DischargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.KeepMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.PreChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileModeFlags;
import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileSettings;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsMapperTest {

    /**
     * The flags sub-mapper is the same class that is checked on its own at the end.
     */
    private final ProfileSettingsMapper mapper = new ProfileSettingsMapper(new ProfileModeFlagsMapper(), new CapacityIndexMapper());

    /**
     * Writes a little-endian u16. Values above 32767, such as 40000, are stored as plain bits and
     * must read back unsigned.
     */
    private static void put16(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }

    /** A profile as the charger sends it (C.5), every u16 field distinct, several with the high bit set. */
    private static byte[] profile(int length) {
        byte[] b = new byte[length];
        b[0] = (byte) 0xFD;                                    // id 253 (training profile)
        b[1] = 0x01;                                           // mode flags: vehicle
        // The name fills all 16 bytes of its slot, 5..20, so no zero byte follows it.
        System.arraycopy("Profile-Name-16c".getBytes(), 0, b, 5, 16);
        b[21] = 0x06;                                          // RECOVERY
        b[22] = 0x03;                                          // capacity index
        b[23] = 0x02;                                          // AGM
        put16(b, 24, 40000);                                   // max voltage
        put16(b, 26, 15000);
        b[28] = 0x04;                                          // DEEP_DISCHARGE_WITH_CONTROL_VOLTAGE
        b[29] = 0x01;                                          // BY_AMPERAGE
        put16(b, 30, 500);
        put16(b, 32, 720);
        b[34] = 0x02;                                          // REPEAT_CHARGE
        // Fills offsets 35, 37, ..., 51 with 1001, 2112, ... up to 9889. Every value is distinct,
        // so two swapped fields would show.
        for (int offset = 35, v = 1001; offset <= 51; offset += 2, v += 1111) {
            put16(b, offset, v);                               // 35..52: nine u16 fields
        }
        put16(b, 53, 65520);                                   // work timeout, s (1092 min)
        // Only frames of at least 62 bytes get the tail. A 55-byte frame ends right after the work
        // timeout.
        if (length >= 62) {
            put16(b, 55, 33000);                               // discharge current
            put16(b, 57, 10500);
            b[59] = 0x01;                                      // MANUAL
            put16(b, 60, 14400);                               // booster voltage
        }
        return b;
    }

    @Test
    public void fullProfileDecodesEveryFieldAndEncodesBackToTheSameBytes() {
        byte[] frame = profile(62);
        // frame is cloned, so the final comparison is against bytes the mapper never had.
        ProfileSettings s = mapper.mapDirect(frame.clone());

        assertEquals(253, s.getProfileId() & 0xFF);
        assertTrue(s.getModeFlags().isVehicleMode());
        assertEquals("Profile-Name-16c", new String(s.getProfileName()));
        assertEquals(ChargeMode.RECOVERY, s.getChargeMode());
        assertEquals(3, s.getCapacityIndex());
        assertEquals(BatteryType.AGM, s.getBatteryType());
        assertEquals(40000, s.getMaxVoltage());
        assertEquals(15000, s.getMaxChargeAmperage());
        assertEquals(PreChargeMode.DEEP_DISCHARGE_WITH_CONTROL_VOLTAGE, s.getPreChargeMode());
        assertEquals(ChargeFinishMode.BY_AMPERAGE, s.getChargeFinishMode());
        assertEquals(500, s.getChargeFinishAmperage());
        assertEquals(720, s.getChargeTime());
        assertEquals(KeepMode.REPEAT_CHARGE, s.getKeepMode());
        assertEquals(1001, s.getStartDecelerationVoltage());
        assertEquals(1001 + 1111, s.getMaxPrechargeAmperage());
        // getSupportVoltage is the eighth of the nine fields, at offset 49, and
        // getSaveModeMaxAmperage is the ninth, at 51.
        assertEquals(1001 + 7 * 1111, s.getSupportVoltage());
        assertEquals(1001 + 8 * 1111, s.getSaveModeMaxAmperage());
        // The frame holds seconds and the settings hold minutes: 65520 / 60 = 1092.
        assertEquals(1092, s.getWorkTimeout());
        assertEquals(33000, s.getDischargeCurrent());
        assertEquals(10500, s.getMinDischargeVoltage());
        assertEquals(DischargeMode.MANUAL, s.getDischargeMode());
        assertEquals(14400, s.getBoosterVoltage());

        // Every byte must come from the fields: write them into a zeroed frame of the same length.
        s.setAllData(new byte[62]);
        assertArrayEquals(frame, mapper.mapInverse(s));
    }

    @Test
    public void shortProfileHasNoTailAndEncodesBackToFiftyFiveBytes() {
        byte[] frame = profile(55);
        ProfileSettings s = mapper.mapDirect(frame.clone());

        // Without the tail, its numeric fields read back as -1 and the discharge mode as AUTO.
        assertEquals(-1, s.getDischargeCurrent());
        assertEquals(-1, s.getMinDischargeVoltage());
        assertEquals(DischargeMode.AUTO, s.getDischargeMode());
        assertEquals(-1, s.getBoosterVoltage());

        // With no stored frame, mapInverse builds a new one. Because the tail fields are -1, it
        // stops at 55 bytes, the same as the input.
        s.setAllData(null);
        assertArrayEquals(frame, mapper.mapInverse(s));
        // 54 bytes end one byte before the end of the work-timeout field, so the whole profile is
        // rejected as null.
        assertNull(mapper.mapDirect(Arrays.copyOf(frame, 54)));
    }

    @Test
    public void editedFieldLandsInTheReadFrameAndOtherBytesStay() {
        byte[] frame = profile(62);
        // Two bytes are added past the 62 known ones. The 0x5A must survive encoding, which shows
        // the output is based on the frame that was read, not on a new frame sized to the fields.
        byte[] extended = Arrays.copyOf(frame, 64);
        extended[62] = 0x5A;
        ProfileSettings s = mapper.mapDirect(extended);
        s.setMaxVoltage(14700);
        // setWorkTimeout takes minutes, so 90 goes out as 5400 seconds.
        s.setWorkTimeout(90);
        s.getModeFlags().setVehicleMode(false);

        byte[] out = mapper.mapInverse(s);
        assertEquals(64, out.length);
        assertEquals(0x5A, out[62]);
        assertEquals((byte) 0x6C, out[24]);                    // 14700 = 0x396C
        assertEquals((byte) 0x39, out[25]);
        assertEquals((byte) 0x18, out[53]);                    // 5400 s = 0x1518
        assertEquals((byte) 0x15, out[54]);
        // Turning vehicle mode off clears the flags byte at offset 1.
        assertEquals(0, out[1]);
        // Bytes 26..52, between the edited max voltage and the work timeout, keep their values.
        assertArrayEquals(Arrays.copyOfRange(frame, 26, 53), Arrays.copyOfRange(out, 26, 53));
    }

    @Test
    public void modeFlagsMapOnlyBitZeroLittleEndian() {
        ProfileModeFlagsMapper flags = new ProfileModeFlagsMapper();
        // Only bit 0 of the first of the four bytes counts. The same bit in the last byte, or
        // every other bit of the first byte, leaves vehicle mode off.
        assertTrue(flags.mapDirect(new byte[]{0x01, 0, 0, 0}).isVehicleMode());
        assertFalse(flags.mapDirect(new byte[]{0, 0, 0, 0x01}).isVehicleMode());
        assertFalse(flags.mapDirect(new byte[]{(byte) 0xFE, 0, 0, 0}).isVehicleMode());

        ProfileModeFlags vehicle = new ProfileModeFlags();
        vehicle.setVehicleMode(true);
        // Encoding gives four bytes: 0x01 first for vehicle mode, and all zeros otherwise.
        assertArrayEquals(new byte[]{0x01, 0, 0, 0}, flags.mapInverse(vehicle));
        assertArrayEquals(new byte[4], flags.mapInverse(new ProfileModeFlags()));
    }
}
