/*
 * Checks two FileUtils paths under Robolectric. One saves a download body into a folder in
 * internal storage, the other resolves a file in the app's external files folder. The first test
 * covers cleaning the file name and overwriting on a repeated save. The second covers creating the
 * parent folder once external storage is mounted.
 */
package ru.melritra.charger.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FileUtils fileUtils = FileUtils.getInstance();

    @Test
    public void downloadedFirmwareIsStoredInTheFirmwareFolderUnderASafeName() throws Exception {
        // as FirmwareRepositoryImp stores a download under the firmware version
        byte[] body = {1, 2, 3};
        // Each of / : * ? " < > | \ in the name is expected to become an underscore, so the
        // version string stays a single file name inside the firmware folder.
        File file = fileUtils.saveInternetDataToFileInInternalStorage(context, fileUtils.FIRMWARE_DIRECTORY,
                "1.2/b:c*d?e\"f<g>h|i\\j", false, ResponseBody.create(null, body));
        assertEquals(new File(context.getFilesDir(), fileUtils.FIRMWARE_DIRECTORY + "/1.2_b_c_d_e_f_g_h_i_j"), file);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));

        // a second download of the same version replaces the file
        fileUtils.saveInternetDataToFileInInternalStorage(context, fileUtils.FIRMWARE_DIRECTORY, "1.2/b:c*d?e\"f<g>h|i\\j",
                false, ResponseBody.create(null, new byte[]{9}));
        // Reading through the File from the first call shows that both saves resolve to one path
        // and that the old three bytes are gone.
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void fileManagerFolderIsCreatedInTheAppsExternalFiles() {
        // as BleLoaderActivity.showFileManager finds the folder to list, on a phone whose storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A file name is passed, but only its parent folder is checked. isDirectory proves the
        // folder exists on disk after the call.
        File folder = fileUtils.getFileSaveInExternalDirectory(context, fileUtils.FIRMWARE_DIRECTORY, "firmware").getParentFile();
        assertEquals(new File(context.getExternalFilesDir(null), fileUtils.FIRMWARE_DIRECTORY), folder);
        assertTrue(folder.isDirectory());
    }
}
