/*
 * Converts between bytes, numbers, bits, hex text and dates for device data, and checks BLE scan
 * results. isValidDevice drives the scan path: checkManufacturerData takes the manufacturer block
 * with id 0xFFFF, getImmobilizerManufactureData splits it into records keyed by header byte with
 * lengths from getIntFromBits, and record 16 is tested. The byte-order helpers wrap ByteBuffer in
 * the caller's order. One lazily created instance is shared and holds no state.
 */
package ru.melritra.charger.util;

import android.util.SparseArray;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

import ru.melritra.charger.ble.ChargeGattAttributes;

public class Converter {
    private static Converter instance;

    private Converter() {
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized Converter getInstance() {
        if (instance == null) {
            instance = new Converter();
        }
        return instance;
    }

    // A device is valid when its manufacturer block (id 0xFFFF) carries record 16 starting with protocol id 9
    private boolean checkManufacturerData(SparseArray<byte[]> data) {
        // A missing 0xFFFF block yields null here and so false; a parsed record is never empty
        // because zero lengths stop parsing, so reading its first byte stays in range.
        SparseArray<byte[]> manufactureData = getImmobilizerManufactureData(data.get(65535));
        return manufactureData != null
                && manufactureData.get(16, ChargeGattAttributes.MANUFACTURE_NOT_FOUND_KEY_VALUE)
                != ChargeGattAttributes.MANUFACTURE_NOT_FOUND_KEY_VALUE
                && manufactureData.get(16)[0] == 9;
    }

    /**
     * Reads the bits of byteDecimal at the listed positions and joins them, the first position
     * becoming the most significant bit; e.g. 0x25 (100101) with positions {2, 1, 0} gives "101" =
     * 5. An empty position array makes BigInteger throw NumberFormatException.
     */
    private int getIntFromBits(int byteDecimal, int[] bitsPoss) {
        Integer.toBinaryString(byteDecimal);
        String valueString = "";
        for (int aBitsPoss : bitsPoss) {
            valueString += String.valueOf(getBitFromIntValue(byteDecimal, aBitsPoss));
        }
        BigInteger val = new BigInteger(valueString, 2);
        return val.intValue();
    }

    /**
     * Odd-length input gets a leading zero, so "A" is read as "0A" = 10; each pair combines a high
     * and a low nibble, e.g. "1F" gives 0x1F.
     */
    private byte hexStringToByte(String hexString) {
        int len = hexString.length() % 2;
        if (len != 0) {
            StringBuilder sb = new StringBuilder(hexString);
            sb.insert(0, '0');
            hexString = sb.toString();
        }
        len = hexString.length();
        byte data = 0;
        for (int i = 0; i < len; i += 2) {
            data = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    public int byteArrayToInt(byte[] bytes, ByteOrder byteOrder) {
        // Any length other than 4 yields 0, the same value an encoded zero gives; byteOrder sets
        // the significant end, e.g. {0, 0, 1, 0} is 256 big-endian and 65536 little-endian.
        if (bytes.length != 4) {
            return 0;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(byteOrder);
        return buffer.getInt();
    }

    /**
     * Same rule for shorts: only a 2-byte array is decoded, any other length gives 0.
     */
    public short byteArrayToShort(byte[] bytes, ByteOrder byteOrder) {
        if (bytes.length != 2) {
            return 0;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(byteOrder);
        return buffer.getShort();
    }

    public boolean getBitFromInt(int _data, int i) {
        int bit = (_data >> i) & 1;
        return bit == 1;
    }

    public int getBitFromIntValue(int _data, int i) {
        return (_data >> i) & 1;
    }

    /**
     * Walks a block of header-prefixed records: each header byte is both the map key and the
     * source of the length, read from the bits listed in
     * ChargeGattAttributes.MANUFACTURE_LENGTH_BITS_POSSITION. A null block or one with no complete
     * record gives null, never an empty map.
     */
    public SparseArray<byte[]> getImmobilizerManufactureData(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }

        int currentPos = 0;
        int length;
        int type;
        SparseArray<byte[]> manufactureData = new SparseArray<>();
        while (currentPos < scanRecord.length) {
            // The byte is sign-extended, so headers above 0x7F become negative keys.
            type = (int) scanRecord[currentPos];
            length = getIntFromBits(type, ChargeGattAttributes.MANUFACTURE_LENGTH_BITS_POSSITION);
            // Parsing stops at a zero header, a zero length, or a length the bytes after the
            // header cannot hold, keeping records already read; with 5 bytes left, length can be
            // at most 4.
            if (type == 0 || length == 0 || length >= scanRecord.length - currentPos) {
                break;
            }
            currentPos += 1;
            byte[] data = Arrays.copyOfRange(scanRecord, currentPos, currentPos + length);
            // A repeated header replaces the earlier record.
            manufactureData.put(type, data);
            currentPos += length;
        }
        if (manufactureData.size() > 0) {
            return manufactureData;
        }
        return null;
    }

    /**
     * One output byte per string, in the same order.
     */
    public byte[] hexStringArrayToByteArray(String[] data) {
        int position = 0;
        byte[] bytes = new byte[data.length];
        for (String t : data) {
            byte value = hexStringToByte(t);
            bytes[position++] = value;
        }
        return bytes;
    }

    public byte[] intToByteArray(int value, ByteOrder byteOrder) {
        ByteBuffer b = ByteBuffer.allocate(4).order(byteOrder);
        b.putInt(value);

        return b.array();
    }

    /**
     * A result whose getScanRecord() is null is rejected before any manufacturer data is read.
     */
    public boolean isValidDevice(ScanResult scanResult) {
        return scanResult.getScanRecord() != null && checkManufacturerData(scanResult.getScanRecord().getManufacturerSpecificData());
    }

    /**
     * Sets or clears one bit, e.g. data 0b0001, position 2, true gives 0b0101 = 5; false at
     * position 0 gives 0.
     */
    public byte setBitToByte(byte data, int position, boolean value) {
        return (byte) (value ? data | (1 << position) : data & ~(1 << position));
    }

    public int setBitToInt(int data, int position, boolean value) {
        return value ? data | (1 << position) : data & ~(1 << position);
    }

    public Date shiftDateFromInt(long value) {
        try {
            // The value counts seconds from the fixed GMT start set below; e.g. 90 moves it by one
            // minute thirty seconds.
            Calendar manualDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            manualDate.set(2000, 0, 1, 0, 0, 0);
            manualDate.set(Calendar.MILLISECOND, 0);
            manualDate.setTimeInMillis(manualDate.getTimeInMillis() + value * 1000);

            // The GMT wall-clock fields are copied into a calendar in the default time zone, so
            // the returned Date shows the same clock reading locally rather than the same instant.
            Calendar localTime = Calendar.getInstance();
            localTime.set(
                    manualDate.get(Calendar.YEAR),
                    manualDate.get(Calendar.MONTH),
                    manualDate.get(Calendar.DAY_OF_MONTH),
                    manualDate.get(Calendar.HOUR_OF_DAY),
                    manualDate.get(Calendar.MINUTE),
                    manualDate.get(Calendar.SECOND)
            );
            localTime.set(Calendar.MILLISECOND, 0);

            return localTime.getTime();

        } catch (Exception e) {
            // Any failure falls back to the current time.
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * Writes the short in the given order, e.g. 0x0102 is {1, 2} big-endian and {2, 1}
     * little-endian.
     */
    public byte[] shortToByteArray(short value, ByteOrder byteOrder) {
        ByteBuffer b = ByteBuffer.allocate(2).order(byteOrder);
        b.putShort(value);

        return b.array();
    }
}
