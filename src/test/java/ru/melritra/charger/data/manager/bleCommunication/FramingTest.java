/*
 * Checks the byte framing of the BLE link in both directions. An outgoing command is built into a
 * frame, and ResponsePackageMaker parses reply frames. The replies include one whose data wraps a
 * base-level reply, and ones whose CRC or length field does not match.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.data.manager.bleCommunication.commands.GetWorkMode;

@RunWith(RobolectricTestRunner.class)
public class FramingTest {

    /**
     * Takes int literals so values above 0x7F need no casts; each value keeps only its low 8 bits.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void getWorkModeFrameHasLengthCommandAndCrc() {
        // The frame is 0x02, then a little-endian length of 2 that counts only the two data bytes,
        // then command 0x17, the data 0,0, and two CRC bytes at the end.
        assertArrayEquals(bytes(0x02, 0x02, 0x00, 0x17, 0x00, 0x00, 0x7C, 0x93),
                new GetWorkMode(new byte[]{0, 0}).getAllBytes());
    }

    @Test
    public void replyFrameParsesIntoCommandErrorAndData() {
        // Here the length field is 1 and exactly one byte, 1, comes back as data. The command byte
        // and the zero error are read from the bytes before it.
        BleResponsePackage reply = new ResponsePackageMaker().makeBasePackage(bytes(0x02, 0x01, 0x00, 0x97, 0x00, 0x00, 0x01, 0x23, 0xCC));
        assertEquals(BleResponseCommand.GET_MODEM_WORK_MODE, reply.getCommandCode());
        assertEquals(0, reply.getError());
        assertArrayEquals(new byte[]{1}, reply.getData());
    }

    @Test
    public void cpReplyUnwrapsBaseCommandAndError() {
        ResponsePackageMaker maker = new ResponsePackageMaker();
        // makeBasePackage runs twice. The first call parses the outer frame. The second call is
        // given that parsed package and reads its data as a base-level command, error and empty
        // payload.
        BaseResponsePackage ping = maker.makeBasePackage(maker.makeBasePackage(bytes(0x02, 0x03, 0x00, 0x85, 0x00, 0x00, 0x92, 0x00, 0x00, 0x33, 0x78)));
        assertEquals(BaseResponseCommand.PING, ping.getBaseCommandCode());
        assertEquals(BaseError.NOT_ERROR, ping.getBaseError());
        assertEquals(0, ping.getData().length);
    }

    @Test
    public void replyWithBadCrcOrLengthIsRejected() {
        ResponsePackageMaker maker = new ResponsePackageMaker();
        // Changing the last CRC byte must make the parse return null. So must a length field of 2
        // when only one data byte is present.
        assertNull(maker.makeBasePackage(bytes(0x02, 0x01, 0x00, 0x97, 0x00, 0x00, 0x01, 0x23, 0xCD)));
        assertNull(maker.makeBasePackage(bytes(0x02, 0x02, 0x00, 0x97, 0x00, 0x00, 0x01, 0x23, 0xCC)));
    }
}
