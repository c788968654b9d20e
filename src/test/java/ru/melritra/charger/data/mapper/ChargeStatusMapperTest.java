/*
 * Checks ChargeStatusMapper in both directions. Bit 0 of the status byte gives reverse polarity
 * and bit 1 gives vehicle mode, and the raw byte is kept as the value. Mapping back writes only
 * those two bits.
 */
package ru.melritra.charger.data.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeStatus;

public class ChargeStatusMapperTest {

    private final ChargeStatusMapper mapper = new ChargeStatusMapper();

    @Test
    public void bitZeroIsReversePolarityAndBitOneIsVehicleMode() {
        ChargeStatus polarity = mapper.mapDirect((byte) 0x01);
        assertTrue(polarity.isRepolarity());
        assertFalse(polarity.isVehicleMode());

        // 0x82 has bit 1 and the high bit set. The high bit changes no flag but stays in getValue.
        ChargeStatus vehicle = mapper.mapDirect((byte) 0x82);
        assertFalse(vehicle.isRepolarity());
        assertTrue(vehicle.isVehicleMode());
        assertEquals((byte) 0x82, vehicle.getValue());

        // 0x03 sets both flags and round-trips unchanged.
        assertEquals((Byte) (byte) 0x03, mapper.mapInverse(mapper.mapDirect((byte) 0x03)));
        // only the two known bits are written back
        assertEquals((Byte) (byte) 0x02, mapper.mapInverse(vehicle));
    }
}
