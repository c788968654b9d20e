/*
 * Decodes a charger telemetry response payload into a Telemetry0 object. mapDirect drops the first
 * payload byte and then reads fixed offsets. A status byte goes to ChargeStatusMapper.
 * Little-endian counters are widened through one shared ByteBuffer so they come out unsigned.
 * Single-byte codes become enum values or, together with the charger type, a capacity index. Any
 * exception during decoding is logged and becomes a null result.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.inject.Inject;

import ru.melritra.charger.data.manager.bleCommunication.BaseResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.ChargerType;
import ru.melritra.charger.data.manager.bleCommunication.responses.BatteryType;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.Telemetry0;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;

public class Telemetry0Mapper {
    private final String TAG = Telemetry0Mapper.class.getSimpleName();

    /**
     * Offsets count from the payload after its first byte is dropped; STATUS_MODE_POSITION is 0,
     * so adding it leaves each offset unchanged.
     */
    private final int STATUS_MODE_POSITION = 0;
    private final int PROFILE_ID_POSITION = 1;
    private final int VOLTAGE_POSITION = 2;
    private final int VOLTAGE_SIZE = 2;
    private final int CHARGE_AMPERAGE_POSITION = 4;
    private final int CHARGE_AMPERAGE_SIZE = 2;
    private final int DISCHARGE_AMPERAGE_POSITION = 6;
    private final int DISCHARGE_AMPERAGE_SIZE = 2;
    private final int GIVE_ENERGY_POSITION = 8;
    private final int GIVE_ENERGY_SIZE = 2;
    private final int SPENT_TIME_POSITION = 10;
    private final int SPENT_TIME_SIZE = 4;
    private final int WORK_MODE_POSITION = 14;
    private final int CHARGE_MODE_POSITION = 15;
    private final int CAPACITY_POSITION = 16;
    private final int BATTERY_TYPE_POSITION = 17;
    private final int MAIN_CHARGE_MODE_POSITION = 18;
    private final int PROCESS_ID_POSITION = 19;
    private final int PROCESS_ID_SIZE = 2;

    private ChargeStatusMapper chargeStatusMapper;
    private CapacityIndexMapper capacityIndexMapper;
    private byte[] emptyShortArray;
    /**
     * Eight-byte scratch buffer reused for every field; because it is instance state, mapDirect
     * calls on one instance must not overlap.
     */
    private ByteBuffer byteBuffer;

    @Inject
    public Telemetry0Mapper(ChargeStatusMapper chargeStatusMapper, CapacityIndexMapper capacityIndexMapper) {
        this.chargeStatusMapper = chargeStatusMapper;
        this.capacityIndexMapper = capacityIndexMapper;
        // Zero bytes appended after a field's bytes so that the wider little-endian read sees
        // zeros in its high-order bytes.
        emptyShortArray = new byte[]{0, 0};
        byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    public Telemetry0 mapDirect(BaseResponsePackage brp, ChargerType chargerType) {
        try {
            // Reads past the end of data through copyOfRange are zero-filled, but the direct reads
            // up to data[18] throw when fewer than 19 bytes remain, which ends in the catch with
            // null.
            byte[] data = Arrays.copyOfRange(brp.getData(), 1, brp.getDataLength());

            Telemetry0 telemetry0 = new Telemetry0();
            telemetry0.setChargeStatus(chargeStatusMapper.mapDirect(data[0]));

            byteBuffer.clear();
            // The order only affects the read after flip: little-endian makes the appended zero
            // the high byte, so the profile id is unsigned, e.g. 0xC8 gives 200 rather than -56.
            byteBuffer
                    .put(data[STATUS_MODE_POSITION + PROFILE_ID_POSITION])
                    .put((byte) 0x00)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            telemetry0.setProfileId(byteBuffer.getShort());

            byteBuffer.clear();
            // Two bytes plus two zeros read as an int give an unsigned 16-bit value, e.g. 0x34
            // 0x12 becomes 4660; the amperage, energy and process id reads repeat this pattern.
            byteBuffer
                    .put(Arrays.copyOfRange(data,  STATUS_MODE_POSITION + VOLTAGE_POSITION, STATUS_MODE_POSITION + VOLTAGE_POSITION + VOLTAGE_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            telemetry0.setVoltage(byteBuffer.getInt());

            byteBuffer.clear();
            byteBuffer
                    .put(Arrays.copyOfRange(data,  STATUS_MODE_POSITION + CHARGE_AMPERAGE_POSITION, STATUS_MODE_POSITION + CHARGE_AMPERAGE_POSITION + CHARGE_AMPERAGE_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            telemetry0.setChargeAmperage(byteBuffer.getInt());

            byteBuffer.clear();
            byteBuffer
                    .put(Arrays.copyOfRange(data, STATUS_MODE_POSITION + DISCHARGE_AMPERAGE_POSITION, STATUS_MODE_POSITION + DISCHARGE_AMPERAGE_POSITION + DISCHARGE_AMPERAGE_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            telemetry0.setDischargeAmperage(byteBuffer.getInt());

            byteBuffer.clear();
            byteBuffer
                    .put(Arrays.copyOfRange(data, STATUS_MODE_POSITION + GIVE_ENERGY_POSITION, STATUS_MODE_POSITION + GIVE_ENERGY_POSITION + GIVE_ENERGY_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            telemetry0.setGiveEnergy(byteBuffer.getInt());

            byteBuffer.clear();
            // Four bytes plus four zeros read as a long keep the full unsigned 32-bit range, e.g.
            // 0xFF 0xFF 0xFF 0xFF gives 4294967295.
            byteBuffer
                    .put(Arrays.copyOfRange(data, STATUS_MODE_POSITION + SPENT_TIME_POSITION, STATUS_MODE_POSITION + SPENT_TIME_POSITION + SPENT_TIME_SIZE))
                    .put(emptyShortArray)
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            telemetry0.setSpentTime(byteBuffer.getLong());

            telemetry0.setWorkMode(WorkMode.getWorkMode(data[STATUS_MODE_POSITION + WORK_MODE_POSITION]));

            telemetry0.setChargeProcessState(ChargeProcessState.getChargeProcessState(data[STATUS_MODE_POSITION + CHARGE_MODE_POSITION]));

            // The capacity byte is the only code whose decoding depends on the charger type
            // supplied by the caller.
            telemetry0.setCapacityIndex(capacityIndexMapper.mapDirect(data[STATUS_MODE_POSITION + CAPACITY_POSITION], chargerType));

            telemetry0.setBatteryType(BatteryType.getBatteryType(data[STATUS_MODE_POSITION + BATTERY_TYPE_POSITION]));

            telemetry0.setChargeMode(ChargeMode.getChargeMode(data[STATUS_MODE_POSITION + MAIN_CHARGE_MODE_POSITION]));

            // If the payload ends before data[19] and data[20], copyOfRange supplies zeros for the
            // missing bytes instead of failing.
            byteBuffer.clear();
            byteBuffer
                    .put(Arrays.copyOfRange(data, STATUS_MODE_POSITION + PROCESS_ID_POSITION, STATUS_MODE_POSITION + PROCESS_ID_POSITION + PROCESS_ID_SIZE))
                    .put(emptyShortArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip()
            ;
            telemetry0.setProcessId(byteBuffer.getInt());
            return telemetry0;
        } catch (Exception e) {
            // Failures from a short payload or from a nested mapper all reach the caller only as
            // null.
            Log.e(TAG,  e.getMessage());
            return null;
        }
    }
}
