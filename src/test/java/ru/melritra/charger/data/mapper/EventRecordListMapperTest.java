/*
 * Checks how the CHU_1 and CHU_750 list mappers cut a history reply into records and decode them.
 * The reply data start with one record-size byte, followed by fixed-size records. A record whose
 * event byte is 53 becomes an ExtendedEventInfoItem and any other becomes an EventRecordItem. A
 * finish-in-train record and its extended record are then passed together to the finish-train
 * mapper. That mapper reads the finish record's specific bytes followed by the extended ones as
 * one run of little-endian u16 values. The two layouts differ in the width of the current field,
 * so the join falls at a different place in each.
 */
package ru.melritra.charger.data.mapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.EventRecordItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedEventInfoItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedFinishTrainInfoItem;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.HistoryItem;
import ru.melritra.charger.data.manager.date.DateRepositoryImp;
import ru.melritra.charger.data.mapper.component.ExtendedFinishTrainMapperModel;

@RunWith(RobolectricTestRunner.class)
public class EventRecordListMapperTest {

    /**
     * One DateRepositoryImp is shared by every record mapper built here.
     */
    private final DateRepositoryImp dates = new DateRepositoryImp();

    /**
     * Writes value little-endian over size bytes. A negative value keeps its two's-complement low
     * bytes, so -1500 over two bytes becomes 0x24 0xFA.
     */
    private static void putLe(byte[] b, int offset, long value, int size) {
        for (int i = 0; i < size; i++) {
            b[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /** Record header shared by both kinds: uid @0, rel @4, processId @12, event @16. */
    private static byte[] record(int size, long uid, long rel, int processId, int event) {
        // Bytes 8..11, 14, 15 and everything from 17 on stay zero for the caller to fill.
        byte[] r = new byte[size];
        putLe(r, 0, uid, 4);
        putLe(r, 4, rel, 4);
        putLe(r, 12, processId, 2);
        r[16] = (byte) event;
        return r;
    }

    /** Extended record (event 53): parent event @8, its specific bytes @9..11, @14..15, @17..29 hold 1..18. */
    private static byte[] extended(int size, int processId) {
        byte[] r = record(size, 0x11, 5000, processId, 53);
        r[8] = 51;                                                   // FINISHING_CHARGE_IN_TRAIN_FINISHED
        // These are exactly the bytes outside the header fields and the parent-event byte. The
        // extended specific data therefore reads back as 1, 2, 3, ... in order.
        int[] at = {9, 10, 11, 14, 15, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29};
        for (int i = 0; i < at.length; i++) {
            r[at[i]] = (byte) (i + 1);
        }
        return r;
    }

    private static BaseResponsePackage reply(int recSize, byte[]... records) {
        byte[] data = new byte[1 + recSize * records.length];
        // The first data byte gives the record size and the records follow back to back. With no
        // records, the data is only that byte.
        data[0] = (byte) recSize;
        for (int i = 0; i < records.length; i++) {
            System.arraycopy(records[i], 0, data, 1 + i * recSize, records[i].length);
        }
        BaseResponsePackage p = new BaseResponsePackage();
        p.setData(data);
        p.setDataLength((short) data.length);
        return p;
    }

    @Test
    public void chu1ListSplitsRecordsAndJoinsTheExtendedInfoToItsFinishRecord() {
        // Uid, relative time and process id have their high bits set to prove they are read
        // unsigned: 0x80000001 must come back as 2147483649, not as a negative number.
        byte[] finish = record(30, 0x80000001L, 0xFFFFFFF0L, 0xFFFF, 51);
        putLe(finish, 8, 86400, 4);                                  // absolute: 2000-01-02 00:00
        finish[14] = 5;                                              // TRAIN
        finish[15] = 0x0A;
        putLe(finish, 17, 0xFFFF, 2);                                // output voltage, unsigned
        putLe(finish, 19, -1500, 2);                                 // charge current, signed
        putLe(finish, 21, -2, 2);
        putLe(finish, 23, 0x0201, 2);                                // specific: capacity 513 ...
        putLe(finish, 25, 0x0403, 2);
        putLe(finish, 27, 0x0605, 2);
        finish[29] = (byte) 0xAA;                                    // ... low byte of finish duration

        // The record with event 53 comes back as an ExtendedEventInfoItem and the other as an
        // EventRecordItem, in input order.
        List<HistoryItem> items = new EventRecordListMapper(new EventRecordMapper(dates),
                new ExtendedEventInfoRecordMapper(dates)).mapDirect(reply(30, finish, extended(30, 0xFFFF)));

        assertEquals(2, items.size());
        EventRecordItem event = (EventRecordItem) items.get(0);
        assertEquals(2147483649L, event.getUid());
        assertEquals(4294967280L, event.getRelativeTime());
        assertEquals(65535, event.getProcessId());
        assertEquals(WorkMode.getWorkMode((byte) 5), event.getWorkMode());
        assertEquals(ChargeProcessState.getChargeProcessState((byte) 0x0A), event.getProcessState());
        assertEquals(ChargeEvent.FINISHING_CHARGE_IN_TRAIN_FINISHED, event.getEvent());
        assertEquals(65535, event.getOutputVoltage());
        assertEquals(-1500, event.getChargeAmperage());
        assertEquals(-2, event.getCharge());
        // The specific data are the seven bytes 23..29 that follow the charge field.
        assertEquals(7, event.getSpecificData().length);
        Calendar absolute = Calendar.getInstance();
        absolute.setTime(event.getAbsoluteTime());
        // 86400 s is one day after 2000-01-01, so the day is the 2nd and the hour is 0.
        assertEquals(2, absolute.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, absolute.get(Calendar.HOUR_OF_DAY));

        ExtendedEventInfoItem info = (ExtendedEventInfoItem) items.get(1);
        assertEquals(ChargeEvent.EXTENDED_INFO, info.getEvent());
        assertEquals(ChargeEvent.FINISHING_CHARGE_IN_TRAIN_FINISHED, info.getParentChargeEvent());
        // Both records carry the same process id, 65535.
        assertEquals(event.getProcessId(), info.getProcessId());
        // The extended specific data skip the header bytes, so offsets 9, 10, 11, 14, 15 and 17
        // give 1..6.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, java.util.Arrays.copyOf(info.getSpecificData(), 6));

        // joined as HistoryPresenter.prepareChart does: event specific bytes first, then the extended ones
        ExtendedFinishTrainInfoItem train = new ExtendedFinishTrainInfoRecordMapper(dates)
                .mapDirect(new ExtendedFinishTrainMapperModel(event, info));
        // The uid comes from the extended record (0x11), while the current comes from the finish
        // record.
        assertEquals(0x11, train.getUid());
        assertEquals(-1500, train.getChargeAmperage());
        // The seven finish bytes 01 02 03 04 05 06 AA and then the extended bytes 01 02 03 ... are
        // read as consecutive little-endian u16 values, so the capacity is 0x0201 = 513.
        assertEquals(513, train.getAccessedCapacity());
        assertEquals(0x0403, train.getFirstChargeDuration());
        assertEquals(0x0605, train.getDischargeDuration());
        // The fourth value straddles the join: its low byte 0xAA comes from the finish record and
        // its high byte 0x01 from the extended one.
        assertEquals(0x01AA, train.getFinishChargeDuration());
        // From here on every value comes from the extended bytes alone, which is why they restart
        // at 0x0302.
        assertEquals(0x0302, train.getFirstChargeGivenCharge());
        assertEquals(0x0504, train.getDischargeGivenCharge());
        assertEquals(0x0706, train.getFinishChargeGivenCharge());
    }

    @Test
    public void chu750ListUsesTheSizeByteAndTheWideCurrentLayout() {
        // The reply's size byte makes CHU_750 records 32 bytes long. The four-byte current moves
        // the charge field to offset 23 and the specific data to 25..29.
        byte[] finish = record(32, 7, 60, 42, 51);
        putLe(finish, 19, -100000, 4);                               // charge current, i32
        putLe(finish, 23, 0x8001, 2);                                // charge, signed
        putLe(finish, 25, 0xFFFF, 2);                                // specific: capacity 65535 ...
        putLe(finish, 27, 0x0102, 2);
        finish[29] = 0x7F;                                           // ... low byte of discharge duration
        finish[30] = 0x55;                                           // padding beyond the 30 bytes: ignored

        List<HistoryItem> items = new Chu750EventRecordListMapper(new Chu750EventRecordMapper(dates),
                new Chu750ExtendedEventInfoRecordMapper(dates)).mapDirect(reply(32, finish, extended(32, 42)));

        assertEquals(2, items.size());
        EventRecordItem event = (EventRecordItem) items.get(0);
        assertEquals(7, event.getUid());
        assertEquals(42, event.getProcessId());
        // -100000 does not fit in 16 bits, so it survives only if the current is read as a signed
        // 32-bit value.
        assertEquals(-100000, event.getChargeAmperage());
        // 0x8001 read as a signed short is -32767.
        assertEquals((short) 0x8001, event.getCharge());
        // Only five specific bytes remain, 25..29, so byte 30 is not among them.
        assertEquals(5, event.getSpecificData().length);
        ExtendedEventInfoItem info = (ExtendedEventInfoItem) items.get(1);
        assertEquals(ChargeEvent.FINISHING_CHARGE_IN_TRAIN_FINISHED, info.getParentChargeEvent());

        ExtendedFinishTrainInfoItem train = new Chu750ExtendedFinishTrainInfoRecordMapper(dates)
                .mapDirect(new ExtendedFinishTrainMapperModel(event, info));
        // Capacity 0xFFFF must come back as 65535, so the joined values are unsigned.
        assertEquals(65535, train.getAccessedCapacity());
        assertEquals(0x0102, train.getFirstChargeDuration());
        // Here the join falls inside the third value: 0x7F comes from the finish record and 0x01
        // from the extended one. Every later value therefore sits one pair further into the
        // extended bytes than in the CHU_1 layout.
        assertEquals(0x017F, train.getDischargeDuration());
        assertEquals(0x0302, train.getFinishChargeDuration());
        assertEquals(0x0504, train.getFirstChargeGivenCharge());
        assertEquals(0x0706, train.getDischargeGivenCharge());
        assertEquals(0x0908, train.getFinishChargeGivenCharge());
    }

    @Test
    public void recordsTooShortForTheEventByteLoseTheWholeList() {
        // With 16-byte records, the event byte at offset 16 lies past each record, and the mapper
        // then returns null for the whole list.
        assertNull(new EventRecordListMapper(new EventRecordMapper(dates),
                new ExtendedEventInfoRecordMapper(dates)).mapDirect(reply(16, new byte[16])));
        // A reply holding only the size byte gives an empty list, not null.
        assertTrue(new EventRecordListMapper(new EventRecordMapper(dates),
                new ExtendedEventInfoRecordMapper(dates)).mapDirect(reply(30)).isEmpty());
    }
}
