/*
 * Decodes a firmware information response into a FirmwareInfo. The first 8 data bytes are kept as
 * the version, and the next 4 are read as a little-endian count of seconds, which DateRepository
 * turns into a date. The following 22 bytes are kept as the serial number. Any exception is logged
 * and gives null.
 */
package ru.melritra.charger.data.mapper;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.data.manager.bleCommunication.BleResponsePackage;
import ru.melritra.charger.data.manager.bleCommunication.responses.FirmwareInfo;
import ru.melritra.charger.domain.repository.DateRepository;
import ru.melritra.charger.util.BaseMapper;

public class FirmwareInfoMapper extends BaseMapper<FirmwareInfo, BleResponsePackage>{

    private final String TAG = FirmwareInfoMapper.class.getName();

    private final int FIRMWARE_VERSION_POSITION = 0;
    private final int FIRMWARE_VERSION_SIZE = 8;

    /**
     * Each position follows from the previous field: compile time starts at 0 + 8 = 8 and the
     * serial number at 8 + 4 = 12, so the layout ends at byte 34.
     */
    private final int COMPILE_TIME_POSITION = FIRMWARE_VERSION_POSITION + FIRMWARE_VERSION_SIZE;
    private final int COMPILE_TIME_SIZE = 4;

    private final int SERIAL_NUMBER_POSITION = COMPILE_TIME_POSITION + COMPILE_TIME_SIZE;
    private final int SERIAL_NUMBER_SIZE = 22;

    private DateRepository dateRepository;
    private ByteBuffer byteBuffer;

    public FirmwareInfoMapper(DateRepository dateRepository) {
        this.dateRepository = dateRepository;
    }

    @Override
    public FirmwareInfo mapDirect(BleResponsePackage in) {
        try {
            FirmwareInfo firmwareInfo = new FirmwareInfo();
            // A fresh 4-byte buffer is made on every call, so no clear is needed before the put.
            byteBuffer = ByteBuffer.allocate(4);
            firmwareInfo.setFirmwareVersion(Arrays.copyOfRange(in.getData(), FIRMWARE_VERSION_POSITION, FIRMWARE_VERSION_POSITION + FIRMWARE_VERSION_SIZE));
            byteBuffer = byteBuffer.put(Arrays.copyOfRange(in.getData(), COMPILE_TIME_POSITION, COMPILE_TIME_POSITION + COMPILE_TIME_SIZE)).order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) byteBuffer).flip();
            // getInt is signed, and multiplying by 1000L widens to long first, so 2,000,000,000
            // seconds becomes 2,000,000,000,000 ms without int overflow.
            firmwareInfo.setCompileTime(dateRepository.getDeviceDate((byteBuffer.getInt()*1000L)));
            firmwareInfo.setSerialNumber(Arrays.copyOfRange(in.getData(), SERIAL_NUMBER_POSITION, SERIAL_NUMBER_POSITION + SERIAL_NUMBER_SIZE));
            return firmwareInfo;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public BleResponsePackage mapInverse(FirmwareInfo in) {
        return null;
    }
}
