/*
 * Decodes one fixed-layout work-history record into a WorkRecordItem. Multi-byte fields are
 * little-endian and are read through one reused ByteBuffer, widened with zero bytes so they come
 * out unsigned. The process state and event bytes go to enum lookups. A record whose relative time
 * is above VALID_RELATIVE_TIME, or whose decoding throws, yields null, which WorkRecordListMapper
 * leaves out of its list.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.inject.Inject;

import ru.melritra.charger.data.manager.bleCommunication.ChargeEvent;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.history.WorkRecordItem;
import ru.melritra.charger.util.BaseMapper;

public class WorkRecordMapper extends BaseMapper<WorkRecordItem, byte[]>  {
    private final String TAG = WorkRecordMapper.class.getSimpleName();

    /**
     * Offsets are from the start of the record slice; the layout spans bytes 0 to 17.
     */
    private final int ID_POSITION = 0;
    private final int ID_SIZE = 4;
    private final int RELATIVE_TIME_POSITION = 4;
    private final int RELATIVE_TIME_SIZE = 4;
    private final int PROCESS_STATE_POSITION = 8;
    private final int CHARGE_EVENT_POSITION = 9;
    private final int OUTPUT_VOLTAGE_POSITION = 10;
    private final int OUTPUT_VOLTAGE_SIZE = 2;
    private final int CHARGE_AMPERAGE_POSITION = 12;
    private final int CHARGE_AMPERAGE_SIZE = 2;
    private final int DISCHARGE_AMPERAGE_POSITION = 14;
    private final int DISCHARGE_AMPERAGE_SIZE = 2;
    private final int CHARGE_POSITION = 16;
    private final int CHARGE_SIZE = 2;

    private final int VALID_RELATIVE_TIME = 691200;

    private byte[] emptyShortArray;
    /**
     * Shared eight-byte scratch buffer; overlapping mapDirect calls on one instance would corrupt
     * each other's reads.
     */
    private ByteBuffer byteBuffer;

    @Inject
    public WorkRecordMapper() {
        emptyShortArray = new byte[]{0, 0};
        byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    @Override
    public WorkRecordItem mapDirect(byte[] bytes) {
        try {
            WorkRecordItem workRecordItem = new WorkRecordItem();

            byteBuffer.clear();
            // The four id bytes plus four zeros read as a little-endian long give an unsigned
            // value, e.g. 0xFF 0xFF 0xFF 0xFF becomes 4294967295.
            byteBuffer
                    .put(Arrays.copyOfRange(bytes, ID_POSITION, ID_POSITION + ID_SIZE))
                    .put(emptyShortArray)
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            workRecordItem.setUid(byteBuffer.getLong());

            byteBuffer.clear();
            byteBuffer
                    .put(Arrays.copyOfRange(bytes, RELATIVE_TIME_POSITION, RELATIVE_TIME_POSITION + RELATIVE_TIME_SIZE))
                    .put(emptyShortArray)
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            workRecordItem.setRelativeTime(byteBuffer.getLong());

            // This check runs before the remaining fields are decoded, so a rejected record costs
            // no further reads.
            if (workRecordItem.getRelativeTime() > VALID_RELATIVE_TIME) {
                return null;
            }

            // Direct indexing here throws for a slice shorter than 10 bytes, and the catch turns
            // that into null. The copyOfRange reads above only throw when the slice is shorter
            // than their start offset.
            workRecordItem.setProcessState(ChargeProcessState.getChargeProcessState(bytes[PROCESS_STATE_POSITION]));

            workRecordItem.setEvent(ChargeEvent.get(bytes[CHARGE_EVENT_POSITION]));

            byteBuffer.clear();
            byteBuffer
                    .put(Arrays.copyOfRange(bytes, OUTPUT_VOLTAGE_POSITION, OUTPUT_VOLTAGE_POSITION + OUTPUT_VOLTAGE_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            workRecordItem.setOutputVoltage(byteBuffer.getInt());

            byteBuffer.clear();
            byteBuffer
                    .put(Arrays.copyOfRange(bytes, CHARGE_AMPERAGE_POSITION, CHARGE_AMPERAGE_POSITION + CHARGE_AMPERAGE_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            workRecordItem.setChargeAmperage(byteBuffer.getInt());

            byteBuffer.clear();
            byteBuffer
                    .put(Arrays.copyOfRange(bytes, DISCHARGE_AMPERAGE_POSITION, DISCHARGE_AMPERAGE_POSITION + DISCHARGE_AMPERAGE_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            workRecordItem.setDischargeAmperage(byteBuffer.getInt());

            byteBuffer.clear();
            // Unlike the other fields, no zero padding is added, so getShort reads the two bytes
            // as a signed value, e.g. 0xFF 0xFF gives -1.
            byteBuffer
                    .put(Arrays.copyOfRange(bytes, CHARGE_POSITION, CHARGE_POSITION + CHARGE_SIZE))
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            workRecordItem.setCharge(byteBuffer.getShort());

            return workRecordItem;
        } catch (Exception e) {
            Log.e(TAG,  e.getMessage());
            return null;
        }
    }

    @Override
    public byte[] mapInverse(WorkRecordItem workRecordItem) {
        return null;
    }
}
