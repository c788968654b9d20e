/*
 * Converts a charger profile record between its raw byte form and a ProfileSettings model, using
 * fixed byte offsets. mapDirect needs at least 55 bytes. It turns single bytes into enums or
 * shorts, and decodes each two-byte field as an unsigned little-endian number through one shared
 * ByteBuffer. Four trailing fields at offsets 55 to 61 are read only when the array is long
 * enough, and get fallback values otherwise. mapInverse writes every field back into the stored
 * raw array when it is long enough, so unmapped bytes keep their values; otherwise it starts from
 * a zeroed 55-byte array. Both methods catch any exception, log it and return null.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.inject.Inject;

import ru.melritra.charger.data.manager.bleCommunication.responses.BatteryType;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeFinishMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.ChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.DischargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.KeepMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.PreChargeMode;
import ru.melritra.charger.data.manager.bleCommunication.responses.ProfileSettings;
import ru.melritra.charger.util.BaseMapper;
import ru.melritra.charger.util.Converter;

public class ProfileSettingsMapper extends BaseMapper<ProfileSettings, byte[]> {

    private final String TAG = ProfileSettingsMapper.class.getSimpleName();

    private CapacityIndexMapper capacityIndexMapper;
    private ProfileModeFlagsMapper profileModeFlagsMapper;
    /**
     * Scratch buffer shared by every two-byte read in mapDirect, so calls on one instance use the
     * same buffer state. Its capacity is 8 bytes, but each read fills only 4.
     */
    private ByteBuffer byteBuffer;
    /**
     * Two zero bytes appended after each two-byte field to make four bytes, so getInt yields the
     * field zero-extended rather than sign-extended.
     */
    private byte[] emptyShortArray;
    private int roundNumber;

    /**
     * Minimum record length: the fixed fields end at offset 54, and mapInverse allocates exactly
     * this many bytes when it has no stored array.
     */
    private final int FULL_BYTE_SIZE = 55;

    private final int PROFILE_ID_POSITION = 0;

    private final int MODE_FLAGS_POSITION = 1;
    private final int MODE_FLAGS_SIZE = 4;

    private final int NAME_POSITION = 5;
    private final int NAME_SIZE = 16;

    private final int CHARGE_MODE_POSITION = 21;

    private final int CAPACITY_POSITION = 22;

    private final int BATTERY_TYPE_POSITION = 23;

    private final int MAX_VOLTAGE_POSITION = 24;
    private final int MAX_VOLTAGE_SIZE = 2;

    private final int CHARGE_AMPERAGE_POSITION = 26;
    private final int CHARGE_AMPERAGE_SIZE = 2;

    private final int PRECHARGE_MODE_POSITION = 28;

    private final int CHARGE_FINISH_MODE_POSITION = 29;

    private final int FINISH_AMPERAGE_POSITION = 30;
    private final int FINISH_AMPERAGE_SIZE = 2;

    private final int CHARGE_TIME_POSITION = 32;
    private final int CHARGE_TIME_SIZE = 2;

    private final int KEEP_MODE_POSITION = 34;

    private final int START_DECELERATION_VOLTAGE_POSITION = 35;
    private final int START_DECELERATION_VOLTAGE_SIZE = 2;

    private final int MAX_PRECHARGE_AVERAGE_POSITION = 37;
    private final int MAX_PRECHARGE_AVERAGE_SIZE = 2;

    private final int PULSE_PRECHARGE_DURATION_POSITION = 39;
    private final int PULSE_PRECHARGE_DURATION_SIZE = 2;

    private final int PRECHARGE_PAUSE_DURATION_POSITION = 41;
    private final int PRECHARGE_PAUSE_DURATION_SIZE = 2;

    private final int DEEP_DISCHARGE_VOLTAGE_POSITION = 43;
    private final int DEEP_DISCHARGE_VOLTAGE_SIZE = 2;

    private final int PULSE_ASYM_CHARGE_DURATION_POSITION = 45;
    private final int PULSE_ASYM_CHARGE_DURATION_SIZE = 2;

    private final int ASYM_PAUSE_DURATION_POSITION = 47;
    private final int ASYM_PAUSE_DURATION_SIZE = 2;

    private final int SUPPORT_VOLTAGE_POSITION = 49;
    private final int SUPPORT_VOLTAGE_SIZE = 2;

    private final int SAVE_MODE_MAX_AMPERAGE_POSITION = 51;
    private final int SAVE_MODE_MAX_AMPERAGE_SIZE = 2;

    private final int WORK_TIMEOUT_POSITION = 53;
    private final int WORK_TIMEOUT_SIZE = 2;

    /**
     * The optional tail begins right after the fixed part: discharge current at 55–56, minimum
     * discharge voltage at 57–58, discharge mode at 59 and booster voltage at 60–61.
     */
    private final int DISCHARGE_CURRENT_POSITION = FULL_BYTE_SIZE;
    private final int DISCHARGE_CURRENT_SIZE = 2;

    private final int MIN_DISCHARGE_VOLTAGE_POSITION = DISCHARGE_CURRENT_POSITION + DISCHARGE_CURRENT_SIZE;
    private final int MIN_DISCHARGE_VOLTAGE_SIZE = 2;

    private final int DISCHARGE_MODE_POSITION = MIN_DISCHARGE_VOLTAGE_POSITION + MIN_DISCHARGE_VOLTAGE_SIZE;

    private final int BOOSTER_VOLTAGE_POSITION = DISCHARGE_MODE_POSITION + 1;
    private final int BOOSTER_VOLTAGE_SIZE = 2;

    @Inject
    public ProfileSettingsMapper(ProfileModeFlagsMapper profileModeFlagsMapper,
                                 CapacityIndexMapper capacityIndexMapper) {
        this.capacityIndexMapper = capacityIndexMapper;
        this.profileModeFlagsMapper = profileModeFlagsMapper;
        this.emptyShortArray = new byte[]{0x00, 0x00};
        this.roundNumber = 10;
        // 2 × 4 = 8 bytes of capacity; clear() before each use resets the position, so leftover
        // bytes from an earlier field are never read.
        this.byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 4);
    }

    @Override
    public ProfileSettings mapDirect(byte[] input) {
        ProfileSettings result;
        try {
            // Records shorter than the fixed layout give null without an exception; a null array
            // throws inside the try and also ends as null.
            if (input.length < FULL_BYTE_SIZE) {
                return null;
            }
            result = new ProfileSettings();
            // The raw array is kept on the model so mapInverse can write into it and keep any
            // bytes this mapper does not decode.
            result.setAllData(input);
            // A byte cast to short keeps its sign, so a stored 0xFF becomes -1 here, not 255; the
            // capacity index at 136 behaves the same way.
            result.setProfileId((short) input[PROFILE_ID_POSITION]);
            // Bytes 1 to 4 are handed to the flags mapper as a separate 4-byte copy.
            result.setModeFlags(profileModeFlagsMapper.mapDirect
                    (Arrays.copyOfRange(input,
                            MODE_FLAGS_POSITION,
                            MODE_FLAGS_POSITION + MODE_FLAGS_SIZE)));
            // The name is kept as its raw 16 bytes; no text decoding happens here.
            result.setProfileName(Arrays.copyOfRange(input,
                    NAME_POSITION,
                    NAME_POSITION + NAME_SIZE));
            // Each single-byte mode field is turned into its enum through that enum's static
            // lookup, given the signed byte as it is.
            result.setChargeMode(ChargeMode.getChargeMode(input[CHARGE_MODE_POSITION]));
            result.setCapacityIndex((short) input[CAPACITY_POSITION]);
            result.setBatteryType(BatteryType.getBatteryType(input[BATTERY_TYPE_POSITION]));

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    MAX_VOLTAGE_POSITION,
                    MAX_VOLTAGE_POSITION + MAX_VOLTAGE_SIZE));
            // The byte order set here applies to getInt. Once set, it stays little-endian for
            // later calls on the same buffer.
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            // With bytes 0x34, 0x12 at offsets 24–25, the buffer holds 34 12 00 00, and getInt
            // reads 0x1234 = 4660. Results always fall in 0..65535.
            result.setMaxVoltage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    CHARGE_AMPERAGE_POSITION,
                    CHARGE_AMPERAGE_POSITION + CHARGE_AMPERAGE_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setMaxChargeAmperage(byteBuffer.getInt());

            result.setPreChargeMode(PreChargeMode.getPreChargeMode(input[PRECHARGE_MODE_POSITION]));
            result.setChargeFinishMode(ChargeFinishMode.getChargeFinishMode(input[CHARGE_FINISH_MODE_POSITION]));

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    FINISH_AMPERAGE_POSITION,
                    FINISH_AMPERAGE_POSITION + FINISH_AMPERAGE_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setChargeFinishAmperage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    CHARGE_TIME_POSITION,
                    CHARGE_TIME_POSITION + CHARGE_TIME_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setChargeTime(byteBuffer.getInt());
            result.setKeepMode(KeepMode.getKeepMode(input[KEEP_MODE_POSITION]));

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    START_DECELERATION_VOLTAGE_POSITION,
                    START_DECELERATION_VOLTAGE_POSITION + START_DECELERATION_VOLTAGE_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setStartDecelerationVoltage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    MAX_PRECHARGE_AVERAGE_POSITION,
                    MAX_PRECHARGE_AVERAGE_POSITION + MAX_PRECHARGE_AVERAGE_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            // The MAX_PRECHARGE_AVERAGE offsets hold the value stored as the maximum precharge
            // amperage.
            result.setMaxPrechargeAmperage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    PULSE_PRECHARGE_DURATION_POSITION,
                    PULSE_PRECHARGE_DURATION_POSITION + PULSE_PRECHARGE_DURATION_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setPulsePrechargeDuration(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    PRECHARGE_PAUSE_DURATION_POSITION,
                    PRECHARGE_PAUSE_DURATION_POSITION + PRECHARGE_PAUSE_DURATION_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setPreChargePauseDuration(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    DEEP_DISCHARGE_VOLTAGE_POSITION,
                    DEEP_DISCHARGE_VOLTAGE_POSITION + DEEP_DISCHARGE_VOLTAGE_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setDeepDischargeVoltage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    PULSE_ASYM_CHARGE_DURATION_POSITION,
                    PULSE_ASYM_CHARGE_DURATION_POSITION + PULSE_ASYM_CHARGE_DURATION_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setPulseAsymChargeDuration(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    ASYM_PAUSE_DURATION_POSITION,
                    ASYM_PAUSE_DURATION_POSITION + ASYM_PAUSE_DURATION_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setAsymPauseDuration(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    SUPPORT_VOLTAGE_POSITION,
                    SUPPORT_VOLTAGE_POSITION + SUPPORT_VOLTAGE_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setSupportVoltage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    SAVE_MODE_MAX_AMPERAGE_POSITION,
                    SAVE_MODE_MAX_AMPERAGE_POSITION + SAVE_MODE_MAX_AMPERAGE_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            result.setSaveModeMaxAmperage(byteBuffer.getInt());

            ((Buffer) byteBuffer).clear();
            byteBuffer.put(Arrays.copyOfRange(input,
                    WORK_TIMEOUT_POSITION,
                    WORK_TIMEOUT_POSITION + WORK_TIMEOUT_SIZE));
            byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            // device stores the timeout in seconds, the model keeps minutes
            result.setWorkTimeout(byteBuffer.getInt() / 60);

            // Both bytes 55 and 56 must exist, so the length must be at least 57; each later guard
            // uses the same "last index of the field" test.
            if (input.length > DISCHARGE_CURRENT_POSITION + 1) {
                ((Buffer) byteBuffer).clear();
                byteBuffer.put(Arrays.copyOfRange(input,
                        DISCHARGE_CURRENT_POSITION,
                        DISCHARGE_CURRENT_POSITION + DISCHARGE_CURRENT_SIZE));
                byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
                ((Buffer) byteBuffer).flip();
                result.setDischargeCurrent(byteBuffer.getInt());
            } else {
                // -1 marks a field missing from a short record. It cannot clash with a parsed
                // value, which is never negative.
                result.setDischargeCurrent(-1);
            }

            if (input.length > MIN_DISCHARGE_VOLTAGE_POSITION + 1) {
                ((Buffer) byteBuffer).clear();
                byteBuffer.put(Arrays.copyOfRange(input,
                        MIN_DISCHARGE_VOLTAGE_POSITION,
                        MIN_DISCHARGE_VOLTAGE_POSITION + MIN_DISCHARGE_VOLTAGE_SIZE));
                byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
                ((Buffer) byteBuffer).flip();
                result.setMinDischargeVoltage(byteBuffer.getInt());
            } else {
                result.setMinDischargeVoltage(-1);
            }

            // Offset 59 exists only when the length is at least 60.
            if (input.length > DISCHARGE_MODE_POSITION) {
                result.setDischargeMode(
                        DischargeMode.getChargeMode(input[DISCHARGE_MODE_POSITION]));
            } else {
                // Records without a discharge-mode byte fall back to AUTO instead of a sentinel.
                result.setDischargeMode(DischargeMode.AUTO);
            }

            // Offsets 60–61 need a length of at least 62, so a 61-byte record has a discharge mode
            // but gets -1 here.
            if (input.length > BOOSTER_VOLTAGE_POSITION + 1) {
                ((Buffer) byteBuffer).clear();
                byteBuffer.put(Arrays.copyOfRange(input,
                        BOOSTER_VOLTAGE_POSITION,
                        BOOSTER_VOLTAGE_POSITION + BOOSTER_VOLTAGE_SIZE));
                byteBuffer.put(emptyShortArray).order(ByteOrder.LITTLE_ENDIAN);
                ((Buffer) byteBuffer).flip();
                result.setBoosterVoltage(byteBuffer.getInt());
            } else {
                result.setBoosterVoltage(-1);
            }

        } catch (Exception ex) {
            // Any failure while parsing, including a null array, is logged and reported to the
            // caller as null, never thrown.
            Log.e(TAG, ex.getMessage());
            return null;
        }
        return result;
    }

    @Override
    public byte[] mapInverse(ProfileSettings input) {
        byte[] result;
        try {
            // Writes go straight into the array held by the model, so bytes between or after the
            // mapped fields stay as they were received.
            if (input.getAllData() != null && input.getAllData().length >= FULL_BYTE_SIZE) {
                result = input.getAllData();
            } else {
                // A fresh array is only 55 bytes long, so all four trailing-field guards below
                // fail and those fields are not written.
                result = new byte[FULL_BYTE_SIZE];
            }

            // The cast keeps the low 8 bits, so -1 read by mapDirect from 0xFF is written back as
            // 0xFF.
            result[PROFILE_ID_POSITION] = (byte) input.getProfileId();

            // The flags mapper's output must have at least 4 bytes; fewer makes arraycopy throw,
            // and the method returns null.
            System.arraycopy(profileModeFlagsMapper.mapInverse(input.getModeFlags()),
                    0, result, MODE_FLAGS_POSITION, MODE_FLAGS_SIZE);

            // The name array must hold at least 16 bytes for the same reason. Longer arrays are
            // cut to their first 16.
            System.arraycopy(input.getProfileName(),
                    0, result, NAME_POSITION, NAME_SIZE);

            result[CHARGE_MODE_POSITION] = input.getChargeMode().getValue();

            result[CAPACITY_POSITION] = (byte) input.getCapacityIndex();

            result[BATTERY_TYPE_POSITION] = input.getBatteryType().getValue();

            // The (short) cast keeps the low 16 bits: 40000 becomes -25536, the same bit pattern
            // that mapDirect reads back as 40000. Values above 65535 lose their high bits.
            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getMaxVoltage()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, MAX_VOLTAGE_POSITION, MAX_VOLTAGE_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getMaxChargeAmperage()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, CHARGE_AMPERAGE_POSITION, CHARGE_AMPERAGE_SIZE);

            result[PRECHARGE_MODE_POSITION] = input.getPreChargeMode().getValue();

            result[CHARGE_FINISH_MODE_POSITION] = input.getChargeFinishMode().getValue();

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getChargeFinishAmperage()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, FINISH_AMPERAGE_POSITION, FINISH_AMPERAGE_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getChargeTime()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, CHARGE_TIME_POSITION, CHARGE_TIME_SIZE);

            result[KEEP_MODE_POSITION] = input.getKeepMode().getValue();

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getStartDecelerationVoltage()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, START_DECELERATION_VOLTAGE_POSITION, START_DECELERATION_VOLTAGE_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getMaxPrechargeAmperage()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, MAX_PRECHARGE_AVERAGE_POSITION, MAX_PRECHARGE_AVERAGE_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getPulsePrechargeDuration()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, PULSE_PRECHARGE_DURATION_POSITION, PULSE_PRECHARGE_DURATION_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getPreChargePauseDuration()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, PRECHARGE_PAUSE_DURATION_POSITION, PRECHARGE_PAUSE_DURATION_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getDeepDischargeVoltage()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, DEEP_DISCHARGE_VOLTAGE_POSITION, DEEP_DISCHARGE_VOLTAGE_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getPulseAsymChargeDuration()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, PULSE_ASYM_CHARGE_DURATION_POSITION, PULSE_ASYM_CHARGE_DURATION_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getAsymPauseDuration()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, ASYM_PAUSE_DURATION_POSITION, ASYM_PAUSE_DURATION_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getSupportVoltage()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, SUPPORT_VOLTAGE_POSITION, SUPPORT_VOLTAGE_SIZE);

            System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getSaveModeMaxAmperage()),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, SAVE_MODE_MAX_AMPERAGE_POSITION, SAVE_MODE_MAX_AMPERAGE_SIZE);

            // Minutes go back to seconds before the cast. 60 minutes becomes 3600, and anything
            // above 1092 minutes exceeds 16 bits and wraps.
            System.arraycopy(Converter.getInstance().shortToByteArray(((short) (input.getWorkTimeout() * 60)),
                    ByteOrder.LITTLE_ENDIAN),
                    0, result, WORK_TIMEOUT_POSITION, WORK_TIMEOUT_SIZE);

            // These length checks mirror mapDirect. Trailing fields are written only into a stored
            // array long enough to contain them.
            if (result.length > DISCHARGE_CURRENT_POSITION + 1) {
                System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getDischargeCurrent()),
                        ByteOrder.LITTLE_ENDIAN),
                        0, result, DISCHARGE_CURRENT_POSITION, DISCHARGE_CURRENT_SIZE);
            }

            if (result.length > MIN_DISCHARGE_VOLTAGE_POSITION + 1) {
                System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getMinDischargeVoltage()),
                        ByteOrder.LITTLE_ENDIAN),
                        0, result, MIN_DISCHARGE_VOLTAGE_POSITION, MIN_DISCHARGE_VOLTAGE_SIZE);
            }

            if (result.length > DISCHARGE_MODE_POSITION) {
                // Offset 59 takes the enum's byte value. A null discharge mode would throw here
                // and make the whole method return null.
                result[DISCHARGE_MODE_POSITION] = input.getDischargeMode().getValue();
            }

            if (result.length > BOOSTER_VOLTAGE_POSITION + 1) {
                System.arraycopy(Converter.getInstance().shortToByteArray(((short) input.getBoosterVoltage()),
                        ByteOrder.LITTLE_ENDIAN),
                        0, result, BOOSTER_VOLTAGE_POSITION, BOOSTER_VOLTAGE_SIZE);
            }

        } catch (Exception ex) {
            // Failures such as a null enum or a short name array are logged, and null is returned
            // instead of a partial array.
            Log.e(TAG, ex.getMessage());
            return null;
        }
        return result;
    }
}
