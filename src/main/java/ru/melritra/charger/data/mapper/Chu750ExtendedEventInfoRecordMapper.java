/*
 * Decodes one raw extended-event-info record into an ExtendedEventInfoItem; only the byte-to-item
 * direction works, and mapInverse returns null. mapDirect reads fixed offsets: the uid and
 * relative time as unsigned little-endian 32-bit values, the process id as an unsigned 16-bit
 * value, and two single-byte event codes resolved through ChargeEvent.get. It then gathers three
 * separate byte runs into the item's specific-data array. One 8-byte ByteBuffer field is reused
 * for every numeric read, so a single instance must not run mapDirect on two threads at once. Any
 * exception is logged and gives a null result.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedEventInfoItem;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.util.BaseMapper;

public class Chu750ExtendedEventInfoRecordMapper extends BaseMapper<ExtendedEventInfoItem, byte[]> {

    private final String TAG = Chu750ExtendedEventInfoRecordMapper.class.getSimpleName();

    private DateRepository dateRepository;

    private ByteBuffer byteBuffer;

//    UID           4    1  .. 4    уникальный идентификатор ПП
//    Relative time 4    5  .. 8    время этого события относительно
//    начала текущей операции
//    Parent Charge 1    9    тип родительского окончания заряда
//    Spec data 0   3    10 - 12   специфичные данные для данного типа окончания
//    PID           2    13 – 14   идентификатор процесса
//    Spec data 1   2    15 - 16   специфичные данные
//    Event         1    17    тип события
//    Spec data 2   13   18 - 30   специфичные данные для данного типа события
//    (реального окончания заряда)

    private final int UID_POSITION = 0;
    private final int UID_SIZE = 4;
    /**
     * Each POSITION here is the table's 1-based start minus one, and mapDirect uses the same
     * offsets as literal values.
     */
    private final int RELATIVE_TIME_POSITION = 4;
    private final int RELATIVE_TIME_SIZE = 4;
    private final int PARENT_CHARGE_EVENT_POSITION = 8;
    private final int SPECIFIC_DATA_POS_0 = 9;
    private final int SPECIFIC_DATA_POS_0_SIZE = 3;
    private final int PROCESS_ID_POSITION = 12;
    private final int PROCESS_ID_SIZE = 2;
    private final int SPECIFIC_DATA_POS_1 = 14;
    private final int SPECIFIC_DATA_POS_1_SIZE = 2;
    private final int CHARGE_EVENT_POSITION = 16;
    private final int SPECIFIC_DATA_POS_2 = 17;
    private final int SPECIFIC_DATA_POS_2_SIZE = 13;

    /**
     * Two zero bytes are appended after a field's little-endian bytes, so the high-order part of
     * the wider read is zero and the value comes out unsigned.
     */
    private byte[] emptyShortArray = new byte[]{0, 0};

    public Chu750ExtendedEventInfoRecordMapper(DateRepository dateRepository) {
        this.dateRepository = dateRepository;
        // 2 * 4 = 8 bytes, exactly room for one long, which is the widest read in mapDirect.
        this.byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    @Override
    public ExtendedEventInfoItem mapDirect(byte[] input) {
        try {
            ExtendedEventInfoItem rsp = new ExtendedEventInfoItem();

            // clear resets the position to 0 and the limit to 8, so each field starts on an empty
            // buffer; flip then limits the read to the bytes just written.
            byteBuffer.clear();
            // Example: bytes 01 02 00 00 plus four zero bytes, read as a little-endian long, give
            // 0x0201 = 513. A leading byte FF gives 255, never a negative number.
            rsp.setUid(byteBuffer
                    .put(Arrays.copyOfRange(input, 0, 4))
                    .put(emptyShortArray)
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getLong());

            byteBuffer.clear();
            rsp.setRelativeTime(byteBuffer
                    .put(Arrays.copyOfRange(input, 4, 8))
                    .put(emptyShortArray)
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getLong());


            rsp.setParentChargeEvent(ChargeEvent.get(input[8]));

            byteBuffer.clear();
            // Two bytes plus two zero bytes, read as a little-endian int, give 0..65535; for
            // example 34 12 becomes 0x1234 = 4660.
            rsp.setProcessId(byteBuffer
                    .put(Arrays.copyOfRange(input, 12, 14))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getInt());

            rsp.setEvent(ChargeEvent.get(input[16]));
            // Specific data is packed as record bytes 9-11 into slots 0-2, bytes 14-15 into slots
            // 3-4 and bytes 17-29 into slots 5-17, so the item's array needs at least 18 bytes.
            byte[] cpSrc = Arrays.copyOfRange(input, 9, 9 + 3);
            System.arraycopy(cpSrc, 0, rsp.getSpecificData(), 0, cpSrc.length);

            byte[] cpSrc2 = Arrays.copyOfRange(input, 14, 14 + 2);
            System.arraycopy(cpSrc2, 0, rsp.getSpecificData(), 3, cpSrc2.length);

            byte[] cpSrc3 = Arrays.copyOfRange(input, 17, 17 + 13);
            System.arraycopy(cpSrc3, 0, rsp.getSpecificData(), 5, cpSrc3.length);

            return rsp;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public byte[] mapInverse(ExtendedEventInfoItem rsp) {
        // Encoding back to bytes is not supported, so callers always get null.
        return null;
    }
}
