/*
 * Checks how the two firmware implementations split a firmware body into the commands they send.
 * The body is a sequence of frames, each a two-byte little-endian length followed by that many
 * bytes. IBaseFirmwareImp puts each frame in a 0x05 command after the PIN bytes and a 0x01 marker,
 * and IBleFirmwareImp puts each frame in a 0x01 command after the PIN bytes. Both close with a
 * 0x05 command carrying 0x02. The first command comes from getInitMessage and later ones from
 * sendMessage, each after continueSending.
 */
package ru.melritra.charger.data.manager.bleCommunication.firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.model.FirmwareFile;
import ru.melritra.charger.util.Constants;

/** The commands a firmware body turns into; ChargerService's answers to them are in ChargerServiceFirmwareTest. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareFramesTest {

    /**
     * The two frames differ in size, so a mistake in splitting or ordering shows up as a wrong
     * payload.
     */
    private static final byte[] A = {0x0A, 0x0B, 0x0C}, B = {0x0D};

    private static FirmwareFile firmware(byte[]... frames) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] frame : frames) {
            // The length goes low byte first. ByteArrayOutputStream.write keeps only the low 8
            // bits of its int, so a 3-byte frame gets the prefix 03 00.
            body.write(frame.length);
            body.write(frame.length >> 8);
            body.writeBytes(frame);
        }
        FirmwareFile file = new FirmwareFile();
        file.setData(body.toByteArray());
        return file;
    }

    /**
     * Copies the values byte for byte with no length prefixes added, for building malformed
     * bodies.
     */
    private static FirmwareFile raw(int... body) {
        FirmwareFile file = new FirmwareFile();
        file.setData(new byte[body.length]);
        for (int i = 0; i < body.length; i++) file.getData()[i] = (byte) body[i];
        return file;
    }

    /** Command byte and data of the frame a command sends (STX, length and CRC left out). */
    private static byte[] sent(BaseCommand command) {
        byte[] all = command.getAllBytes();
        // Drops the leading 0x02 and the two length bytes, and the two trailing CRC bytes, leaving
        // the command byte and its data.
        return Arrays.copyOfRange(all, 3, all.length - 2);
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) result[i] = (byte) values[i];
        return result;
    }

    private static void assertCommands(IFirmware firmware, byte[]... expected) {
        // getSize counts the closing command too, so two frames give 3.
        assertEquals(expected.length, firmware.getSize());
        for (int i = 0; i < expected.length; i++) {
            // continueSending is called before each command is taken. Only the first command comes
            // from getInitMessage.
            firmware.continueSending();
            assertArrayEquals("command " + i, expected[i], sent(i == 0 ? firmware.getInitMessage() : firmware.sendMessage()));
        }
        // After the closing command, sendMessage returns null.
        assertNull(firmware.sendMessage());
    }

    @Test
    public void baseFramesGoInCpCommandsAfterThePinThenResetLoadState() {
        // Each frame gives one 0x05 command holding the PIN bytes, a 0x01 marker and the frame
        // bytes. The last command holds 0x02 and no frame.
        assertCommands(new IBaseFirmwareImp(firmware(A, B), Constants.PIN),
                bytes(0x05, 0, 0, 0x01, 0x0A, 0x0B, 0x0C), bytes(0x05, 0, 0, 0x01, 0x0D), bytes(0x05, 0, 0, 0x02));
    }

    @Test
    public void bleFramesGoInBleCommandsAfterThePinThenResetLoadState() {
        // BLE frames use command 0x01 with the frame right after the PIN bytes and no marker, but
        // they close with the same 0x05/0x02 command as base firmware.
        assertCommands(new IBleFirmwareImp(firmware(A, B), Constants.PIN),
                bytes(0x01, 0, 0, 0x0A, 0x0B, 0x0C), bytes(0x01, 0, 0, 0x0D), bytes(0x05, 0, 0, 0x02));
    }

    @Test
    public void malformedBodyGivesNothingToSend() {
        FirmwareFile[] malformed = {raw(0x05, 0x00, 1, 2), raw(0x01, 0x00, 1, 0x02), raw(0x01)};   // overrun, cut length, 1 byte
        for (FirmwareFile file : malformed) {
            for (IFirmware firmware : new IFirmware[]{new IBaseFirmwareImp(file, Constants.PIN), new IBleFirmwareImp(file, Constants.PIN)}) {
                // The second body starts with a complete one-byte frame, yet the whole body is
                // still rejected: both implementations report size 0 and have no init message.
                assertEquals(0, firmware.getSize());
                assertNull(firmware.getInitMessage());
            }
        }
    }
}
