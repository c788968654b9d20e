/*
 * Decodes one fixed-layout CHU_750 history record into an EventRecordItem. Each multi-byte field
 * is copied into one reused 8-byte ByteBuffer and zero-padded up to the width of the Java type
 * read back, then read little-endian. As a result, 4-byte counters become non-negative longs and
 * 2-byte counters non-negative ints. Single-byte fields go through enum lookups, and the absolute
 * time goes through DateRepository. Any exception is logged and yields null.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.EventRecordItem;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.util.BaseMapper;

public class Chu750EventRecordMapper extends BaseMapper<EventRecordItem, byte[]> {
    private final String TAG = Chu750EventRecordMapper.class.getSimpleName();

    /**
     * Layout: uid 0–3, relative time 4–7, absolute time 8–11, process id 12–13, work mode 14,
     * process state 15, charge event 16, output voltage 17–18, charge amperage 19–22, charge
     * 23–24, specific data 25–29; 30 bytes in all.
     */
    private final int UID_POSITION = 0;
    private final int UID_SIZE = 4;
    private final int RELATIVE_TIME_POSITION = UID_POSITION + UID_SIZE;
    private final int RELATIVE_TIME_SIZE = 4;
    private final int ABSOLUTE_TIME_POSITION = RELATIVE_TIME_POSITION + RELATIVE_TIME_SIZE;
    private final int ABSOLUTE_TIME_SIZE = 4;
    private final int PROCESS_ID_POSITION = ABSOLUTE_TIME_POSITION + ABSOLUTE_TIME_SIZE;
    private final int PROCESS_ID_SIZE = 2;
    private final int WORK_MODE_POSITION = PROCESS_ID_POSITION + PROCESS_ID_SIZE;

    private final int PROCESS_STATE_POSITION = WORK_MODE_POSITION + 1;//Byte

    private final int CHARGE_EVENT_POSITION = PROCESS_STATE_POSITION + 1;//Byte

    private final int OUTPUT_VOLTAGE_POSITION = CHARGE_EVENT_POSITION + 1;
    private final int OUTPUT_VOLTAGE_SIZE = 2;
    private final int CHARGE_AMPERAGE_POSITION = OUTPUT_VOLTAGE_POSITION + OUTPUT_VOLTAGE_SIZE;
    private final int CHARGE_AMPERAGE_SIZE = 4;
    private final int CHARGE_POSITION = CHARGE_AMPERAGE_POSITION + CHARGE_AMPERAGE_SIZE;
    private final int CHARGE_SIZE = 2;
    private final int SPECIFIC_DATA_POSITION = CHARGE_POSITION + CHARGE_SIZE;
    private final int SPECIFIC_DATA_SIZE = 5;

    /**
     * Reused across calls and across steps. Each step clears it first; without the clear, a put
     * would start after the previous bytes and overflow the 8-byte capacity.
     */
    private ByteBuffer byteBuffer;
    /**
     * Two zero bytes appended after short fields to widen them to the type that is read back.
     */
    private byte[] emptyShortArray;

    private DateRepository dateRepository;

    public Chu750EventRecordMapper(DateRepository dateRepository) {
        super();
        this.emptyShortArray = new byte[]{(byte) 0, (byte) 0};
        this.dateRepository = dateRepository;
        // Eight bytes, the largest read: a 4-byte field plus 4 padding bytes for getLong.
        byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    @Override
    public EventRecordItem mapDirect(byte[] source) {
        try {
            EventRecordItem eventRecordItem = new EventRecordItem();

            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer
                    .put(Arrays.copyOfRange(source, UID_POSITION, UID_SIZE))
                    .put(emptyShortArray)
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();
            // The byte order is set after the puts, which is enough because it only affects reads.
            // The padding sits at the high end, so 01 00 00 80 reads as 2147483649, not a negative
            // number.
            eventRecordItem.setUid(byteBuffer.getLong());

            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer
                    .put(Arrays.copyOfRange(source, RELATIVE_TIME_POSITION, RELATIVE_TIME_POSITION + RELATIVE_TIME_SIZE))
                    .put(emptyShortArray)
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();
            eventRecordItem.setRelativeTime(byteBuffer.getLong());

            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(source, ABSOLUTE_TIME_POSITION, ABSOLUTE_TIME_POSITION + ABSOLUTE_TIME_SIZE))
                    .put(emptyShortArray)
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();

            // The device stores seconds; multiplying by 1000 gives milliseconds for getDeviceDate.
            eventRecordItem.setAbsoluteTime(dateRepository.getDeviceDate(((long) byteBuffer.getLong()) * 1000));

            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(source, PROCESS_ID_POSITION, PROCESS_ID_POSITION + PROCESS_ID_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();
            // Two bytes padded to four read as an unsigned 16-bit value: FF FF gives 65535. The
            // output voltage below is read the same way.
            eventRecordItem.setProcessId(byteBuffer.getInt());
            // The single bytes at offsets 14, 15 and 16 go straight to their enum lookups.
            eventRecordItem.setWorkMode(WorkMode.getWorkMode(source[WORK_MODE_POSITION]));
            eventRecordItem.setProcessState(ChargeProcessState.getChargeProcessState(source[PROCESS_STATE_POSITION]));
            eventRecordItem.setEvent(ChargeEvent.get(source[CHARGE_EVENT_POSITION]));

            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(source, OUTPUT_VOLTAGE_POSITION, OUTPUT_VOLTAGE_POSITION + OUTPUT_VOLTAGE_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();
            eventRecordItem.setOutputVoltage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(source, CHARGE_AMPERAGE_POSITION, CHARGE_AMPERAGE_POSITION + CHARGE_AMPERAGE_SIZE))
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();
            // No padding here: all 4 bytes fill the int, so this field is read signed, unlike the
            // counters above.
            eventRecordItem.setChargeAmperage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(source, CHARGE_POSITION, CHARGE_POSITION + CHARGE_SIZE))
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();

            // Also unpadded, so the 2-byte charge is signed: FF FF gives -1.
            eventRecordItem.setCharge(byteBuffer.getShort());
            // The last 5 bytes are kept raw. A record of 17 to 29 bytes gets zeros at the missing
            // positions from copyOfRange.
            eventRecordItem.setSpecificData(Arrays.copyOfRange(source, SPECIFIC_DATA_POSITION, SPECIFIC_DATA_POSITION + SPECIFIC_DATA_SIZE));
            return eventRecordItem;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public byte[] mapInverse(EventRecordItem source) {
        return null;
    }
}
