/*
 * Decodes a BLE telemetry response package into a Telemetry0 object. mapDirect skips the first
 * payload byte and reads each field at a fixed offset. Single bytes go to ChargeStatusMapper or
 * the WorkMode, ChargeProcessState and BatteryType lookups. Multi-byte fields are copied into one
 * reused 8-byte ByteBuffer, padded with zeros and read little-endian, with the buffer cleared
 * before every field. Any exception during decoding is logged and turns the whole result into
 * null.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.data.manager.bleCommunication.BleResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.responses.BatteryType;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeProcessState;
import ru.melritra.charger.data.manager.bleCommunication.responses.Telemetry0;
import ru.melritra.charger.data.manager.bleCommunication.responses.WorkMode;
import ru.melritra.charger.util.BaseMapper;

public class ProfileMapper extends BaseMapper<Telemetry0, BleResponsePackage> {
    private final String TAG = ProfileMapper.class.getSimpleName();

    private ChargeStatusMapper chargeStatusMapper;
    private ByteBuffer byteBuffer;
    /**
     * Two zero bytes appended after a field, so a little-endian read of a wider type sees the
     * field as the low bytes and zeros as the high bytes, giving an unsigned value.
     */
    private byte[] emptyShortArray;
    /**
     * All positions index into the trimmed data array, which starts at byte 1 of the package, so
     * position 0 is package byte 1 and the layout runs through index 18.
     */
    private final int STATUS_MODE_POSITION = 0;//индекс в массиве статуса заряда
    private final int PROFILE_ID_POSITION = 1;//индекс в массиве профиля
    private final int VOLTAGE_POSITION = 2; // индекс в массиве напряжения
    private final int VOLTAGE_SIZE = 2;
    private final int CHARGE_AMPERAGE_POSITION = 4;//индекс в массиве тока заряда
    private final int CHARGE_AMPERAGE_SIZE = 2;
    private final int DISCHARGE_AMPERAGE_POSITION = 6;//индекс в массиве тока разряда
    private final int DISCHARGE_AMPERAGE_SIZE = 2;
    private final int GIVE_ENERGY_POSITION = 8;//отданная девайсом энергия
    private final int GIVE_ENERGY_SIZE = 2;
    private final int SPENT_TIME_POSITION = 10;//затраченное время
    private final int SPENT_TIME_SIZE = 4;
    private final int WORK_MODE_POSITION = 14;//режим работы
    private final int CHARGE_MODE_POSITION = 15;//состояние процесса заряда
    private final int CAPACITY_POSITION = 16; //емкость батареи
    private final int CAPACITY_SIZE = 2;
    private final int BATTERY_TYPE_POSITION = 18;//тип батареи


    public ProfileMapper(ChargeStatusMapper chargeStatusMapper) {
        this.chargeStatusMapper = chargeStatusMapper;

        emptyShortArray = new byte[]{0x00, 0x00};
        // 2 * 4 = 8 bytes, just enough for the widest read: the 4-byte spent time plus two 2-byte
        // pads read as a long.
        byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    @Override
    public Telemetry0 mapDirect(BleResponsePackage telemetryData) {

        try {
            // The end index is exclusive, so data holds package bytes 1 through getDataLength() -
            // 1. Index 18 is read later, so a dataLength under 20 makes data[18] throw, and the
            // catch returns null.
            byte[] data = Arrays.copyOfRange(telemetryData.getData(), 1, telemetryData.getDataLength());

            Telemetry0 telemetry0 = new Telemetry0();

            //set Charge Status
            telemetry0.setChargeStatus(chargeStatusMapper.mapDirect(data[STATUS_MODE_POSITION]));

            //set Charge Profile
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(data[PROFILE_ID_POSITION]).put((byte) 0).order(ByteOrder.LITTLE_ENDIAN)).flip();
            // The id byte is followed by a zero byte and read as a little-endian short. A byte
            // 0x05 gives 5, and 0xFF gives 255 rather than -1.
            telemetry0.setProfileId(byteBuffer.getShort());//Из 2х полученных байт, беру 1ый

            //set Battery Voltage
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(data, VOLTAGE_POSITION, VOLTAGE_POSITION + VOLTAGE_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN)).flip();
            // Two voltage bytes plus two zero bytes are read as an int. Bytes 0x10 0x27 give
            // 0x2710 = 10000.
            telemetry0.setVoltage(byteBuffer.getInt());

            //set Charge Amperage
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(data, CHARGE_AMPERAGE_POSITION, CHARGE_AMPERAGE_POSITION + CHARGE_AMPERAGE_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN)).flip();
            // Same unsigned 16-bit read as voltage, taken from offsets 4 and 5.
            telemetry0.setChargeAmperage(byteBuffer.getInt());

            //set Discharge Amperage
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(data, DISCHARGE_AMPERAGE_POSITION, DISCHARGE_AMPERAGE_POSITION + DISCHARGE_AMPERAGE_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN)).flip();
            // Same unsigned 16-bit read, taken from offsets 6 and 7.
            telemetry0.setDischargeAmperage(byteBuffer.getInt());

            //set Give Energy
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(data, GIVE_ENERGY_POSITION, GIVE_ENERGY_POSITION + GIVE_ENERGY_SIZE)).order(ByteOrder.LITTLE_ENDIAN)).flip();
            // Read with zero padding as an unsigned value, so FF FF gives 65535.
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(data, GIVE_ENERGY_POSITION, GIVE_ENERGY_POSITION + GIVE_ENERGY_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN)).flip();
            telemetry0.setGiveEnergy(byteBuffer.getInt());

            //set Spent Time
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(data, SPENT_TIME_POSITION, SPENT_TIME_POSITION + SPENT_TIME_SIZE))
                    .put(emptyShortArray).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN)).flip();
            // Four time bytes plus four zero bytes are read as a long, so the value is unsigned
            // 32-bit. FF FF FF FF gives 4294967295.
            telemetry0.setSpentTime(byteBuffer.getLong());

            //set Work Mode
            telemetry0.setWorkMode(WorkMode.getWorkMode(data[WORK_MODE_POSITION]));

            //set Charge Process State
            telemetry0.setChargeProcessState(ChargeProcessState.getChargeProcessState(data[CHARGE_MODE_POSITION]));

            //Capacity
            ((Buffer) byteBuffer).clear();
            ((Buffer) byteBuffer.put(Arrays.copyOfRange(data, CAPACITY_POSITION, CAPACITY_POSITION + CAPACITY_SIZE)).put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN)).flip();
            // Four bytes are in the buffer but getShort reads only the first two, so the value is
            // signed. FF FF gives -1, not 65535.
            telemetry0.setCapacityIndex(byteBuffer.getShort());

            //set Battery Type
            telemetry0.setBatteryType(BatteryType.getBatteryType(data[BATTERY_TYPE_POSITION]));

            // Every field is set only if no earlier step threw, so a returned object is fully
            // populated.
            return telemetry0;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // Callers must handle null, since any decoding failure ends here after logging.
            return null;
        }
    }

    @Override
    public BleResponsePackage mapInverse(Telemetry0 changerToMap) {
        return null;
    }
}
