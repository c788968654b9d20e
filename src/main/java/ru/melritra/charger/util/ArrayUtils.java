/*
 * Byte-array helpers for packing, padding, reversing and printing data, reached through one lazily
 * created shared instance. Concatenation and copying return new arrays, while insertRange writes
 * into the caller's target and removeZeros compacts its input in place before copying the result.
 * The hex digit table is the only field and is never changed.
 */
package ru.melritra.charger.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ArrayUtils {
    private static ArrayUtils instance;

    private final char[] hexArray = "0123456789ABCDEF".toCharArray();


    private ArrayUtils() {
        //empty
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public synchronized static ArrayUtils getInstance() {
        if (instance == null) {
            instance = new ArrayUtils();
        }
        return instance;
    }

    /**
     * Decodes as UTF-8; if that charset name is unsupported, the platform default charset is used
     * instead.
     */
    public String bytesToUTF8String(byte[] bytes) {
        try {
            return new String(bytes, "UTF8");
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    /**
     * ByteBuffer.allocate sizes the buffer to the exact total, so array() returns a fully filled
     * array holding the inputs in order; a null input throws NullPointerException.
     */
    public byte[] concatenateThreeByteArrays(byte[] firstByteArray, byte[] secondByteArray, byte[] thirdByteArray) {
        ByteBuffer buffer = ByteBuffer.allocate(firstByteArray.length + secondByteArray.length + thirdByteArray.length);
        buffer.put(firstByteArray);
        buffer.put(secondByteArray);
        buffer.put(thirdByteArray);
        return buffer.array();
    }

    public byte[] concatenateTwoByteArrays(byte[] firstByteArray, byte[] secondByteArray) {
        ByteBuffer buffer = ByteBuffer.allocate(firstByteArray.length + secondByteArray.length);
        buffer.put(firstByteArray);
        buffer.put(secondByteArray);
        return buffer.array();
    }

    /**
     * Copies all of from into to starting at position; throws IndexOutOfBoundsException when
     * position + from.length exceeds to.length.
     */
    public void insertRange(byte[] from, byte[] to, int position) {
        System.arraycopy(from, 0, to, position, from.length);
    }

    /**
     * Returns data itself when it already has the requested length; otherwise a new array cut or
     * zero-padded to length, e.g. 3 bytes with length 5 give those 3 bytes then two zeros.
     */
    public byte[] prepareBtByteArrayForSending(byte[] data, int length) {
        if (data.length != length) {
            byte[] dataCopy = new byte[length];
            System.arraycopy(data, 0, dataCopy, 0, data.length > length ? length : data.length);
            return dataCopy;
        }
        return data;
    }

    /**
     * Shifts non-zero bytes to the front of data, overwriting the caller's array, then copies the
     * first count; e.g. {1, 0, 2} gives {1, 2}.
     */
    public byte[] removeZeros(byte[] data) {
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i] != 0) {
                data[count++] = data[i];
            }
        }
        byte[] dataCopy = new byte[count];
        System.arraycopy(data, 0, dataCopy, 0, count);
        return dataCopy;
    }

    /**
     * Fills a new array from both ends at once; an empty input is returned as the same object.
     */
    public byte[] reverse(byte[] array) {
        if (array.length == 0) {
            return array;
        }
        byte[] result = new byte[array.length];
        for (int i = 0; i <= array.length / 2; i++) {
            result[i] = array[array.length - i - 1];
            result[array.length - i - 1] = array[i];
        }
        return result;
    }

    /**
     * Arrays.copyOf keeps the runtime element type; for an odd length the middle element stays as
     * copied.
     */
    public <T> T[] reverse(T[] array) {
        T[] result = Arrays.copyOf(array, array.length);
        for (int i = 0; i < array.length / 2; i++) {
            result[i] = array[array.length - i - 1];
            result[array.length - i - 1] = array[i];
        }
        return result;
    }

    public String toHexString(byte[] data) {
        // Three chars per byte: two uppercase hex digits and a space, e.g. {0x0A, 0xFF} gives "0A
        // FF " with a trailing space.
        StringBuilder stringBuilder = new StringBuilder(data.length * 2 + data.length);
        for (byte aData : data) {
            // Masking with 0xFF maps negative bytes to 0..255, so the unsigned shift yields the
            // high nibble.
            int v = aData & 0xFF;
            stringBuilder.append(hexArray[v >>> 4]).append(hexArray[v & 0x0F]);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Reads one char per byte up to the first zero; the loop stops before the final byte, so that
     * byte is never read.
     */
    public String toStringFromNavByteArray(byte[] data) {
        StringBuilder stringBuilder = new StringBuilder(data.length);
        for (int i = 0; i < data.length - 1; i++) {
            if (data[i] == 0) {
                break;
            }
            char c = (char) data[i];
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }
}
