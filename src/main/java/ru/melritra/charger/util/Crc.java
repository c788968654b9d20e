/*
 * Collects bytes and shorts in a ByteBuffer of fixed capacity and computes a 16-bit CRC over
 * everything added so far. The buffer's byte order decides how shorts are written and whether byte
 * arrays are stored reversed.
 */
package ru.melritra.charger.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Crc {
    private ByteBuffer buffer;

    public Crc(int bytesSize, ByteOrder byteOrder) {
        this.buffer= ByteBuffer.allocate(bytesSize).order(byteOrder);
    }

    public Crc(ByteOrder byteOrder){
        // Default capacity is 512 bytes; adding past capacity throws BufferOverflowException.
        this.buffer= ByteBuffer.allocate(512).order(byteOrder);
    }

    public void add(byte data){
        buffer.put(data);
    }

    public void add(short data){
        buffer.putShort(data);
    }

    public void add(byte[] data){
        if (buffer.order()== ByteOrder.BIG_ENDIAN) {
            buffer.put(data);
        }else {
            // Little-endian order stores the array reversed, so {1, 2} is added as {2, 1}.
            buffer.put(ArrayUtils.getInstance().reverse(data));
        }
    }

    // CRC-16 with polynomial 0x1021 and initial value 0xFFFF, MSB first
    public short getCrc16(){
        short crc;
        // The position equals the number of bytes added; rewinding and reading them returns the
        // position to where it was, so later adds append and the next CRC covers all data.
        byte[] buf = new byte[buffer.position()];
        ((Buffer) buffer).position(0);
        buffer.get(buf);
        int crc_val, bit1, chr;

        // With no data added the loop is skipped and the result is 0xFFFF, i.e. short -1.
        crc_val = 0xFFFF;

            for (byte aBuf : buf) {
                chr = aBuf;
                for (int i = 0; i < 8; i++) {
                        // Feeds the byte's bits from bit 7 down; XOR with the register's top bit
                        // decides whether the polynomial is applied after the shift.
                        bit1 = ((chr >> (7 - i) & 1) == 1) ? 1 : 0;
                        bit1 ^= (((crc_val >> 15) & 1) == 1) ? 1 : 0;
                        crc_val <<= 1;
                        if (bit1 != 0) {
                            crc_val ^= 0x1021;
                        }
                }
            }

        // Bits above 16 left over from the shifts are dropped here.
        crc = (short)(crc_val & 0xFFFF);

        return crc;
    }
}
