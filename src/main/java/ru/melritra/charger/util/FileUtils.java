/*
 * Builds File locations and writes text or HTTP response bodies to app storage, cleaning file
 * names the same way on every path. Each public save or lookup method cleans the name and asks
 * getDirectory for a base directory chosen by FileSource. getDirectory creates missing
 * subdirectories on the way, and the method returns a File inside that directory. The save methods
 * swallow exceptions and return null instead, so callers must null-check the result. The instance
 * is a lazily built singleton whose only fields are constant strings.
 */
package ru.melritra.charger.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

public class FileUtils {

    /**
     * Selects the base directory in getDirectory; CACHE ignores the requested subpath and uses the
     * app cache directory as is.
     */
    public enum FileSource {  CACHE, EXTERNAL, INTERNAL }

    /**
     * Matches any one of backslash, slash, colon, asterisk, question mark, double quote, angle
     * brackets or pipe, and each match becomes an underscore. So "fw:v1/b?.bin" becomes
     * "fw_v1_b_.bin", and a file name can never add a subdirectory.
     */
    private String INVALID_FILE_SYMBOL_PATTERN = "[\\\\/:*?\"<>|]";

    private static FileUtils instance;

    public final String ROOM_DIRECTORY = "PandoraCharger";

    /**
     * Resolves to the room directory followed by "/Firmwares", a two-level path that getDirectory
     * splits on slashes.
     */
    public final String FIRMWARE_DIRECTORY = ROOM_DIRECTORY.concat("/").concat("Firmwares");

    private FileUtils() {}

    /**
     * For EXTERNAL and INTERNAL, each slash-separated segment of dirPath is appended and made with
     * mkdir in order, so "A/B" creates A and then A/B. mkdir results are not checked, so the
     * returned File may not exist.
     */
    private File getDirectory(FileSource fileSource, Context context, String dirPath) {
            String[] path = dirPath.split("/");
            File file;
            if (fileSource == FileSource.EXTERNAL) {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    // From Android 10 the app-specific external files directory is used; older
                    // versions use the shared public Downloads directory.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                    {
                        file = context.getExternalFilesDir(null);
                    }
                    else
                    {
                        file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    }
                    for (String s : path) {
                        file = new File(file, s);
                        if (!file.exists())
                            file.mkdir();
                    }
                }
                else {
                    // String.concat binds before +, so this is the data directory followed by "/"
                    // + dirPath + "/", made with one mkdir rather than segment by segment.
                    file = new File(Environment.getDataDirectory() + "/"
                                    .concat(dirPath).concat("/"));
                        if (!file.exists()) {
                            file.mkdir(); }
                    }
                return file;
            } else if (fileSource == FileSource.INTERNAL) {
                file = context.getFilesDir(); // returns your application storage dir
                    for (String s : path) {
                        file = new File(file, s);
                        if (!file.exists())
                            file.mkdir();
                    }
                return file;
            }
            return context.getCacheDir(); // returns your application cache dir;
    }

    /**
     * Returns null for a null or empty path; otherwise wraps it without checking that anything
     * exists there.
     */
    public static File getFileForAbsolutePath(String filePath) {
        try {
            return !TextUtils.isEmpty(filePath) ? new File(filePath) : null;
        } catch (Exception ignored) {}
        return null; }

    /**
     * A null uri throws inside the try and yields null, as does a uri whose path is null or empty.
     */
    public static File getFileForUri(Uri uri) {
        try {
            return !TextUtils.isEmpty(uri.getPath()) ? new File(uri.getPath()) : null;
        } catch (Exception ignored) {}
        return null; }

    public static synchronized FileUtils getInstance() {
        if (instance == null)
            instance = new FileUtils();
        return instance; }

    public File getFileSaveInExternalDirectory(Context context, String dirName, String fileName) {
        File file;
        // Only the file name is cleaned; dirName is used as given, and its slashes still create
        // nested directories.
        fileName = fileName.replaceAll(INVALID_FILE_SYMBOL_PATTERN, "_");
        file = new File(getDirectory(FileSource.EXTERNAL, context, dirName), fileName);
        return file; }

    public File getFileSaveInInternalDirectory(Context context, String dirName, String fileName) {
        File file;
        fileName = fileName.replaceAll(INVALID_FILE_SYMBOL_PATTERN, "_");
        file = new File(getDirectory(FileSource.INTERNAL, context, dirName), fileName);
        return file; }

    /**
     * Writes data as UTF-8, appending when isAppend is true and replacing the file otherwise. A
     * null or empty name falls back to "file". Any failure, including null data, is printed and
     * returns null.
     */
    public File saveDataToFileInExternalStorage(Context context, String directory, String fileName, boolean isAppend, String data) {
        File file;
        try {
            if (TextUtils.isEmpty(fileName))
                fileName = "file";
            fileName = fileName.replaceAll(INVALID_FILE_SYMBOL_PATTERN, "_");
            file = new File(getDirectory(FileSource.EXTERNAL, context, directory), fileName);
            try (OutputStreamWriter outputStreamWriter =
                         new OutputStreamWriter(new FileOutputStream(file, isAppend), StandardCharsets.UTF_8)) {
                outputStreamWriter.write(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file; }

    public File saveDataToFileInInternalStorage(Context context, String directory, String fileName, boolean isAppend, String data) {
        File file;
        try {
            if (TextUtils.isEmpty(fileName))
                fileName = "file";
            fileName = fileName.replaceAll(INVALID_FILE_SYMBOL_PATTERN, "_");
            file = new File(getDirectory(FileSource.INTERNAL, context, directory), fileName);
            try (OutputStreamWriter outputStreamWriter =
                         new OutputStreamWriter(new FileOutputStream(file, isAppend), StandardCharsets.UTF_8)){
                outputStreamWriter.write(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file; }

    /**
     * Copies the body's byte stream to the file in 4096-byte chunks until read returns -1. Unlike
     * the text savers, a null fileName is not defaulted; it ends in a caught exception and null.
     * Null is also returned when closing the input stream fails, even after a complete write.
     */
    public File saveInternetDataToFileInExternalStorage(Context context, String directory, String fileName, boolean isAppend, ResponseBody responseBody) {
        InputStream inputStream = null;
        File file;
        int read;
        byte[] bytes = new byte[4096];
        try {
            fileName = fileName.replaceAll(INVALID_FILE_SYMBOL_PATTERN, "_");
            file = new File(getDirectory(FileSource.EXTERNAL, context, directory), fileName);
            inputStream = responseBody.byteStream();
            try (OutputStream outputStream = new FileOutputStream(file, isAppend)) {
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
                outputStream.flush();
            }
        } catch (Exception e) {
            file = null;
        } finally{
            if (inputStream != null){
                try{
                    inputStream.close();
                }
                catch(IOException e){ file = null; }} }
        return file; }

    /**
     * Uses the same copy loop and null-on-failure rules as the external variant, but writes under
     * the app's private files directory.
     */
    public File saveInternetDataToFileInInternalStorage(Context context, String directory, String fileName, boolean isAppend, ResponseBody responseBody) {
        InputStream inputStream = null;
        File file;
        int read;
        byte[] bytes = new byte[4096];
        try {
            fileName = fileName.replaceAll(INVALID_FILE_SYMBOL_PATTERN, "_");
            file = new File(getDirectory(FileSource.INTERNAL, context, directory), fileName);
            inputStream = responseBody.byteStream();
            try (OutputStream outputStream = new FileOutputStream(file, isAppend)) {
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
                outputStream.flush();
            }
        } catch (Exception e) {
            file = null;
        } finally{
            if (inputStream != null){
                try{
                    inputStream.close();
                }
                catch(IOException e){ file = null; }} }
        return file; }

    public File saveToCache(Context context, String fileName, ResponseBody responseBody) {
        InputStream inputStream = null;
        File file;
        int read;
        byte[] bytes = new byte[4096];
        try {
            fileName = fileName.replaceAll(INVALID_FILE_SYMBOL_PATTERN, "_");
            file = new File(getDirectory(FileSource.CACHE, context, ""), fileName);
            inputStream = responseBody.byteStream();
            // Opened without an append flag, so an existing cached file of the same name is
            // overwritten; the empty dirPath above has no effect for CACHE.
            try (OutputStream outputStream = new FileOutputStream(file)) {
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
                outputStream.flush();
            }
        } catch (Exception e) {
            file = null;
        } finally{
            if (inputStream != null){
                try{
                    inputStream.close();
                }catch(IOException e){ file = null; }} }
        return file; }

}
