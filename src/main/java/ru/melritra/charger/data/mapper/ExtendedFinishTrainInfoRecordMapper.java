/*
 * Merges a decoded event record and its finishing extended event info, both carried by an
 * ExtendedFinishTrainMapperModel, into one ExtendedFinishTrainInfoItem. mapDirect copies uid,
 * relative time, both events, process id and specific data from the extended item. It takes
 * absolute time, process state, work mode and the electrical readings from the event record. It
 * then joins the two specific data arrays, event record first, and decodes seven little-endian
 * 16-bit values from the first 14 bytes through a reusable 8-byte ByteBuffer. Any exception is
 * logged and yields null, and the reverse mapping returns null.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import com.google.gson.Gson;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.data.manager.bleCommunication.responses.history.ExtendedFinishTrainInfoItem;
import ru.melritra.charger.data.mapper.component.ExtendedFinishTrainMapperModel;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.util.BaseMapper;

public class ExtendedFinishTrainInfoRecordMapper extends BaseMapper<ExtendedFinishTrainInfoItem, ExtendedFinishTrainMapperModel> {
    private final String TAG = ExtendedFinishTrainInfoRecordMapper.class.getSimpleName();

    /**
     * Positions index the joined specific data array, not a raw packet. With the 7-byte specific
     * data from EventRecordMapper, bytes 0 to 6 come from the event record and bytes 7 to 13 from
     * the extended item, so the value at 6 spans both sources.
     */
    private final int ACCESSED_CAPACITY_POSITION = 0;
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

    private DateRepository dateRepository;
    private byte[] emptyShortArray = new byte[]{0, 0};
    /**
     * This 8-byte buffer is shared by every read, and each read clears it first, so one instance
     * decodes one model at a time.
     */
    private ByteBuffer byteBuffer;
    private Gson gson;

    public ExtendedFinishTrainInfoRecordMapper(DateRepository dateRepository) {
        this.dateRepository = dateRepository;
        gson = new Gson();
        byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    @Override
    public ExtendedFinishTrainInfoItem mapDirect(ExtendedFinishTrainMapperModel mapperModel) {
        try {
            ExtendedFinishTrainInfoItem extendedFinishTrainInfoItem = new ExtendedFinishTrainInfoItem();

            // Both getFinishExtendedEventInfoItem and getEventRecordItem must return non-null
            // items; a null one throws here or below, and the method returns null.
            extendedFinishTrainInfoItem.setUid(mapperModel.getFinishExtendedEventInfoItem().getUid());
            extendedFinishTrainInfoItem.setRelativeTime(mapperModel.getFinishExtendedEventInfoItem().getRelativeTime());
            extendedFinishTrainInfoItem.setEvent(mapperModel.getFinishExtendedEventInfoItem().getEvent());
            extendedFinishTrainInfoItem.setParentChargeEvent(mapperModel.getFinishExtendedEventInfoItem().getParentChargeEvent());
            extendedFinishTrainInfoItem.setProcessId(mapperModel.getFinishExtendedEventInfoItem().getProcessId());
            extendedFinishTrainInfoItem.setSpecificData(mapperModel.getFinishExtendedEventInfoItem().getSpecificData());
            extendedFinishTrainInfoItem.setAbsoluteTime(mapperModel.getEventRecordItem().getAbsoluteTime());
            extendedFinishTrainInfoItem.setProcessState(mapperModel.getEventRecordItem().getProcessState());
            extendedFinishTrainInfoItem.setWorkMode(mapperModel.getEventRecordItem().getWorkMode());
            extendedFinishTrainInfoItem.setOutputVoltage(mapperModel.getEventRecordItem().getOutputVoltage());
            extendedFinishTrainInfoItem.setChargeAmperage(mapperModel.getEventRecordItem().getChargeAmperage());
            extendedFinishTrainInfoItem.setCharge(mapperModel.getEventRecordItem().getCharge());

            // The array is sized as the sum of both lengths, for example 7 + 18 = 25 bytes with
            // the two byte mappers in this package. All seven values come from real data only if
            // the joined array holds at least 14 bytes; a shorter one gives zero-padded values or
            // an exception.
            byte[] data = new byte[mapperModel.getEventRecordItem().getSpecificData().length + mapperModel.getFinishExtendedEventInfoItem().getSpecificData().length];
            System.arraycopy(mapperModel.getEventRecordItem().getSpecificData(), 0, data, 0, mapperModel.getEventRecordItem().getSpecificData().length);
            System.arraycopy(mapperModel.getFinishExtendedEventInfoItem().getSpecificData(), 0, data, mapperModel.getEventRecordItem().getSpecificData().length, mapperModel.getFinishExtendedEventInfoItem().getSpecificData().length);

            ((Buffer) byteBuffer).clear();
            // Two bytes plus two zero pads are read as an int, giving an unsigned value: 10 27
            // becomes 0x2710 = 10000.
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, ACCESSED_CAPACITY_POSITION, ACCESSED_CAPACITY_POSITION + ACCESSED_CAPACITY_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedFinishTrainInfoItem.setAccessedCapacity(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, FIRST_CHARGE_DURATION_POSITION, FIRST_CHARGE_DURATION_POSITION + FIRST_CHARGE_DURATION_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedFinishTrainInfoItem.setFirstChargeDuration(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, DISCHARGE_DURATION_POSITION, DISCHARGE_DURATION_POSITION + DISCHARGE_DURATION_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedFinishTrainInfoItem.setDischargeDuration(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, FINISH_CHARGE_DURATION_POSITION, FINISH_CHARGE_DURATION_POSITION + FINISH_CHARGE_DURATION_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedFinishTrainInfoItem.setFinishChargeDuration(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            // Without padding, the two bytes are read as a signed short: 18 FC becomes 0xFC18 =
            // -1000. These three values can be negative, while the four above cannot.
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, FIRST_CHARGE_GIVEN_CHARGE_POSITION, FIRST_CHARGE_GIVEN_CHARGE_POSITION + FIRST_CHARGE_GIVEN_CHARGE_SIZE)).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedFinishTrainInfoItem.setFirstChargeGivenCharge(byteBuffer.getShort());

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, DISCHARGE_GIVEN_CHARGE_POSITION, DISCHARGE_GIVEN_CHARGE_POSITION + DISCHARGE_GIVEN_CHARGE_SIZE)).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedFinishTrainInfoItem.setDischargeGivenCharge(byteBuffer.getShort());

            ((Buffer) byteBuffer).clear();
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(data, FINISH_CHARGE_GIVEN_CHARGE_POSITION, FINISH_CHARGE_GIVEN_CHARGE_POSITION + FINISH_CHARGE_GIVEN_CHARGE_SIZE)).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            extendedFinishTrainInfoItem.setFinishChargeGivenCharge(byteBuffer.getShort());

            return extendedFinishTrainInfoItem;
        } catch (Exception e) {
            // A failure at any step is logged and reported as null, and the partly filled item is
            // discarded.
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public ExtendedFinishTrainMapperModel mapInverse(ExtendedFinishTrainInfoItem in) {
        // Returns null for every input; only the merge direction is provided.
        return null;
    }
}
