/*
 * REPLACEMENT of the firmware server (not part of the app): the real update server can't be had here,
 * so this small HTTP server on the loopback address (JDK com.sun.net.httpserver) serves the firmware
 * files of a folder the way the app's firmware API service (data/manager/network) asks for them:
 *   GET api/firmware?name=<firmware device model>  -> {"version":"1.23","url":"http://127.0.0.1:<port>/files/<file>"}
 *                                                     (the newest file for that model; 404 when it holds none)
 *   GET files/<file>                                -> the file's bytes
 * A file's model and version are read from the file itself, as FirmwareFileMapper reads them: the
 * first 16 bytes (zero padded) are the model, the next 8 the version ("M.mm", zero padded).
 * start() publishes the base URL (http://127.0.0.1:<port>/) as the system property firmware.base.url,
 * which NetworkModule reads.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;

public class FirmwareServer implements AutoCloseable {

    public static final String BASE_URL_PROPERTY = "firmware.base.url";

    private static final int HEADER = 16, VERSION = 8, CRC = 4;
    private static final int FRAME = 64;

    private final File folder;
    private final HttpServer server;

    private FirmwareServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/firmware", this::info);
        server.createContext("/files/", this::file);
        server.start();
    }

    /** Serves the firmware files of the folder and publishes the base URL as firmware.base.url. */
    public static FirmwareServer start(File folder) {
        try {
            FirmwareServer firmwareServer = new FirmwareServer(folder);
            System.setProperty(BASE_URL_PROPERTY, firmwareServer.getBaseUrl());
            return firmwareServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
        if (getBaseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) System.clearProperty(BASE_URL_PROPERTY);
    }

    //==============================================================================================
    // Firmware files
    //==============================================================================================

    /**
     * Writes a firmware file for the model and version into the folder (name "<model>-<version>.bin",
     * spaces as '_') and returns it.
     */
    public File add(String model, String version) {
        File file = new File(folder, (model + "-" + version + ".bin").replaceAll("[^A-Za-z0-9._-]", "_"));
        try {
            Files.write(file.toPath(), firmwareFile(model, version));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /**
     * A firmware file as FirmwareFileMapper reads it: model[16], version[8], body, crc[4]. The body is
     * frames of [length u16 LE][bytes] (IBaseFirmwareImp/IBleFirmwareImp); the frames' payloads
     * joined start with the same model and version, which is how the Charger stand-in's loader
     * learns what it was given. The crc is a CRC-32 of the body (the app does not check it).
     */
    public static byte[] firmwareFile(String model, String version) {
        byte[] header = ByteBuffer.allocate(HEADER + VERSION).put(ascii(model, HEADER)).put(ascii(version, VERSION)).array();
        byte[] image = new byte[HEADER + VERSION + 4 * FRAME];
        System.arraycopy(header, 0, image, 0, header.length);
        for (int i = header.length; i < image.length; i++) image[i] = (byte) i;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int from = 0; from < image.length; from += FRAME) {
            int length = Math.min(FRAME, image.length - from);
            body.write(length & 0xFF);
            body.write(length >> 8);
            body.write(image, from, length);
        }
        CRC32 crc = new CRC32();
        crc.update(body.toByteArray());
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.writeBytes(header);
        file.writeBytes(body.toByteArray());
        file.writeBytes(ByteBuffer.allocate(CRC).order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc.getValue()).array());
        return file.toByteArray();
    }

    /** The newest file of the folder for that model, or null. */
    private File newest(String model) {
        File best = null;
        int bestVersion = -1;
        File[] files = folder.listFiles(File::isFile);
        if (files == null) return null;
        for (File file : files) {
            byte[] head = head(file);
            if (head == null || !text(head, 0, HEADER).equals(model)) continue;
            int version = versionNumber(text(head, HEADER, VERSION));
            if (version > bestVersion) {
                best = file;
                bestVersion = version;
            }
        }
        return best;
    }

    private static byte[] head(File file) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            return bytes.length < HEADER + VERSION + CRC ? null : Arrays.copyOf(bytes, HEADER + VERSION);
        } catch (IOException e) {
            return null;
        }
    }

    /** "M.mm" as the app counts it: M * 1000 + minor scaled to three digits. */
    private static int versionNumber(String version) {
        String[] parts = version.trim().split("\\.");
        try {
            int major = Integer.parseInt(parts[0]) * 1000;
            if (parts.length < 2) return major;
            return major + Integer.parseInt(parts[1]) * (int) Math.pow(10, Math.max(0, 3 - parts[1].length()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //==============================================================================================
    // HTTP
    //==============================================================================================

    private void info(HttpExchange exchange) throws IOException {
        String name = query(exchange, "name");
        File file = name == null ? null : newest(name);
        if (!"GET".equals(exchange.getRequestMethod()) || file == null) {
            respond(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String version = text(head(file), HEADER, VERSION);
        String url = getBaseUrl() + "files/" + URLEncoder.encode(file.getName(), StandardCharsets.UTF_8);
        String json = "{\"version\":\"" + json(version) + "\",\"url\":\"" + json(url) + "\"}";
        respond(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/files/".length()), StandardCharsets.UTF_8);
        File file = new File(folder, name);
        if (!"GET".equals(exchange.getRequestMethod()) || name.contains("/") || !file.isFile()) {
            respond(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        respond(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private static String query(HttpExchange exchange, String key) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void respond(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static byte[] ascii(String text, int size) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.US_ASCII), size);
    }

    private static String text(byte[] bytes, int from, int size) {
        String s = new String(bytes, from, size, StandardCharsets.US_ASCII);
        int end = s.indexOf(0);
        return end < 0 ? s : s.substring(0, end);
    }
}
