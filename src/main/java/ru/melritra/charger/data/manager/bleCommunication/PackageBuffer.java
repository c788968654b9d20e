/*
 * Reassembles one frame from consecutive byte chunks into a ByteBuffer whose size comes from the
 * length field of the first chunk. Callers pass each chunk to addData. When isPackageBufferFull
 * turns true, they read the completed frame from getByteBuffer before the next chunk starts a new
 * frame.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.charger.util.Converter;

public class PackageBuffer {
    private final byte STX = 0x02;
    private final int POSITION_STX = 0;
    private final int POSITION_LENGTH = 1;
    private final int SIZE_LENGTH = 2;
    /**
     * Fixed frame bytes besides the data; the buffer is sized as the data length plus this.
     */
    private final int SERVICE_FIELDS_LENGTH = 8;
    private boolean isEmpty = true;

    private ByteBuffer byteBuffer;
    private boolean firstPackage;
    private boolean isPackageBufferFull;

    public PackageBuffer() {
        this.byteBuffer = ByteBuffer.allocate(256);
        this.firstPackage = true;
        this.isPackageBufferFull = false;
    }

    private boolean willBeFullBuffer(byte[] tempArray) {
        return (tempArray.length + byteBuffer.position()) > byteBuffer.limit();
    }

    public boolean addData(byte[] tempArray) {
        int dataLength;
        // The full flag is true only for the call that completes a frame.
        isPackageBufferFull = false;

        // A chunk that does not fit discards the partial contents first. This includes any chunk
        // after a completed frame, since that buffer has no room left.
        if(willBeFullBuffer(tempArray)) {
            clearBuffer();
        }

        if(firstPackage) {
            if(tempArray[POSITION_STX] != STX) {
                return false;
            }
            byte[] arr = Arrays.copyOfRange(tempArray, POSITION_LENGTH, POSITION_LENGTH + SIZE_LENGTH);
            dataLength = Converter.getInstance().byteArrayToShort(arr, ByteOrder.LITTLE_ENDIAN);
            firstPackage = false;

            // Sized to exactly one frame: a length field of 20 gives 28 bytes, so a 20-byte first
            // chunk leaves 8 bytes for the next chunk.
            byteBuffer = ByteBuffer.allocate(dataLength + SERVICE_FIELDS_LENGTH);
            // A first chunk longer than the whole frame is rejected.
            if(willBeFullBuffer(tempArray)) {
                clearBuffer();
                return false;
            }
        }

        byteBuffer.put(tempArray);
        isEmpty = false;
        if(!byteBuffer.hasRemaining()) {
            // buffer full, send package
            firstPackage = true;
            isPackageBufferFull = true;
        }

        return true;
    }

    /**
     * Resets only position and limit. Capacity stays at the last frame's size, and
     * isPackageBufferFull keeps its value.
     */
    public void clearBuffer() {
        ((Buffer) byteBuffer).rewind();
        ((Buffer) byteBuffer).clear();
        firstPackage = true;
        isEmpty = true;
    }

    /**
     * Returns the live buffer; once a frame completes, its position equals its limit.
     */
    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public boolean isPackageBufferFull() {
        return isPackageBufferFull;
    }
}
