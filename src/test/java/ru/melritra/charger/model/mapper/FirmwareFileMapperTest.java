/*
 * Checks FirmwareFileMapper on files written to a temporary folder. Each file holds a 16-byte
 * zero-padded model header, an 8-byte version field, the body and a trailing 4-byte CRC. The first
 * test fixes each field's bounds. The second fixes the null result for a file too short to hold
 * header, version and CRC, and for a null file.
 */
package ru.melritra.charger.model.mapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.charger.model.FirmwareFile;

@RunWith(RobolectricTestRunner.class)
public class FirmwareFileMapperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String name, byte[] content) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void fileSplitsIntoHeaderVersionBodyAndCrc() throws Exception {
        // The 33 bytes split as header 0..15, version 16..23, body 24..28 and CRC 29..32. The
        // version field keeps its zero padding, as its expected copy shows.
        byte[] content = new byte[16 + 8 + 5 + 4];
        byte[] model = "ChargerCP v2.0".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(model, 0, content, 0, model.length);
        System.arraycopy("1.23".getBytes(StandardCharsets.US_ASCII), 0, content, 16, 4);
        byte[] body = {3, 0, 7, 8, 9};
        System.arraycopy(body, 0, content, 24, body.length);
        byte[] crc = {0x11, 0x22, 0x33, 0x44};
        System.arraycopy(crc, 0, content, 29, crc.length);

        // The file is named after the version, and getName is expected to return that file name.
        FirmwareFile firmware = new FirmwareFileMapper().mapDirect(write("1.23", content));
        assertEquals("1.23", firmware.getName());
        // zero padding is dropped so the header compares with the charger's firmware model bytes
        assertArrayEquals(model, firmware.getHeader());
        assertArrayEquals(Arrays.copyOfRange(content, 16, 24), firmware.getVersion());
        assertArrayEquals(body, firmware.getData());
        assertArrayEquals(crc, firmware.getCrc());
    }

    @Test
    public void fileShorterThanHeaderVersionAndCrcGivesNoFirmware() throws Exception {
        // 27 bytes is one short of 16 + 8 + 4 = 28, the smallest size that holds header, version
        // and CRC with an empty body.
        assertNull(new FirmwareFileMapper().mapDirect(write("short", new byte[27])));
        assertNull(new FirmwareFileMapper().mapDirect(null));
    }
}
