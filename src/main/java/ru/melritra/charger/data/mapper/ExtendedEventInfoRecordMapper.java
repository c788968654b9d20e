/*
 * Decodes one 30-byte extended event record from a raw byte array into an ExtendedEventInfoItem.
 * mapDirect reads the uid and relative time as unsigned 32-bit little-endian values and the
 * process id as unsigned 16-bit, all through one reusable 8-byte ByteBuffer. It maps the parent
 * and current event bytes through ChargeEvent. The three byte ranges it does not otherwise decode
 * are packed back to back into the item's specific data array. Any exception is logged and yields
 * null, and the reverse mapping returns null.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedEventInfoItem;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.util.BaseMapper;

public class ExtendedEventInfoRecordMapper extends BaseMapper<ExtendedEventInfoItem, byte[]> {
    private final String TAG = ExtendedEventInfoRecordMapper.class.getSimpleName();

    private final int UID_POSITION = 0;
    private final int UID_SIZE = 4;

    private final int RELATIVE_TIME_POSITION = 4;
    private final int RELATIVE_TIME_SIZE = 4;

    /**
     * The parent event sits at byte 8. Specific data is split into pieces at 9 to 11, 14 to 15 and
     * 17 to 29, around the decoded fields.
     */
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

    private DateRepository dateRepository;
    private byte[] emptyShortArray = new byte[]{0, 0};
    /**
     * This 8-byte buffer is shared by every field read, and each read clears it first, so one
     * instance decodes one record at a time.
     */
    private ByteBuffer byteBuffer;

    public ExtendedEventInfoRecordMapper(DateRepository dateRepository) {
        this.dateRepository = dateRepository;
        byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    @Override
    public ExtendedEventInfoItem mapDirect(byte[] data) {
        try {
            ExtendedEventInfoItem extendedEventInfoItem = new ExtendedEventInfoItem();
            ((Buffer) byteBuffer).clear();
            // Four data bytes plus four zero pads, read little-endian as a long, keep the value
            // unsigned: bytes FF FF FF FF give 4294967295, not -1.
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, UID_POSITION, UID_POSITION + UID_SIZE)).put(emptyShortArray).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedEventInfoItem.setUid(byteBuffer.getLong());

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, RELATIVE_TIME_POSITION, RELATIVE_TIME_POSITION + RELATIVE_TIME_SIZE)).put(emptyShortArray).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedEventInfoItem.setRelativeTime(byteBuffer.getLong());

            extendedEventInfoItem.setParentChargeEvent(ChargeEvent.get(data[PARENT_CHARGE_EVENT_POSITION]));

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, PROCESS_ID_POSITION, PROCESS_ID_POSITION + PROCESS_ID_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedEventInfoItem.setProcessId(byteBuffer.getInt());

            extendedEventInfoItem.setEvent(ChargeEvent.get(data[CHARGE_EVENT_POSITION]));

            // The pieces land at offsets 0, 3 and 3 + 2 = 5 of the item's array, filling 3 + 2 +
            // 13 = 18 bytes. That array must be non-null and at least 18 long, or arraycopy throws
            // and the result is null. Each copied length equals its size constant, because
            // copyOfRange always returns to minus from bytes and zero-pads past the end of data.
            System.arraycopy(Arrays.copyOfRange(data, SPECIFIC_DATA_POS_0, SPECIFIC_DATA_POS_0 + SPECIFIC_DATA_POS_0_SIZE), 0, extendedEventInfoItem.getSpecificData(), 0, Arrays.copyOfRange(data, SPECIFIC_DATA_POS_0, SPECIFIC_DATA_POS_0 + SPECIFIC_DATA_POS_0_SIZE).length);
            System.arraycopy(Arrays.copyOfRange(data, SPECIFIC_DATA_POS_1, SPECIFIC_DATA_POS_1 + SPECIFIC_DATA_POS_1_SIZE), 0, extendedEventInfoItem.getSpecificData(), SPECIFIC_DATA_POS_0_SIZE, Arrays.copyOfRange(data, SPECIFIC_DATA_POS_1, SPECIFIC_DATA_POS_1 + SPECIFIC_DATA_POS_1_SIZE).length);
            System.arraycopy(Arrays.copyOfRange(data, SPECIFIC_DATA_POS_2, SPECIFIC_DATA_POS_2 + SPECIFIC_DATA_POS_2_SIZE), 0, extendedEventInfoItem.getSpecificData(), SPECIFIC_DATA_POS_0_SIZE + SPECIFIC_DATA_POS_1_SIZE, Arrays.copyOfRange(data, SPECIFIC_DATA_POS_2, SPECIFIC_DATA_POS_2 + SPECIFIC_DATA_POS_2_SIZE).length);

            return extendedEventInfoItem;
        } catch (Exception e) {
            // Null or too-short data ends up here and becomes a null result.
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public byte[] mapInverse(ExtendedEventInfoItem in) {
        return null;
    }
}
