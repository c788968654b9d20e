/*
 * Reads a firmware file fully into memory and splits it by fixed offsets into a 16-byte header, an
 * 8-byte version, the payload and a 4-byte CRC trailer, returning null on null input or on any
 * read or slicing failure.
 */
package ru.melritra.charger.model.mapper;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;

import ru.melritra.charger.model.FirmwareFile;
import ru.melritra.charger.util.ArrayUtils;
import ru.melritra.charger.util.BaseMapper;

public class FirmwareFileMapper extends BaseMapper<FirmwareFile, File> {

    private final String TAG = FirmwareFileMapper.class.getSimpleName();
    private final int SIZE_FILE_HEADER = 16;
    private final int SIZE_FILE_VERSION = 8;
    private final int SIZE_FILE_CRC = 4;

    @Override
    public FirmwareFile mapDirect(File direct) {
        if (direct == null) return null;
        // Try-with-resources closes the stream on both the return path and the exception path.
        try (InputStream inputStream = new FileInputStream(direct)) {
            byte[] buffer = IOUtils.toByteArray(inputStream);
            FirmwareFile firmwareFile = new FirmwareFile();
            firmwareFile.setName(direct.getName());
            firmwareFile.setPath(direct.getPath());
            // Example: a 100-byte file gives header 0-16, version 16-24, data 24-96 and CRC
            // 96-100; a file of exactly 28 bytes gives empty data, and a shorter one makes the
            // range invalid, so copyOfRange throws and the catch returns null.
            firmwareFile.setData(Arrays.copyOfRange(buffer, SIZE_FILE_HEADER+SIZE_FILE_VERSION, buffer.length - SIZE_FILE_CRC));
            firmwareFile.setHeader(ArrayUtils.getInstance().removeZeros(Arrays.copyOfRange(buffer, 0, SIZE_FILE_HEADER)));
            firmwareFile.setVersion(Arrays.copyOfRange(buffer, SIZE_FILE_HEADER, SIZE_FILE_HEADER+SIZE_FILE_VERSION));
            firmwareFile.setCrc(Arrays.copyOfRange(buffer, buffer.length - SIZE_FILE_CRC, buffer.length));
            return firmwareFile;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public File mapInverse(FirmwareFile model) {
        return null;
    }
}
