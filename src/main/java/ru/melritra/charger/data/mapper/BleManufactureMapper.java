/*
 * Decodes a BLE manufacture-info payload into a Manufacture object. Fields are sliced from the
 * data array at fixed offsets. Text fields become Strings, and the base version text is also
 * turned into an integer by calculateBaseVersion. The production and compile times are 4-byte
 * little-endian second counts, converted to dates by DateRepository. Any exception while decoding
 * is logged and makes the whole result null.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.data.manager.bleCommunication.BleResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.util.ArrayUtils;
import ru.melritra.charger.util.BaseMapper;

public class BleManufactureMapper extends BaseMapper<Manufacture, BleResponsePackage> {
    private final String TAG = BleManufactureMapper.class.getName();
    /**
     * Layout, where each position is the previous position plus its size: serial 0–9, firmware
     * model 10–25, device model 26–41, production time 42–45, loader version 46–53, base version
     * 54–61, compile time 62–65, so a full payload is 66 bytes.
     */
    private final int SERIAL_NUMBER_SIZE = 10;
    private final int FIRMWARE_DEVICE_MODEL_POSITION = SERIAL_NUMBER_SIZE;
    private final int FIRMWARE_DEVICE_MODEL_SIZE = 16;

    private final int DEVICE_MODEL_POSITION = FIRMWARE_DEVICE_MODEL_POSITION + FIRMWARE_DEVICE_MODEL_SIZE;
    private final int DEVICE_MODEL_SIZE = 16;

    private final int PRODUCT_TIME_POSITION = DEVICE_MODEL_POSITION + DEVICE_MODEL_SIZE;
    private final int PRODUCT_TIME_SIZE = 4;

    private final int LOADER_VERSION_POSITION = PRODUCT_TIME_POSITION + PRODUCT_TIME_SIZE;
    private final int LOADER_VERSION_SIZE = 8;

    private final int BASE_VERSION_POSITION = LOADER_VERSION_POSITION + LOADER_VERSION_SIZE;
    private final int BASE_VERSION_SIZE = 8;

    private final int COMPILE_TIME_POSITION = BASE_VERSION_POSITION + BASE_VERSION_SIZE;
    private final int COMPILE_TIME_SIZE = 4;

    /**
     * Scratch buffer for the two timestamps. mapDirect reallocates it at 4 bytes and clears it
     * between the two reads.
     */
    private ByteBuffer byteBuffer;
    private DateRepository dateRepository;
    private byte[] emptyShortArray;

    public BleManufactureMapper(DateRepository dateRepository) {
        super();
        this.dateRepository = dateRepository;
        this.emptyShortArray = new byte[]{(byte) 0, (byte) 0};
    }

    /**
     * Packs "major.minor" into major*1000 plus the minor part scaled to three digits: "1.2" gives
     * 1000 + 2*100 = 1200, "1.25" gives 1250 and "2" gives 2000. Parts after the second are
     * ignored. Any parse failure, including an empty string, gives 0.
     */
    private int calculateBaseVersion(String baseVersionString) {
        // trim also strips the NUL padding of the fixed 8-byte field, since it removes every
        // character up to U+0020.
        String[] versions = baseVersionString.trim().split("\\.");

        try {
            if (versions.length < 2) {
                return Integer.parseInt(versions[0]) * (int) Math.pow(10, 3);
            }

            // Count of zeros needed to left-align the minor part in three digits. It is clamped at
            // 0, so a longer minor part is added unscaled.
            int zeroCount = 3 - versions[1].length();
            if (zeroCount < 0) {
                zeroCount = 0;
            }
            return Integer.parseInt(versions[0]) * (int) Math.pow(10, 3)
                    + Integer.parseInt(versions[1]) * (int) Math.pow(10, zeroCount);

        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Manufacture mapDirect(BleResponsePackage source) {
        byte[] data = source.getData();
        try {
            Manufacture manufacture = new Manufacture();
            // Exactly one 32-bit timestamp fits; putting more than 4 bytes would overflow it.
            byteBuffer = ByteBuffer.allocate(emptyShortArray.length * 2);
            // copyOfRange zero-pads a field the payload ends inside of, and throws if a field
            // starts past the end, which leads to null. Strings use the platform default charset,
            // and only the firmware model goes through removeZeros.
            manufacture.setSerialNumber(new String(Arrays.copyOfRange(data, 0, SERIAL_NUMBER_SIZE)));
            manufacture.setFirmwareDeviceModel(
                    new String(
                            ArrayUtils.getInstance().removeZeros(
                                    Arrays.copyOfRange(
                                            data,
                                            FIRMWARE_DEVICE_MODEL_POSITION,
                                            FIRMWARE_DEVICE_MODEL_POSITION + FIRMWARE_DEVICE_MODEL_SIZE))));
            manufacture.setDeviceModel(new String(
                    Arrays.copyOfRange(
                            data,
                            DEVICE_MODEL_POSITION,
                            DEVICE_MODEL_POSITION + DEVICE_MODEL_SIZE)));


            ((Buffer) byteBuffer.put(Arrays.copyOfRange(data,
                    PRODUCT_TIME_POSITION,
                    PRODUCT_TIME_POSITION + PRODUCT_TIME_SIZE))
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();

            // Seconds are widened to long before the multiplication by 1000 so the millisecond
            // value cannot overflow int, e.g. 1,600,000,000 s becomes 1,600,000,000,000 ms.
            manufacture.setProductionTime(dateRepository.getDeviceDate(((long) byteBuffer.getInt()) * 1000));

            manufacture.setLoaderVersion(new String(
                    Arrays.copyOfRange(data,
                            LOADER_VERSION_POSITION,
                            LOADER_VERSION_POSITION + LOADER_VERSION_SIZE)));

            manufacture.setBaseVersionString(new String(
                    Arrays.copyOfRange(data,
                            BASE_VERSION_POSITION,
                            BASE_VERSION_POSITION + BASE_VERSION_SIZE)));

            manufacture.setBaseVersion(calculateBaseVersion(manufacture.getBaseVersionString()));

            ((Buffer) byteBuffer).clear();

            ((Buffer) byteBuffer.put(Arrays.copyOfRange(data,
                    COMPILE_TIME_POSITION,
                    COMPILE_TIME_POSITION + COMPILE_TIME_SIZE))
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();


            // The clear before this second put resets the position to 0 so the 4 compile-time
            // bytes fit again.
            manufacture.setCompileTime(dateRepository.getDeviceDate(((long) byteBuffer.getInt()) * 1000));
            return manufacture;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public BleResponsePackage mapInverse(Manufacture source) {
        return null;
    }
}
