/*
 * Builds raw work-list reply packages byte by byte and checks how WorkRecordListMapper, given a
 * WorkRecordMapper, turns them into WorkRecordItem lists. reply writes one record-size byte
 * followed by fixed 18-byte little-endian records. The tests then check three things: the
 * relative-time filter, unsigned decoding of wide fields, and the results for a negative size byte
 * and for an empty reply.
 */
package ru.melritra.charger.data.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.WorkRecordItem;

@RunWith(RobolectricTestRunner.class)
public class WorkRecordListMapperTest {

    private final WorkRecordListMapper mapper = new WorkRecordListMapper(new WorkRecordMapper());

    /**
     * Writes the low size bytes of value, least significant first. For example, 40000 (0x9C40)
     * with size 2 gives 0x40 then 0x9C, and -5 gives 0xFB then 0xFF because the shift is
     * arithmetic.
     */
    private static void putLe(byte[] b, int offset, long value, int size) {
        for (int i = 0; i < size; i++) {
            b[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /** Work list reply (0x90): [recSize=18] then records uid@0 rel@4 state@8 event@9 outV@10 chargeA@12 dischargeA@14 charge@16. */
    private static BaseResponsePackage reply(long... uidAndRel) {
        // Each uid/rel pair makes one record, and a trailing odd argument is dropped by the
        // integer division. Two pairs give 1 + 36 = 37 bytes.
        byte[] data = new byte[1 + 18 * (uidAndRel.length / 2)];
        data[0] = 18;
        for (int i = 0; i < uidAndRel.length / 2; i++) {
            int at = 1 + 18 * i;
            putLe(data, at, uidAndRel[2 * i], 4);
            putLe(data, at + 4, uidAndRel[2 * i + 1], 4);
            // Every record gets the same state, event and measurement bytes, so only uid and
            // relative time differ. 0xFFFF and 40000 lie above the signed 16-bit range to prove
            // unsigned reading, while -5 checks that charge stays signed.
            data[at + 8] = 0x0A;
            data[at + 9] = 51;
            putLe(data, at + 10, 0xFFFF, 2);
            putLe(data, at + 12, 40000, 2);
            putLe(data, at + 14, 1200, 2);
            putLe(data, at + 16, -5, 2);
        }
        BaseResponsePackage p = new BaseResponsePackage();
        p.setData(data);
        p.setDataLength((short) data.length);
        return p;
    }

    @Test
    public void recordsPastTheTimeLimitAreDroppedAndTheRestDecodedUnsigned() {
        // There are three records, with relative times 691200, 691201 and 0. The record at 691201
        // is expected to be dropped, so 691200 is kept at the limit's edge and uid 3 becomes the
        // second item.
        List<WorkRecordItem> items = mapper.mapDirect(reply(0xFFFFFFFFL, 691200, 2, 691201, 3, 0));

        assertEquals(2, items.size());
        WorkRecordItem first = items.get(0);
        // A uid of 0xFFFFFFFF must come back as 4294967295, not -1, so the four bytes have to be
        // widened without sign.
        assertEquals(4294967295L, first.getUid());
        assertEquals(691200, first.getRelativeTime());
        assertEquals(ChargeProcessState.getChargeProcessState((byte) 0x0A), first.getProcessState());
        assertEquals(ChargeEvent.FINISHING_CHARGE_IN_TRAIN_FINISHED, first.getEvent());
        assertEquals(65535, first.getOutputVoltage());
        assertEquals(40000, first.getChargeAmperage());
        assertEquals(1200, first.getDischargeAmperage());
        assertEquals(-5, first.getCharge());
        assertEquals(3, items.get(1).getUid());
    }

    @Test
    public void aNonPositiveRecordSizeGivesNoList() {
        BaseResponsePackage p = reply(1, 0);
        // 0x80 read as a signed byte is -128, the non-positive size case. An empty reply, with a
        // size byte and no records, gives an empty list rather than null.
        p.getData()[0] = (byte) 0x80;
        assertNull(mapper.mapDirect(p));
        assertEquals(0, mapper.mapDirect(reply()).size());
    }
}
