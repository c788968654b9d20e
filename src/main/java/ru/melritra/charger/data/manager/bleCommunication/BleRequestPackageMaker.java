/*
 * Builds and parses frames made of a start byte of value 2, a two-byte little-endian data length,
 * one command byte, the data and a two-byte little-endian CRC. Both building overloads fill a
 * BleRequestPackage and compute the CRC before setFullPackage serializes it, because the
 * serialized bytes include the CRC. The byte-array overload checks a received frame and rebuilds
 * the same object from it. Each overload catches any exception, logs it and returns null.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.util.ArrayUtils;
import ru.melritra.charger.util.Converter;
import ru.melritra.charger.util.Crc;

public class BleRequestPackageMaker {
    private final String TAG = BleRequestPackageMaker.class.getSimpleName();

    private static final byte STX = 2;
    private final int POSITION_STX = 0;
    private final int POSITION_LENGTH = POSITION_STX + 1;
    private final int SIZE_LENGTH = 2;
    private final int POSITION_CMD = POSITION_LENGTH + SIZE_LENGTH;
    private final int CMD_LENGTH = 1;
    private final int SEND_DATA_POSITION = POSITION_CMD + CMD_LENGTH;
    private final int SIZE_CRC = 2;
    /**
     * Bytes around the data: one start byte (POSITION_LENGTH equals 1), two length bytes, one
     * command byte and two CRC bytes, six in all.
     */
    private final int SERVICE_FIELDS_LENGTH = POSITION_LENGTH + SIZE_LENGTH + CMD_LENGTH + SIZE_CRC;

    public BleRequestPackageMaker() {
        // empty
    }

    /**
     * Covers the length field, the command byte and the data as returned by ArrayUtils reverse;
     * the start byte is left out. The size data length + 3 counts the two length bytes and one
     * command byte beside the data.
     */
    private short getCrc(BleRequestPackage brp) {
        Crc crc = new Crc(brp.getData().length + 3, ByteOrder.LITTLE_ENDIAN);
        crc.add(brp.getDataLength());
        crc.add(brp.getCommandCode());
        crc.add(ArrayUtils.getInstance().reverse(brp.getData()));
        return crc.getCrc16();
    }

    /**
     * Same computation as getCrc, but the result is stored on the package so that setFullPackage
     * can write it.
     */
    private void setCrc(BleRequestPackage brp) {
        Crc crc = new Crc(brp.getData().length + 3, ByteOrder.LITTLE_ENDIAN);
        crc.add(brp.getDataLength());
        crc.add(brp.getCommandCode());
        crc.add(ArrayUtils.getInstance().reverse(brp.getData()));
        brp.setCrc(crc.getCrc16());
    }

    private void setFullPackage(BleRequestPackage brp) {
        ByteBuffer buffer = ByteBuffer.allocate(SERVICE_FIELDS_LENGTH + brp.getDataLength()).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(brp.getStx()).putShort(brp.getDataLength()).put(brp.getCommandCode()).put(brp.getData()).putShort(brp.getCrc());
        brp.setFullPackage(buffer.array());
    }

    public BleRequestPackage makePackage(BleRequestCommand command, BaseRequestCommand baseCommand, byte[] data) {
        try {
            BleRequestPackage brp = new BleRequestPackage();
            brp.setStx(STX);
            // The length counts the inner command byte placed before the data. For example, 10
            // data bytes give a length of 11 and a full frame of 17 bytes.
            brp.setDataLength((short) (data.length + 1));
            brp.setCommandCode(command.getCommand());
            brp.setData(ArrayUtils.getInstance().concatenateTwoByteArrays(new byte[]{baseCommand.getCommand()}, data));
            setCrc(brp);
            setFullPackage(brp);
            // Number of 20-byte pieces needed to send the frame: a 17-byte frame gives 1 and a
            // 27-byte frame gives 2.
            brp.setPackageNumber((int) Math.ceil(brp.getFullPackage().length / 20.0));
            return brp;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    public BleRequestPackage makePackage(BleRequestCommand command, byte[] data) {
        try {
            BleRequestPackage brp = new BleRequestPackage();
            brp.setStx(STX);
            brp.setDataLength((short) (data.length));
            brp.setCommandCode(command.getCommand());
            brp.setData(data);
            setCrc(brp);
            setFullPackage(brp);
            brp.setPackageNumber((int) Math.ceil(brp.getFullPackage().length / 20.0));
            return brp;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    public BleRequestPackage makePackage(byte[] data) {
        try {
            BleRequestPackage brp = new BleRequestPackage();
            // An empty array throws here, and the catch turns that into null.
            if (data[POSITION_STX] != STX) {
                return null;
            }
            short lengthData = Converter.getInstance().byteArrayToShort(Arrays.copyOfRange(data, POSITION_LENGTH, POSITION_LENGTH + SIZE_LENGTH), ByteOrder.LITTLE_ENDIAN);
            // The declared length must equal the bytes left after the six service bytes, so a
            // 9-byte frame must declare 3.
            if (lengthData != (data.length - SERVICE_FIELDS_LENGTH)) {
                return null;
            }
            brp.setStx(STX);
            brp.setDataLength(lengthData);
            brp.setCommandCode(data[POSITION_CMD]);
            brp.setData(Arrays.copyOfRange(data, POSITION_CMD + CMD_LENGTH, data.length - 2));
            // The CRC is read little-endian from the last two bytes and must equal the value
            // recomputed by getCrc; otherwise the frame is rejected with null.
            short dataCrc = Converter.getInstance().byteArrayToShort(Arrays.copyOfRange(data, data.length - 2, data.length), ByteOrder.LITTLE_ENDIAN);
            short crc = getCrc(brp);
            if (crc != dataCrc) {
                return null;
            }
            brp.setCrc(crc);
            // Rebuilds the full package from the parsed fields. packageNumber is not set on this
            // path.
            setFullPackage(brp);
            return brp;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }
}
