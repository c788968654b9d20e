/*
 * Merges the two halves of a finish-train history entry into one ExtendedFinishTrainInfoItem: an
 * extended-event-info item and an event-record item, both held by ExtendedFinishTrainMapperModel.
 * mapDirect copies the header fields from both halves and concatenates their specific-data arrays,
 * with the event-record bytes first. It then decodes seven 2-byte little-endian values from the
 * start of that combined array. Accessed capacity and the three durations come out unsigned, and
 * the three given-charge values come out signed. A single 8-byte ByteBuffer field is reused for
 * every read, so one instance should not serve concurrent calls. Any exception is logged and
 * yields null, and mapInverse returns null.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedFinishTrainInfoItem;
import ru.melritra.charger.data.mapper.component.ExtendedFinishTrainMapperModel;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.util.BaseMapper;

public class Chu750ExtendedFinishTrainInfoRecordMapper
        extends BaseMapper<ExtendedFinishTrainInfoItem, ExtendedFinishTrainMapperModel> {

    private final String TAG = Chu750ExtendedFinishTrainInfoRecordMapper.class.getSimpleName();

    private DateRepository dateRepository;

    private Gson gson;

    /**
     * Scratch buffer shared by all field reads in mapDirect; its contents are valid only between
     * one clear and the get that follows it.
     */
    private ByteBuffer byteBuffer;
// Общие специфичные данные (записи события + расширенной информации):
//Accessed Cap.  2    0 - 1     Емкость перед
//первым зарядом
//First Charge.  2    2 - 3     Длительность заряда
//перед первой разрядкой
//Discharge Dur. 2    4 - 5     Длительность разрядки
//Finish charge  2    6 - 7     Длительность заряда
//после последней разрядки
//First Charge.. 2    8 - 9     Отданный заряд в
//первый заряд
//Discharge ..   2    10 - 11   Отданный заряд в
//разрядку
//Finish charge. 2    12 - 13   Отданный заряд при
//последнем заряде

    private final int ACCESSED_CAPACITY_POSITION = 0;
    /**
     * These offsets index the combined array built in mapDirect, not either source array alone;
     * ACCESSED_CAPACITY_POSITION above starts at 0.
     */
    private final int ACCESSED_CAPACITY_SIZE = 2;
    private final int FIRST_CHARGE_DURATION_POSITION = 2;
    private final int FIRST_CHARGE_DURATION_SIZE = 2;
    private final int DISCHARGE_DURATION_POSITION = 4;
    private final int DISCHARGE_DURATION_SIZE = 2;
    private final int FINISH_CHARGE_DURATION_POSITION = 6;
    private final int FINISH_CHARGE_DURATION_SIZE = 2;
    private final int FIRST_CHARGE_GIVEN_CHARGE_POSITION = 8;
    private final int FIRST_CHARGE_GIVEN_CHARGE_SIZE = 2;
    private final int DISCHARGE_GIVEN_CHARGE_POSITION = 10;
    private final int DISCHARGE_GIVEN_CHARGE_SIZE = 2;
    private final int FINISH_CHARGE_GIVEN_CHARGE_POSITION = 12;
    private final int FINISH_CHARGE_GIVEN_CHARGE_SIZE = 2;
    /**
     * Two zero bytes are placed after a 2-byte field, so the 4-byte int read comes out unsigned.
     */
    private byte[] emptyShortArray = new byte[]{0, 0};

    public Chu750ExtendedFinishTrainInfoRecordMapper(DateRepository dateRepository) {
        this.dateRepository = dateRepository;
        this.gson = new Gson();
        // 8 bytes of capacity, though the widest read in this mapper is a 4-byte int.
        this.byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    @Override
    public ExtendedFinishTrainInfoItem mapDirect(ExtendedFinishTrainMapperModel rsp) {
        try {
            ExtendedFinishTrainInfoItem out = new ExtendedFinishTrainInfoItem();

            // A null model, or a null part inside it, throws here, and the whole call then returns
            // null.
            out.setUid(rsp.getFinishExtendedEventInfoItem().getUid());
            out.setRelativeTime(rsp.getFinishExtendedEventInfoItem().getRelativeTime());
            out.setEvent(rsp.getFinishExtendedEventInfoItem().getEvent());
            out.setParentChargeEvent(rsp.getFinishExtendedEventInfoItem().getParentChargeEvent());
            out.setProcessId(rsp.getFinishExtendedEventInfoItem().getProcessId());
            out.setSpecificData(rsp.getFinishExtendedEventInfoItem().getSpecificData());

            out.setAbsoluteTime(rsp.getEventRecordItem().getAbsoluteTime());
            out.setProcessState(rsp.getEventRecordItem().getProcessState());
            out.setWorkMode(rsp.getEventRecordItem().getWorkMode());
            out.setOutputVoltage(rsp.getEventRecordItem().getOutputVoltage());
            out.setChargeAmperage(rsp.getEventRecordItem().getChargeAmperage());
            out.setCharge(rsp.getEventRecordItem().getCharge());

            // The combined length is the sum of both specific-data lengths. The event-record bytes
            // occupy the front, so when that part is at least 14 bytes long, all seven decoded
            // values come from it alone.
            byte[] commonArray = new byte[rsp.getEventRecordItem().getSpecificData().length +
                    rsp.getFinishExtendedEventInfoItem().getSpecificData().length];

            System.arraycopy(
                    rsp.getEventRecordItem().getSpecificData(),
                    0, commonArray, 0,
                    rsp.getEventRecordItem().getSpecificData().length);

            System.arraycopy(
                    rsp.getFinishExtendedEventInfoItem().getSpecificData(),
                    0, commonArray, rsp.getEventRecordItem().getSpecificData().length,
                    rsp.getFinishExtendedEventInfoItem().getSpecificData().length);

            // Example: bytes 10 27 plus 00 00, read as a little-endian int, give 0x2710 = 10000,
            // and FF FF gives 65535. If the combined array ends early, copyOfRange pads with
            // zeros, but a start index past its end throws and the call returns null.
            byteBuffer.clear();
            out.setAccessedCapacity(byteBuffer
                    .put(Arrays.copyOfRange(commonArray, ACCESSED_CAPACITY_POSITION,
                            ACCESSED_CAPACITY_POSITION + ACCESSED_CAPACITY_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getInt());

            byteBuffer.clear();
            out.setFirstChargeDuration(byteBuffer
                    .put(Arrays.copyOfRange(commonArray, FIRST_CHARGE_DURATION_POSITION,
                            FIRST_CHARGE_DURATION_POSITION + FIRST_CHARGE_DURATION_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getInt());

            byteBuffer.clear();
            out.setDischargeDuration(byteBuffer
                    .put(Arrays.copyOfRange(commonArray, DISCHARGE_DURATION_POSITION,
                            DISCHARGE_DURATION_POSITION + DISCHARGE_DURATION_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getInt());

            byteBuffer.clear();
            out.setFinishChargeDuration(byteBuffer
                    .put(Arrays.copyOfRange(commonArray, FINISH_CHARGE_DURATION_POSITION,
                            FINISH_CHARGE_DURATION_POSITION + FINISH_CHARGE_DURATION_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getInt());

            byteBuffer.clear();
            // No zero padding here: after flip the limit is 2 and getShort reads a signed value,
            // so FF FF gives -1 and anything above 0x7FFF comes out negative.
            out.setFirstChargeGivenCharge(byteBuffer
                    .put(Arrays.copyOfRange(commonArray, FIRST_CHARGE_GIVEN_CHARGE_POSITION,
                            FIRST_CHARGE_GIVEN_CHARGE_POSITION + FIRST_CHARGE_GIVEN_CHARGE_SIZE))
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getShort());

            byteBuffer.clear();
            out.setDischargeGivenCharge(byteBuffer
                    .put(Arrays.copyOfRange(commonArray, DISCHARGE_GIVEN_CHARGE_POSITION,
                            DISCHARGE_GIVEN_CHARGE_POSITION + DISCHARGE_GIVEN_CHARGE_SIZE))
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getShort());

            byteBuffer.clear();
            out.setFinishChargeGivenCharge(byteBuffer
                    .put(Arrays.copyOfRange(commonArray, FINISH_CHARGE_GIVEN_CHARGE_POSITION,
                            FINISH_CHARGE_GIVEN_CHARGE_POSITION + FINISH_CHARGE_GIVEN_CHARGE_SIZE))
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
                    .getShort());

            return out;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public ExtendedFinishTrainMapperModel mapInverse(ExtendedFinishTrainInfoItem rsp) {
        // Splitting the merged item back into its two parts is not supported, so this always
        // returns null.
        return null;
    }
}
