/*
 * Checks CapacityIndexMapper, which turns a capacity index byte into amp-hours using a table
 * chosen by charger type. Both CHU_1 variants share one eight-entry table, while CHU_750 has nine
 * entries.
 */
package ru.melritra.charger.data.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.data.manager.bleCommunication.ChargerType;

@RunWith(RobolectricTestRunner.class)
public class CapacityIndexMapperTest {

    private final CapacityIndexMapper mapper = new CapacityIndexMapper();

    /**
     * Returns a boxed Short so that an index outside the table can come back as null.
     */
    private Short capacity(int index, ChargerType type) {
        return mapper.mapDirect((byte) index, type);
    }

    @Test
    public void chu1TableRunsFromSixToOneHundredAmpHours() {
        short[] expected = {6, 12, 18, 30, 40, 60, 75, 100};
        for (ChargerType type : new ChargerType[]{ChargerType.CHU_1, ChargerType.CHU_1_WITH_TRAIN}) {
            for (int i = 0; i < expected.length; i++) {
                assertEquals(type + " index " + i, (Short) expected[i], capacity(i, type));
            }
            // Index 8, one past the end, and -1 both give null rather than an exception.
            assertNull(capacity(8, type));
            assertNull(capacity(-1, type));
        }
    }

    @Test
    public void chu750DiffersOnlyAtBothEnds() {
        // CHU_750 replaces the first entry (9 instead of 6) and adds a ninth entry, 200 Ah, while
        // indexes 1..7 stay the same.
        assertEquals((Short) (short) 9, capacity(0, ChargerType.CHU_750));
        assertEquals((Short) (short) 200, capacity(8, ChargerType.CHU_750));
        for (int i = 1; i < 8; i++) {
            assertEquals(capacity(i, ChargerType.CHU_1), capacity(i, ChargerType.CHU_750));
        }
        assertNull(capacity(9, ChargerType.CHU_750));
        // the CHU_750 table is a copy: the default table keeps its own ends
        assertEquals((Short) (short) 6, capacity(0, ChargerType.CHU_1));
    }
}
