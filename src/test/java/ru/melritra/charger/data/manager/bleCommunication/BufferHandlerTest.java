/*
 * Checks BufferHandler's frame reassembly. A byte stream of known frames is cut into equal chunks,
 * each chunk goes to processData, and the packages it returns are collected in order. The tests
 * compare what comes out with the frames that went in, for every chunk size and with noise and bad
 * frames mixed in.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notifications fed to BufferHandler.processData one by one, as ChargerService.processTxCharacteristic does. */
@RunWith(RobolectricTestRunner.class)
public class BufferHandlerTest {

    private static final byte[] WORK_MODE = bytes(0x02, 0x01, 0x00, 0x97, 0x00, 0x00, 0x01, 0x23, 0xCC);
    private static final byte[] PING = bytes(0x02, 0x03, 0x00, 0x85, 0x00, 0x00, 0x92, 0x00, 0x00, 0x33, 0x78);

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    /** Cuts the stream into notifications of the given size and collects what each one completes. */
    private static List<byte[]> deliver(BufferHandler handler, byte[] stream, int size) {
        List<byte[]> delivered = new ArrayList<>();
        // The last chunk may be shorter: a 29-byte stream cut by 10 gives chunks of 10, 10 and 9.
        for (int from = 0; from < stream.length; from += size) {
            for (Package p : handler.processData(Arrays.copyOfRange(stream, from, Math.min(stream.length, from + size)))) {
                delivered.add(p.getFullPackage());
            }
        }
        return delivered;
    }

    @Test
    public void everyFrameIsDeliveredOnceWholeWhateverTheNotificationSplit() {
        byte[][] frames = {WORK_MODE, PING, WORK_MODE};
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (byte[] frame : frames) stream.writeBytes(frame);
        // Size 1..8 splits single frames; 10..28 put the end of one frame and the start of the next
        // (1 to 10 bytes of it) in one notification.
        for (int size = 1; size <= stream.size(); size++) {
            // A new handler for each size, so bytes left from one split cannot affect the next.
            BufferHandler handler = new BufferHandler();
            List<byte[]> delivered = deliver(handler, stream.toByteArray(), size);
            assertEquals("notification size " + size, frames.length, delivered.size());
            for (int i = 0; i < frames.length; i++) {
                assertArrayEquals("notification size " + size + ", frame " + i, frames[i], delivered.get(i));
            }
            // No bytes may remain buffered once the last frame is out.
            assertTrue("notification size " + size, handler.isEmpty());
        }
    }

    @Test
    public void noiseAndRejectedFramesAreSkipped() {
        byte[] badCrc = WORK_MODE.clone();
        // Changes the frame's last byte; the test expects the altered frame to be dropped.
        badCrc[8]++;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.writeBytes(bytes(0x55, 0xAA));
        stream.writeBytes(badCrc);
        stream.writeBytes(PING);
        stream.writeBytes(bytes(0x02, 0x00, 0x80, 0x85));   // a stray STX whose length has the top bit set
        stream.writeBytes(PING);
        // Chunks of 20 split the 37-byte stream into 20 and 17 bytes, so the first PING arrives
        // across two notifications.
        List<byte[]> delivered = deliver(new BufferHandler(), stream.toByteArray(), 20);
        // Only the two intact PING frames come out; the noise, the altered frame and the stray
        // header yield nothing.
        assertEquals(2, delivered.size());
        assertArrayEquals(PING, delivered.get(0));
        assertArrayEquals(PING, delivered.get(1));
    }
}
