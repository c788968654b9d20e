/*
 * Rebuilds packages from incoming byte chunks. processData appends each chunk to one fixed
 * 1500-byte buffer, and readBuffer scans that buffer for frames: each starts with STX, holds a
 * little-endian length at offsets 1 to 2, and a command byte at offset 3. Each complete frame is
 * handed to ReceivePackageChecker.makePackage. Whatever follows the last frame consumed is moved
 * to the buffer's start, so a frame split across chunks is finished on a later call. Both methods
 * are synchronized on the instance, so chunks are appended and parsed one at a time.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.melritra.charger.util.Converter;

public class BufferHandler {

    private final byte STX = (byte) 0x02;
    private final int POSITION_STX = 0;
    private final int POSITION_LENGTH = POSITION_STX + 1; //1
    private final int SIZE_LENGTH = 2; //2
    private final int SERVICE_FIELDS_LENGTH = POSITION_LENGTH + SIZE_LENGTH + 1 + 2 + 2; //8
    /**
     * The command byte sits at offset 3, right after STX and the length.
     */
    private final int POSITION_CMD = POSITION_LENGTH + SIZE_LENGTH; //3
    // 1               +2                        + 1    +2      +2   = 8
    // StartPacket     + PackageLength           + CMD  + data  +crc = 8
    private final int ANSWER_SERVICE_FIELDS_LENGTH = 1 + 2 + 1 + 2 + 2; //8
    private final int ASK_SERVICE_FIELDS_LENGTH = 1 + 2 + 1 + 2; //6
    /**
     * Capacity of the buffer; a chunk that would push the position past it makes processData
     * discard everything buffered first.
     */
    private final int BUFFER_MAX_SIZE = 1500;
    private List<Package> packages = new ArrayList<>();
    private ByteBuffer byteBuffer = ByteBuffer.allocate(BUFFER_MAX_SIZE);
    private ReceivePackageChecker receivePackageChecker = new ReceivePackageChecker();

    private boolean isEmpty = true;

    private synchronized List<Package> readBuffer(ByteBuffer byteBuffer){
        int i = 0;
        List<Package> resultList = new ArrayList<>();
        try {
            // Only bytes up to position are valid; copying them gives the scan a fixed array while
            // compaction rewrites the buffer.
            byte[] arr = Arrays.copyOfRange(byteBuffer.array(), 0, byteBuffer.position());

            while (true) {
                // Bytes before an STX are skipped; if no STX is found, i reaches arr.length and
                // the whole buffer is cleared below.
                while ((i < arr.length) && (arr[i] != STX)) {
                    Log.d("ChargerService", "Package state - " + "1");
                    i++;
                }
                // A header cut short (STX without its command byte yet) waits for the next call.
                if (i + POSITION_CMD >= arr.length) {
                    Log.d("ChargerService", "Package state - " + "2");
                    break;
                }
                Log.d("ChargerService", "Package state - " + "3");

                // a negative command byte marks an answer package with the longer service fields
                byte command = arr[i + POSITION_CMD];
                boolean isAnswerPackage = false;
                if(command < 0)
                    isAnswerPackage = true;

                // The length is read little-endian, so bytes 0x0A 0x00 at offsets 1 and 2 give 10.
                int packageSize = Converter.getInstance().byteArrayToShort(Arrays.copyOfRange(arr, i + POSITION_LENGTH, i + POSITION_LENGTH + SIZE_LENGTH), ByteOrder.LITTLE_ENDIAN);
                // A negative length cannot be a frame, so the scan moves past this STX.
                if (packageSize < 0) {
                    i = i + POSITION_LENGTH;
                    continue;
                }
                // Worked size: a length field of 10 gives 18 bytes for an answer frame and 16 for
                // any other, counted from the STX.
                packageSize = isAnswerPackage ? packageSize + ANSWER_SERVICE_FIELDS_LENGTH : packageSize + ASK_SERVICE_FIELDS_LENGTH;

                // Example: with i = 4, packageSize 16 and 18 bytes buffered, 20 > 18, so the frame
                // waits for more data.
                if ((i + packageSize) <= arr.length) {
                    Log.d("ChargerService", "Package state - " + "4" + "i - " + String.valueOf(i) + "packageSize - " + String.valueOf(packageSize) + "arraySize - " + String.valueOf(arr.length));
                    byte[] onePackageBytes = Arrays.copyOfRange(arr, i, i + packageSize);
                    Package newPackage = receivePackageChecker.makePackage(onePackageBytes);
                    if (newPackage != null) {
                        resultList.add(newPackage);
                        i = i + packageSize;
                    } else{
                        Log.d("ChargerService", "Package state - " + "5" + "i - " + String.valueOf(i) + "packageSize - " + String.valueOf(packageSize) + "arraySize - " + String.valueOf(arr.length));
                        // A rejected frame advances only one byte past its STX, so an STX inside
                        // the rejected bytes can still start a frame.
                        i = i + POSITION_LENGTH;
                    }
                } else{
                    // i stays at this frame's STX, so the compaction below keeps it (and drops the
                    // frames already delivered) for the next call.
                    Log.d("ChargerService", "Package state - " + "6" + "i - " + String.valueOf(i) + "packageSize - " + String.valueOf(packageSize) + "arraySize - " + String.valueOf(arr.length));
                    break;
                }
            }
            // i is the offset of the first unconsumed byte. At 0 nothing was consumed and the
            // buffer is left as is; at arr.length everything was consumed and the buffer is
            // cleared.
            if(i != 0 && i <= arr.length) {
                if(i < arr.length){
                    arr = Arrays.copyOfRange(arr, i, arr.length);
                    // After clear, the remainder is written at offset 0 and position ends at its
                    // length, so the next chunk lands right after it.
                    byteBuffer.rewind();
                    byteBuffer.clear();
                    byteBuffer.put(arr);
                    Log.d("ChargerService", "Package state - " + "8");
                } else{
                    Log.d("ChargerService", "Package state - " + "9");
                    clearBuffer();
                }
            } else{
                Log.d("ChargerService", "Package state - " + "7" + "i - " + String.valueOf(i) + "arraySize - " + String.valueOf(arr.length));
            }
        } catch (Exception e){
            // Packages parsed before the exception are still returned.
            Log.e("BufferHandler", e.getMessage());
        }
        return resultList;
    }

    /**
     * Example: with 1490 bytes buffered and a 20-byte chunk, 1510 exceeds the 1500 limit, so the
     * buffered bytes are dropped.
     */
    private boolean willBeFullBuffer(byte[] dataToAdd){
        int newSize = byteBuffer.position() + dataToAdd.length;
        return newSize > byteBuffer.limit();
    }

    /**
     * Resets position to 0 and limit to capacity; old bytes stay in the array but lie past
     * position, so readBuffer ignores them.
     */
    public void clearBuffer(){
        byteBuffer.rewind();
        byteBuffer.clear();
        isEmpty = true;
    }

    /**
     * Returns the live buffer, not a copy, so changes made through it bypass the synchronized
     * methods.
     */
    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    /**
     * Set false by every processData call and true only by clearBuffer, so it stays false while
     * leftover bytes are kept after compaction.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public synchronized List<Package> processData(byte[] receivedBytes){
        if(willBeFullBuffer(receivedBytes)){
            clearBuffer();
        }
        byteBuffer.put(receivedBytes);
        isEmpty = false;
        return readBuffer(byteBuffer);
    }
}
