/*
 * Parses and validates raw response frames, and unwraps the base response nested in a parsed
 * frame's data. A frame is STX 0x02, a two-byte little-endian data length, a command byte, a
 * two-byte error, the data and a two-byte CRC, so it is eight bytes longer than its data.
 * makeBasePackage(byte[]) checks the start byte, length and CRC and yields a BleResponsePackage.
 * makeBasePackage(BleResponsePackage) then splits that package's data into base command, base
 * error and payload. Both return null instead of throwing on malformed input.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.util.ArrayUtils;
import ru.melritra.charger.util.Converter;
import ru.melritra.charger.util.Crc;

public class ResponsePackageMaker {
    private final String TAG = ResponsePackageMaker.class.getSimpleName();
    private final byte STX = 0x02;
    private final int POSITION_STX = 0;
    private final int POSITION_LENGTH = 1;
    private final int SIZE_LENGTH = 2;
    private final int CMD_POSITION = 3;
    private final int POSITION_ERROR = 4;
    private final int SIZE_ERROR = 2;
    private final int POSITION_SEND_DATA = 6;
    private final int SIZE_CMD = 1;
    private final int SIZE_CRC = 2;
    private final int SERVICE_FIELDS_LENGTH = 8;
    private final int BLE_CMD_POSITION = 0;
    private final int BLE_ERROR_POSITION = 1;
    private final int POSITION_BLE_SEND_DATA = 3;

    /**
     * The CRC input covers each field between STX and the CRC. For example, 4 data bytes give a
     * 9-byte input: length, command, error, then the data as returned by ArrayUtils reverse. The
     * stored crc field is not read, so this works before setCrc.
     */
    private short getCrc(BleResponsePackage brp) {
        int arraySize = brp.getData().length + SIZE_LENGTH + SIZE_CMD + SIZE_ERROR;
        Crc crc = new Crc(arraySize, ByteOrder.LITTLE_ENDIAN);
        crc.add(brp.getDataLength());
        crc.add(brp.getCommandCode().getType());
        crc.add(brp.getError());
        crc.add(ArrayUtils.getInstance().reverse(brp.getData()));
        return crc.getCrc16();
    }

    /**
     * Rebuilds the wire frame from the fields in little-endian order. dataLength must equal the
     * data array length, otherwise put overflows or the frame ends in zero bytes; the parser's
     * length check ensures they match.
     */
    private void setFullPackage(BleResponsePackage brp) {
        ByteBuffer byteBuffer = ByteBuffer
                .allocate(brp.getDataLength() + SERVICE_FIELDS_LENGTH)
                .order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer
                .put(brp.getStx())
                .putShort(brp.getDataLength())
                .put(brp.getCommandCode().getType())
                .putShort(brp.getError())
                .put(brp.getData())
                .putShort(brp.getCrc());
        brp.setFullPackage(byteBuffer.array());
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public BaseResponsePackage makeBasePackage(BleResponsePackage brp) {
        try {
            BaseResponsePackage basePackage = new BaseResponsePackage();

            basePackage.setStx(brp.getStx());

            /* Base command and base error are taken out of the data */
            basePackage.setDataLength((short) (brp.getDataLength() - SIZE_CMD - SIZE_ERROR));
            basePackage.setCommandCode(brp.getCommandCode());
            basePackage.setError(brp.getError());

            // In the inner layout, data[0] is the base command, data[1..2] is the little-endian
            // base error, and data[3..] is the payload. With 7 data bytes the payload is bytes 3
            // to 6 and dataLength drops to 4. Empty data throws here and yields null.
            basePackage.setBaseCommandCode(BaseResponseCommand.getBaseResponseType(brp.getData()[BLE_CMD_POSITION]));
            byte[] arr = Arrays.copyOfRange(brp.getData(), BLE_ERROR_POSITION, POSITION_BLE_SEND_DATA);
            short baseErrorCode = Converter.getInstance().byteArrayToShort(arr, ByteOrder.LITTLE_ENDIAN);
            basePackage.setBaseError(BaseError.getBaseResponseType(baseErrorCode));

            /* BaseResponse field contain service info (CMD, ERROR) */
            byte[] arrayData;
            if (brp.getData().length > POSITION_BLE_SEND_DATA) {
                arrayData = Arrays.copyOfRange(brp.getData(), POSITION_BLE_SEND_DATA, brp.getData().length);
            } else {
                arrayData = new byte[0]; // No data
            }
            basePackage.setData(arrayData);

            // The CRC and full frame are carried over from the outer frame, so they describe the
            // wire bytes, not the reduced fields.
            basePackage.setCrc(brp.getCrc());
            basePackage.setFullPackage(brp.getFullPackage());

            return basePackage;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    public BleResponsePackage makeBasePackage(byte[] bytes) {
        try {
            BleResponsePackage basePackage = new BleResponsePackage();

            if (bytes[POSITION_STX] != STX) {
                return null;
            }

            byte[] arr = Arrays.copyOfRange(bytes, POSITION_LENGTH, POSITION_LENGTH + SIZE_LENGTH);
            short dataLength = Converter.getInstance().byteArrayToShort(arr, ByteOrder.LITTLE_ENDIAN);
            // The length field must match the real size: a 12-byte frame needs dataLength 4. This
            // also keeps the data and CRC ranges below inside the array.
            if (dataLength != (bytes.length - SERVICE_FIELDS_LENGTH)) {
                return null;
            }

            basePackage.setStx(STX);
            basePackage.setDataLength(dataLength);
            basePackage.setCommandCode(BleResponseCommand.getBleResponseType(bytes[CMD_POSITION]));

            arr = Arrays.copyOfRange(bytes, POSITION_ERROR, POSITION_ERROR + SIZE_ERROR);
            short error = Converter.getInstance().byteArrayToShort(arr, ByteOrder.LITTLE_ENDIAN);
            basePackage.setError(error);

            byte[] data = Arrays.copyOfRange(bytes, POSITION_SEND_DATA, bytes.length - SIZE_CRC);
            basePackage.setData(data);

            arr = Arrays.copyOfRange(bytes, bytes.length - SIZE_CRC, bytes.length);
            short crcFromPackage = Converter.getInstance().byteArrayToShort(arr, ByteOrder.LITTLE_ENDIAN);

            // The CRC recomputed from the parsed fields must equal the trailing two bytes;
            // otherwise the frame is rejected.
            short crc = getCrc(basePackage);
            if (crc != crcFromPackage) {
                return null;
            }

            basePackage.setCrc(crc);
            // fullPackage is rebuilt from the parsed fields rather than kept as the input array.
            setFullPackage(basePackage);

            return basePackage;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

}
