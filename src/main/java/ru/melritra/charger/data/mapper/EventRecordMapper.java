/*
 * Decodes one 30-byte event record from a raw byte array into an EventRecordItem. mapDirect reads
 * fixed little-endian offsets in order, and each multi-byte field goes through one reusable 8-byte
 * ByteBuffer held by the instance. Single status bytes are mapped through the WorkMode,
 * ChargeProcessState and ChargeEvent lookups. The absolute time is turned into a date by the
 * injected DateRepository. Any exception during decoding is logged and gives a null result, and
 * the reverse direction also yields null.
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

public class EventRecordMapper extends BaseMapper<EventRecordItem, byte[]> {
    private final String TAG = EventRecordMapper.class.getSimpleName();

    /**
     * Positions and sizes are byte offsets within data; the record spans bytes 0 to 29 and ends
     * with the 7-byte specific data at 23.
     */
    private final int UID_POSITION = 0;
    private final int UID_SIZE = 4;

    private final int RELATIVE_TIME_POSITION = 4;
    private final int RELATIVE_TIME_SIZE = 4;

    private final int ABSOLUTE_TIME_POSITION = 8;
    private final int ABSOLUTE_TIME_SIZE = 4;

    private final int PROCESS_ID_POSITION = 12;
    private final int PROCESS_ID_SIZE = 2;

    private final int WORK_MODE_POSITION = 14;

    private final int PROCESS_STATE_POSITION = 15;

    private final int CHARGE_EVENT_POSITION = 16;

    private final int OUTPUT_VOLTAGE_POSITION = 17;
    private final int OUTPUT_VOLTAGE_SIZE = 2;

    private final int CHARGE_AMPERAGE_POSITION = 19;
    private final int CHARGE_AMPERAGE_SIZE = 2;

    private final int CHARGE_POSITION = 21;
    private final int CHARGE_SIZE = 2;

    private final int SPECIFIC_DATA_POSITION = 23;
    private final int SPECIFIC_DATA_SIZE = 7;

    private DateRepository dateRepository;
    /**
     * Two zero bytes are appended after a field's own bytes; in little-endian order they become
     * the high bytes, so the value read back is the unsigned width of the field.
     */
    private byte[] emptyShortArray = new byte[]{0, 0};
    private ByteBuffer byteBuffer;

    public EventRecordMapper(DateRepository dateRepository) {
        this.dateRepository = dateRepository;
        // The capacity is 2 * 4 = 8 bytes, which holds a 4-byte field plus two pads read as a
        // long. The buffer is reused for every field and every call, so each step clears it first
        // and one instance must decode one record at a time.
        byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    @Override
    public EventRecordItem mapDirect(byte[] data) {
        try {
            EventRecordItem eventRecordItem = new EventRecordItem();
            ((Buffer) byteBuffer).clear();
            // Example: bytes 01 00 00 80 followed by four zero pads read little-endian as the long
            // 0x80000001 = 2147483649. getInt on the four bytes alone would give a negative
            // number.
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, UID_POSITION, UID_POSITION + UID_SIZE)).put(emptyShortArray).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            eventRecordItem.setUid(byteBuffer.getLong());

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, RELATIVE_TIME_POSITION, RELATIVE_TIME_POSITION + RELATIVE_TIME_SIZE)).put(emptyShortArray).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            eventRecordItem.setRelativeTime(byteBuffer.getLong());

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, ABSOLUTE_TIME_POSITION, ABSOLUTE_TIME_POSITION + ABSOLUTE_TIME_SIZE)).put(emptyShortArray).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            // The 4-byte value is scaled by 1000L before the lookup, so 1500 becomes 1,500,000;
            // the long multiply cannot overflow for any unsigned 32-bit input.
            eventRecordItem.setAbsoluteTime(dateRepository.getDeviceDate(byteBuffer.getLong() * 1000L));

            ((Buffer) byteBuffer).clear();
            // Two field bytes plus two pads fill 4 bytes read as an int, giving 0 to 65535; bytes
            // FF FF yield 65535.
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, PROCESS_ID_POSITION, PROCESS_ID_POSITION + PROCESS_ID_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            eventRecordItem.setProcessId(byteBuffer.getInt());

            // Single bytes go straight to the lookups without the buffer; if data ends before this
            // index, the read throws and the result is null.
            eventRecordItem.setWorkMode(WorkMode.getWorkMode(data[WORK_MODE_POSITION]));

            eventRecordItem.setProcessState(ChargeProcessState.getChargeProcessState(data[PROCESS_STATE_POSITION]));

            eventRecordItem.setEvent(ChargeEvent.get(data[CHARGE_EVENT_POSITION]));

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, OUTPUT_VOLTAGE_POSITION, OUTPUT_VOLTAGE_POSITION + OUTPUT_VOLTAGE_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            eventRecordItem.setOutputVoltage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            // There is no padding here, so the two bytes are read as a signed short: FF FF yields
            // -1, and the range is -32768 to 32767.
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, CHARGE_AMPERAGE_POSITION, CHARGE_AMPERAGE_POSITION + CHARGE_AMPERAGE_SIZE)).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            eventRecordItem.setChargeAmperage(byteBuffer.getShort());

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, CHARGE_POSITION, CHARGE_POSITION + CHARGE_SIZE)).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            eventRecordItem.setCharge(byteBuffer.getShort());

            // If data holds 23 to 29 bytes, copyOfRange fills the missing tail with zeros, as it
            // does for missing bytes in the padded reads above. With fewer than 23 bytes, this
            // step or an earlier one throws.
            eventRecordItem.setSpecificData(Arrays.copyOfRange(data, SPECIFIC_DATA_POSITION, SPECIFIC_DATA_POSITION + SPECIFIC_DATA_SIZE));


            return eventRecordItem;
        } catch (Exception e) {
            // Every failure, including null or too-short data, is logged and reported as null, so
            // callers must check the result.
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public byte[] mapInverse(EventRecordItem in) {
        // Returns null for every input; this mapper only decodes from bytes.
        return null;
    }
}
