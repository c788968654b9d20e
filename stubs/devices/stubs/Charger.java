/*
 * STAND-IN for a BLE battery charger (not part of the app): a small simulated device for runs of the
 * app under Robolectric. It advertises through the Bluetooth LE scanner shadow, offers the charger's
 * GATT service when the app connects (ShadowBluetoothDevice's gatt connection interceptor), takes
 * the app's written chunks, reassembles and CRC-checks the frames and answers every command from its
 * own state (work mode, manufacture records, clock, profiles, the charging process, event and work
 * journals, firmware loader), with notifications posted to the main looper after the app's call
 * returns. It bonds through the platform's ACTION_BOND_STATE_CHANGED broadcasts (at once with
 * ChargerDeviceShadow enabled, else when the main looper next goes idle).
 *
 * Wire facts were read off the app's protocol code (ChargeGattAttributes, BleRequestPackageMaker,
 * ResponsePackageMaker, BufferHandler, the commands and the mappers); the CRC is the app's own Crc.
 * Simulated time moves with the Robolectric clock (SystemClock) and with advance(seconds).
 *
 * Firmware images (this stand-in's own convention): the loader joins the payloads of the firmware
 * frames it receives into one image whose first 16 bytes are the firmware model (zero padded) and
 * the next 8 the version ("M.mm", zero padded), i.e. a copy of the firmware file's header, which
 * FirmwareServer.firmwareFile builds. ResetLoadState then reboots into base mode with that version.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import ru.melritra.charger.util.Crc;

public class Charger {

    public static final String DEFAULT_NAME = "Charger 1";
    public static final String DEFAULT_ADDRESS = "C0:FF:EE:00:00:01";

    // GATT (ChargeGattAttributes)
    public static final UUID SERVICE = UUID.fromString("00000004-cb9e-c5be-2316-6278917f8a2f");
    public static final UUID TX = UUID.fromString("00004001-cb9e-c5be-2316-6278917f8a2f");
    public static final UUID RX = UUID.fromString("00004002-cb9e-c5be-2316-6278917f8a2f");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Replies are always cut into 20-byte notifications, the payload of the default 23-byte ATT
     * MTU, even after the app negotiates a larger MTU. onMtuChanged here only passes the call on,
     * while on a real BLE link a larger MTU allows notifications of up to MTU minus 3 bytes.
     */
    private static final int CHUNK = 20;              // default MTU 23
    private static final long LINK_UP_MILLIS = 200;   // a radio link comes up this long after connectGatt
    private static final byte STX = 0x02;
    private static final byte[] PIN = {0, 0};

    // outer commands (app -> device); replies carry bit 7
    private static final int BLE_COMMAND = 0x01, CP_COMMAND = 0x05, GET_WORK_MODE = 0x17, GET_MANUFACTURE = 0x19;
    // base (CP) commands
    private static final int LOADER_FRAME = 0x01, START = 0x02, STOP = 0x03, TELEMETRY = 0x04, READ_PROFILE = 0x06,
            SAVE_PROFILE = 0x07, MAIN_SETTINGS = 0x08, SET_TIME = 0x09, RESET_SETTINGS = 0x0B, LOAD_STATE = 0x0C,
            LAST_EVENT_ID = 0x0D, FIRST_WORK_ID = 0x0E, EVENT_RECORDS = 0x0F, WORK_RECORDS = 0x10, PING = 0x12,
            PROFILE_MAIN_SETTINGS = 0x14, EVENT = 0xFF;
    // status codes
    private static final int OK = 0, BAD_POLARITY = 20002, BUSY = 20003, BAD_PIN = 20004, NO_BATTERY = 20005,
            BAD_SETTINGS = 20006, BAD_SETTINGS_STRUCTURE = 20007, NO_PAGE = 20013, BAD_PARAMETER = 20031,
            BAD_LENGTH = 20032, UNKNOWN_CMD = 20033, NO_PROCESS = 20400, NO_RECORD = 20401, JOURNAL_EMPTY = 20402,
            NO_WORK_RECORD = 20406, WRONG_FIRMWARE = 21001;
    // work modes, process states, journal events, notification events
    public static final int MODE_OFF = 0, MODE_CHARGE = 1, MODE_BOOSTER = 2, MODE_TRAIN = 5;
    private static final int ST_OFF = 0, ST_PRECHARGE = 1, ST_MAIN = 2, ST_SAVE = 3, ST_BOOSTER = 0x0A,
            ST_TRAIN_CHECK = 0x14, ST_TRAIN_FIRST = 0x16, ST_TRAIN_PAUSE1 = 0x17, ST_TRAIN_DISCHARGE = 0x18,
            ST_TRAIN_PAUSE2 = 0x19, ST_TRAIN_FINAL = 0x1A;
    private static final int EV_START_CHARGE = 2, EV_STOP_CHARGE = 4, EV_FULL = 6, EV_POLARITY = 7, EV_BATTERY_OFF = 8,
            EV_SAVE = 11, EV_START_BOOSTER = 13, EV_STOP_BOOSTER = 15, EV_BOOSTER_TIMEOUT = 16, EV_POLARITY_EXIT = 37,
            EV_START_TRAIN = 45, EV_STOP_TRAIN = 47, EV_TRAIN_FIRST_DONE = 49, EV_TRAIN_DISCHARGE_DONE = 50,
            EV_TRAIN_DONE = 51, EV_EXTENDED = 53, EV_TRAIN_FIRST_STARTED = 54;
    private static final int N_START_CHARGING = 0x04, N_POLARITY = 0x06, N_POLARITY_STOP = 0x07, N_BATTERY_OFF = 0x08,
            N_CHARGE_FINISHED = 0x09, N_START_BOOSTER = 0x0A, N_SAVE_MODE = 0x0E, N_START_TRAIN = 0x14,
            N_STOP_TRAIN = 0x15, N_TRAIN_FIRST_DONE = 0x16, N_TRAIN_DISCHARGE_DONE = 0x17, N_TRAIN_DONE = 0x18;

    public static final int BOOSTER_PROFILE = 0xFE, TRAIN_PROFILE = 0xFD;
    private static final int PROFILE_SIZE = 62, EVENT_SIZE = 30, WORK_SIZE = 18;
    private static final int WORK_RECORD_PERIOD = 60, TRAIN_PAUSE = 60, TRAIN_CHECK = 5;
    private static final int[] CAPACITY = {6, 12, 18, 30, 40, 60, 75, 100};
    private static final int[] CAPACITY_750 = {9, 12, 18, 30, 40, 60, 75, 100, 200};

    /** Installed chargers by their device's shadow, for ChargerDeviceShadow. */
    private static final Map<Object, WeakReference<Charger>> INSTALLED = new WeakHashMap<>();

    private final Context context;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());

    private final String name;
    private final String address;
    private int rssi = -60;
    private boolean inRange = true;
    private boolean remoteContext = true;
    private boolean loadMode;
    private ScanResult advertised;
    private int knownBondState;

    private final Record base = new Record("CP00012345", "ChargerCP v2.0", "Charger CP", "1.22");
    private final Record ble = new Record("BL00012345", "ChargerBLE v1.0", "Charger BLE", "1.05");

    private Link link;
    private ByteArrayOutputStream image;
    private Record imageTarget;

    // clock: seconds since 2000-01-01 (as SetTime sends it)
    private long clock = 20L * 365 * 24 * 3600;
    private long syncedUptime = SystemClock.uptimeMillis();

    // battery on the clamps
    private boolean batteryConnected = true;
    private boolean reversePolarity;
    private double batteryAh = 60;
    private double storedAh = 30;

    // settings and process
    private final Map<Integer, byte[]> profiles = new TreeMap<>();
    private int profileId;
    private int workMode = MODE_OFF;
    private int state = ST_OFF;
    private int processId;
    private int spent;
    private int phaseTime;
    private double givenAh;
    private int chargeMa, dischargeMa;
    private final int[] trainStats = new int[7];   // capacity 0.1 Ah, 3 durations min, 3 charges 0.1 Ah

    private final List<Event> events = new ArrayList<>();
    private final List<Work> works = new ArrayList<>();

    private Charger(Context context, String name, String address) {
        this.context = context;
        this.name = name;
        this.address = address;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.device = adapter.getRemoteDevice(address);
        resetProfiles();
    }

    //==============================================================================================
    // Setup
    //==============================================================================================

    /** Enables the adapter and installs a charger with the default name and address. */
    public static Charger install(Context context) {
        return install(context, DEFAULT_NAME, DEFAULT_ADDRESS);
    }

    /**
     * Enables the Bluetooth adapter, registers the device (name, bonding through broadcasts), its
     * advertisement with the LE scanner shadow and the GATT connection interceptor.
     */
    public static Charger install(Context context, String name, String address) {
        Charger charger = new Charger(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, address);
        shadowOf(charger.adapter).setEnabled(true);
        shadowOf(charger.device).setName(name);
        shadowOf(charger.device).setCreatedBond(true);
        shadowOf(charger.device).setGattConnectionInterceptor(charger::onNewGattConnection);
        charger.knownBondState = charger.device.getBondState();
        synchronized (INSTALLED) {
            INSTALLED.put(Shadow.extract(charger.device), new WeakReference<>(charger));
        }
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            charger.checkBond();
            return true;
        });
        charger.advertise();
        return charger;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /** Starts the device in its loader (true) or in base mode (false). */
    public synchronized Charger setLoadMode(boolean loadMode) {
        this.loadMode = loadMode;
        advertise();
        return this;
    }

    public synchronized boolean isLoadMode() {
        return loadMode;
    }

    /** Firmware model and version ("M.mm") of the charger board, e.g. "ChargerCP v3.0" makes a CHU-750. */
    public synchronized Charger setBaseFirmware(String firmwareModel, String version) {
        base.firmwareModel = firmwareModel;
        base.version = version;
        return this;
    }

    /** Firmware model and version of the BLE module. */
    public synchronized Charger setBleFirmware(String firmwareModel, String version) {
        ble.firmwareModel = firmwareModel;
        ble.version = version;
        return this;
    }

    public synchronized Charger setSerial(String serial) {
        base.serial = serial;
        ble.serial = serial;
        return this;
    }

    public synchronized String getBaseVersion() {
        return base.version;
    }

    public synchronized String getBaseFirmwareModel() {
        return base.firmwareModel;
    }

    /** Bonded with the phone already (no broadcasts; for setup before the app runs). */
    public Charger setBonded(boolean bonded) {
        int state = bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE;
        shadowOf(device).setBondState(state);
        knownBondState = state;
        updateBondedDevices(bonded);
        return this;
    }

    /** State flag "remote context": set = base mode, clear = pairing mode (in the advertisement). */
    public synchronized Charger setRemoteContext(boolean remoteContext) {
        this.remoteContext = remoteContext;
        advertise();
        return this;
    }

    public synchronized Charger setRssi(int rssi) {
        this.rssi = rssi;
        advertise();
        return this;
    }

    /** Out of range: no advertisement, connections are not answered and the link drops. */
    public Charger setInRange(boolean inRange) {
        synchronized (this) {
            this.inRange = inRange;
            advertise();
        }
        if (!inRange) dropLink();
        return this;
    }

    /** The battery on the clamps: capacity and state of charge (0..1). */
    public synchronized Charger setBattery(double capacityAh, double stateOfCharge) {
        this.batteryAh = capacityAh;
        this.storedAh = capacityAh * stateOfCharge;
        return this;
    }

    /** Clamps on or off the battery; taking them off stops the process (event BATTERY_OFF). */
    public synchronized void connectBattery(boolean connected) {
        sync();
        batteryConnected = connected;
        if (!connected) {
            if (workMode != MODE_OFF) finish(EV_BATTERY_OFF);
            notifyEvent(N_BATTERY_OFF);
        }
    }

    /** Clamps on the wrong poles (stops the process) or put right again. */
    public synchronized void setReversePolarity(boolean reversed) {
        sync();
        if (reversePolarity == reversed) return;
        reversePolarity = reversed;
        if (reversed && workMode != MODE_OFF) finish(EV_POLARITY);
        else addEvent(reversed ? EV_POLARITY : EV_POLARITY_EXIT);
        notifyEvent(reversed ? N_POLARITY : N_POLARITY_STOP);
    }

    /** Lets simulated time pass (besides the Robolectric clock, which is followed on its own). */
    public synchronized void advance(int seconds) {
        sync();
        for (int i = 0; i < seconds; i++) step();
    }

    public synchronized int getWorkMode() {
        sync();
        return workMode;
    }

    public synchronized int getProcessState() {
        sync();
        return state;
    }

    public synchronized byte[] getProfile(int id) {
        byte[] p = profiles.get(id);
        return p == null ? null : p.clone();
    }

    public synchronized int getEventCount() {
        return events.size();
    }

    public synchronized int getWorkRecordCount() {
        return works.size();
    }

    public synchronized boolean isConnected() {
        return link != null && link.connected;
    }

    /** The device drops the link (e.g. a reboot); the app hears of it from the main looper. */
    public void dropLink() {
        main.post(this::dropLinkNow);
    }

    private void dropLinkNow() {
        Link old;
        synchronized (this) {
            old = link;
            link = null;
        }
        if (old != null && old.connected) {
            old.connected = false;
            shadowOf(old.gatt).notifyDisconnection(address);
        }
    }

    //==============================================================================================
    // Advertising and bonding
    //==============================================================================================

    private void advertise() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return;
        ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
        Set<ScanResult> results = ReflectionHelpers.getField(shadow, "scanResults");
        if (advertised != null) results.remove(advertised);
        advertised = null;
        if (!inRange) return;
        int flags = (loadMode ? 0 : 1) | (remoteContext ? 4 : 2);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer adv = ByteBuffer.allocate(3 + 2 + nameBytes.length + 18 + 8).order(ByteOrder.LITTLE_ENDIAN);
        adv.put(new byte[]{2, 0x01, 0x06});
        adv.put((byte) (nameBytes.length + 1)).put((byte) 0x09).put(nameBytes);
        adv.put((byte) 17).put((byte) 0x07)
                .putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        // manufacturer data, company 0xFFFF: records [header][data], length in header bits 7..4
        adv.put((byte) 7).put((byte) 0xFF).putShort((short) 0xFFFF)
                .put(new byte[]{0x10, 0x09, 0x11, (byte) flags});
        // The scan result is built and delivered to the registered callbacks only when advertise
        // runs, at install or after a setter. A real scan with CALLBACK_TYPE_ALL_MATCHES reports
        // every advertisement received, again and again.
        advertised = new ScanResult(device, ScanRecord.parseFromBytes(adv.array()), rssi, SystemClock.elapsedRealtimeNanos());
        shadow.addScanResult(advertised);
        ScanResult result = advertised;
        for (ScanCallback callback : shadow.getScanCallbacks()) {
            main.post(() -> callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
        }
    }

    /**
     * The bond shadow switches straight to BONDED (or NONE) on createBond/removeBond; the device
     * reports the change the way the platform does, with bond-state broadcasts.
     */
    private void checkBond() {
        int now = device.getBondState();
        if (now == knownBondState) return;
        int before = knownBondState;
        knownBondState = now;
        if (now == BluetoothDevice.BOND_BONDED && before == BluetoothDevice.BOND_NONE) {
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDING);
            knownBondState = BluetoothDevice.BOND_BONDING;
            sendBondState(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
            main.post(() -> {
                shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
                knownBondState = BluetoothDevice.BOND_BONDED;
                updateBondedDevices(true);
                sendBondState(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED);
            });
        } else {
            updateBondedDevices(now == BluetoothDevice.BOND_BONDED);
            sendBondState(before, now);
        }
    }

    /** From ChargerDeviceShadow: createBond or removeBond was called on some device. */
    static void bondChanged(Object deviceShadow) {
        WeakReference<Charger> installed;
        synchronized (INSTALLED) {
            installed = INSTALLED.get(deviceShadow);
        }
        Charger charger = installed == null ? null : installed.get();
        if (charger != null) charger.main.post(charger::checkBond);
    }

    private void sendBondState(int previous, int state) {
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, state);
        context.sendBroadcast(intent);
    }

    private void updateBondedDevices(boolean bonded) {
        Set<BluetoothDevice> set = new HashSet<>(adapter.getBondedDevices());
        if (bonded) set.add(device);
        else set.remove(device);
        shadowOf(adapter).setBondedDevices(set);
    }

    //==============================================================================================
    // GATT link
    //==============================================================================================

    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic tx;
        final BluetoothGattCharacteristic rx;
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        boolean notifying;
        boolean connected;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            tx.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            rx = new BluetoothGattCharacteristic(RX,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            service.addCharacteristic(tx);
            service.addCharacteristic(rx);
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(tx);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                synchronized (Charger.this) {
                    if (link == this) link = null;
                }
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CCCD)) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorRead(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic.getUuid().equals(RX) && characteristic.getValue() != null) {
                onChunk(this, characteristic.getValue().clone());
            }
            app.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int r, int status) {
            app.onReadRemoteRssi(g, r, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        Link fresh;
        synchronized (this) {
            if (!inRange) return;
            fresh = new Link(gatt, shadowOf(gatt).getGattCallback());
            shadowOf(gatt).setGattCallback(fresh);
        }
        // The link comes up after connectGatt has returned to the app, and as a radio link does, a moment later.
        main.postDelayed(() -> {
            synchronized (this) {
                if (!inRange || shadowOf(gatt).isClosed()) return;
                link = fresh;
                fresh.connected = true;
            }
            shadowOf(gatt).notifyConnection(address);
        }, LINK_UP_MILLIS);
    }

    /** A written chunk: reassemble, check and handle whole frames (STX, len u16, cmd, data, crc u16). */
    private synchronized void onChunk(Link from, byte[] chunk) {
        if (from != link) return;
        from.received.write(chunk, 0, chunk.length);
        byte[] buf = from.received.toByteArray();
        int i = 0;
        while (i < buf.length) {
            if (buf[i] != STX) {
                i++;
                continue;
            }
            if (buf.length - i < 4) break;
            int length = u16(buf, i + 1);
            int size = 6 + length;
            if (buf.length - i < size) break;
            byte[] frame = Arrays.copyOfRange(buf, i, i + size);
            if (crc(frame, 1, size - 2) == u16(frame, size - 2)) {
                sync();
                handle(frame[3] & 0xFF, Arrays.copyOfRange(frame, 4, size - 2));
                i += size;
            } else {
                i++;
            }
        }
        from.received.reset();
        from.received.write(buf, i, buf.length - i);
    }

    private static int crc(byte[] bytes, int from, int to) {
        Crc crc = new Crc(to - from, ByteOrder.BIG_ENDIAN);
        crc.add(Arrays.copyOfRange(bytes, from, to));
        return crc.getCrc16() & 0xFFFF;
    }

    /** Reply frame: STX, len u16 (data only), cmd, error u16, data, crc u16 over all but STX and crc. */
    private static byte[] frame(int command, int error, byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(STX).putShort((short) data.length).put((byte) command).putShort((short) error).put(data);
        byte[] bytes = buffer.array();
        buffer.putShort((short) crc(bytes, 1, bytes.length - 2));
        return bytes;
    }

    private void send(byte[] frame) {
        Link to = link;
        if (to == null) return;
        for (int from = 0; from < frame.length; from += CHUNK) {
            byte[] chunk = Arrays.copyOfRange(frame, from, Math.min(frame.length, from + CHUNK));
            // Notifications reach the app's callback through main-looper posts. The Android
            // platform calls BluetoothGattCallback on an unspecified background thread unless
            // connectGatt was given a Handler.
            main.post(() -> {
                if (!to.connected || !to.notifying) return;
                to.tx.setValue(chunk);
                to.app.onCharacteristicChanged(to.gatt, to.tx, chunk);
            });
        }
    }

    private void reply(int baseCommand, int error, byte[] payload) {
        byte[] data = ByteBuffer.allocate(3 + payload.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) (baseCommand | 0x80)).putShort((short) error).put(payload).array();
        send(frame(CP_COMMAND | 0x80, OK, data));
    }

    private void reply(int baseCommand, int error) {
        reply(baseCommand, error, new byte[0]);
    }

    private void notifyEvent(int code) {
        if (!loadMode) send(frame(CP_COMMAND | 0x80, OK, new byte[]{(byte) EVENT, 0, 0, (byte) code}));
    }

    /** Reboot: the link drops after the pending replies, the device comes back in the other mode. */
    private void reboot(boolean toLoadMode) {
        main.post(() -> {
            synchronized (this) {
                loadMode = toLoadMode;
                image = null;
                advertise();
            }
            dropLinkNow();
        });
    }

    //==============================================================================================
    // Commands
    //==============================================================================================

    private void handle(int command, byte[] data) {
        switch (command) {
            case GET_WORK_MODE:
                send(frame(GET_WORK_MODE | 0x80, pinOk(data, 0) ? OK : BAD_PIN, new byte[]{(byte) (loadMode ? 0 : 1)}));
                break;
            case GET_MANUFACTURE:
                send(frame(GET_MANUFACTURE | 0x80, pinOk(data, 0) ? OK : BAD_PIN, ble.bytes()));
                break;
            case CP_COMMAND:
                if (loadMode) loader(data);
                else base(data);
                break;
            case BLE_COMMAND:
                send(frame(BLE_COMMAND | 0x80, !loadMode ? UNKNOWN_CMD : !pinOk(data, 0) ? BAD_PIN
                        : takeImage(ble, Arrays.copyOfRange(data, 2, data.length)), new byte[0]));
                break;
            default:
                // not a command of this device: ignored
                break;
        }
    }

    private static boolean pinOk(byte[] data, int at) {
        return data.length >= at + PIN.length && Arrays.equals(Arrays.copyOfRange(data, at, at + PIN.length), PIN);
    }

    /** Loader: [PIN][cmd][...]. */
    private void loader(byte[] data) {
        if (data.length < 3) return;
        int command = data[2] & 0xFF;
        if (!pinOk(data, 0)) {
            reply(command, BAD_PIN);
            return;
        }
        switch (command) {
            case GET_MANUFACTURE:
                reply(GET_MANUFACTURE, OK, base.bytes());
                break;
            case LOADER_FRAME:
                reply(LOADER_FRAME, takeImage(base, Arrays.copyOfRange(data, 3, data.length)));
                break;
            case START: // run the loaded firmware
                if (image != null && image.size() >= 24) imageTarget.version = text(image.toByteArray(), 16, 8);
                reply(START, OK);
                reboot(false);
                break;
            default:
                reply(command, UNKNOWN_CMD);
                break;
        }
    }

    /** Adds one firmware frame to the image of the given board; the first one must name its model. */
    private int takeImage(Record target, byte[] payload) {
        if (image == null || imageTarget != target) {
            if (payload.length < 16 || !text(payload, 0, 16).equals(target.firmwareModel)) return WRONG_FIRMWARE;
            image = new ByteArrayOutputStream();
            imageTarget = target;
        }
        image.write(payload, 0, payload.length);
        return OK;
    }

    /** Base mode: [cmd][...]. */
    private void base(byte[] data) {
        if (data.length < 1) return;
        int command = data[0] & 0xFF;
        ByteBuffer args = ByteBuffer.wrap(data, 1, data.length - 1).slice().order(ByteOrder.LITTLE_ENDIAN);
        switch (command) {
            case PING:
                reply(PING, OK);
                break;
            case GET_MANUFACTURE:
                reply(GET_MANUFACTURE, OK, base.bytes());
                break;
            case SET_TIME:
                if (args.remaining() != 4) {
                    reply(SET_TIME, BAD_LENGTH);
                    break;
                }
                clock = args.getInt() & 0xFFFFFFFFL;
                reply(SET_TIME, OK);
                break;
            case TELEMETRY:
                if (args.remaining() != 1) reply(TELEMETRY, BAD_LENGTH);
                else if (args.get() != 0) reply(TELEMETRY, NO_PAGE);
                else reply(TELEMETRY, OK, telemetry());
                break;
            case START:
                reply(START, args.remaining() == 1 ? start(args.get() & 0xFF) : BAD_LENGTH);
                break;
            case STOP:
                if (workMode != MODE_OFF) {
                    boolean train = workMode == MODE_TRAIN;
                    finish(workMode == MODE_BOOSTER ? EV_STOP_BOOSTER : train ? EV_STOP_TRAIN : EV_STOP_CHARGE);
                    if (train) notifyEvent(N_STOP_TRAIN);
                }
                reply(STOP, OK);
                break;
            case READ_PROFILE: {
                byte[] p = args.remaining() == 1 ? profiles.get(args.get() & 0xFF) : null;
                if (p == null) reply(READ_PROFILE, BAD_PARAMETER);
                else reply(READ_PROFILE, OK, p);
                break;
            }
            case SAVE_PROFILE: {
                byte[] p = new byte[args.remaining()];
                args.get(p);
                if (p.length < 55 || p.length > PROFILE_SIZE) reply(SAVE_PROFILE, BAD_SETTINGS_STRUCTURE);
                else if (!profiles.containsKey(p[0] & 0xFF)) reply(SAVE_PROFILE, BAD_PARAMETER);
                // the running booster takes a new voltage (the app edits it while boosting)
                else if (workMode != MODE_OFF && workMode != MODE_BOOSTER && (p[0] & 0xFF) == profileId) reply(SAVE_PROFILE, BUSY);
                else {
                    System.arraycopy(p, 0, profiles.get(p[0] & 0xFF), 0, p.length);
                    reply(SAVE_PROFILE, OK);
                }
                break;
            }
            case MAIN_SETTINGS:
                reply(MAIN_SETTINGS, workMode != MODE_OFF ? BUSY : mainSettings(profileId, args));
                break;
            case PROFILE_MAIN_SETTINGS:
                reply(PROFILE_MAIN_SETTINGS, args.remaining() < 1 ? BAD_LENGTH : mainSettings(args.get() & 0xFF, args));
                break;
            case RESET_SETTINGS:
                if (workMode != MODE_OFF) reply(RESET_SETTINGS, BUSY);
                else {
                    resetProfiles();
                    reply(RESET_SETTINGS, OK);
                }
                break;
            case LOAD_STATE:
                if (workMode != MODE_OFF) reply(LOAD_STATE, BUSY);
                else {
                    reply(LOAD_STATE, OK);
                    reboot(true);
                }
                break;
            case LAST_EVENT_ID:
                if (events.isEmpty()) reply(LAST_EVENT_ID, JOURNAL_EMPTY);
                else reply(LAST_EVENT_ID, OK, le32(events.get(events.size() - 1).uid));
                break;
            case FIRST_WORK_ID: {
                int pid = args.remaining() == 2 ? args.getShort() & 0xFFFF : -1;
                Work first = works.stream().filter(w -> w.pid == pid).findFirst().orElse(null);
                if (first == null) reply(FIRST_WORK_ID, NO_PROCESS);
                else reply(FIRST_WORK_ID, OK, le32(first.uid));
                break;
            }
            case EVENT_RECORDS:
                eventRecords(args);
                break;
            case WORK_RECORDS:
                workRecords(args);
                break;
            default:
                reply(command, UNKNOWN_CMD);
                break;
        }
    }

    private void eventRecords(ByteBuffer args) {
        if (args.remaining() != 7) {
            reply(EVENT_RECORDS, BAD_LENGTH);
            return;
        }
        long start = args.getInt() & 0xFFFFFFFFL;
        args.getShort();
        int count = args.get() & 0xFF;
        if (events.isEmpty()) {
            reply(EVENT_RECORDS, JOURNAL_EMPTY);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(EVENT_SIZE);
        int n = 0;
        for (int i = events.size() - 1; i >= 0 && n < count; i--) {
            if (events.get(i).uid <= start) {
                out.write(events.get(i).bytes(chu750()), 0, EVENT_SIZE);
                n++;
            }
        }
        if (n == 0) reply(EVENT_RECORDS, NO_RECORD);
        else reply(EVENT_RECORDS, OK, out.toByteArray());
    }

    private void workRecords(ByteBuffer args) {
        if (args.remaining() != 7) {
            reply(WORK_RECORDS, BAD_LENGTH);
            return;
        }
        long start = args.getInt() & 0xFFFFFFFFL;
        int pid = args.getShort() & 0xFFFF;
        int count = args.get() & 0xFF;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(WORK_SIZE);
        int n = 0;
        for (Work w : works) {
            if (n >= count) break;
            if (w.pid == pid && w.uid >= start) {
                out.write(w.bytes(), 0, WORK_SIZE);
                n++;
            }
        }
        if (n == 0) reply(WORK_RECORDS, NO_WORK_RECORD);
        else reply(WORK_RECORDS, OK, out.toByteArray());
    }

    //==============================================================================================
    // Settings
    //==============================================================================================

    private boolean chu750() {
        return base.firmwareModel.contains("ChargerCP v3.0");
    }

    private int capacityAh(int index) {
        int[] table = chu750() ? CAPACITY_750 : CAPACITY;
        return index >= 0 && index < table.length ? table[index] : -1;
    }

    private void resetProfiles() {
        profiles.clear();
        for (int id = 0; id < 4; id++) profiles.put(id, profile(id, "Profile " + (id + 1), id, 5));
        profiles.put(TRAIN_PROFILE, profile(TRAIN_PROFILE, "Train", 0, 5));
        profiles.put(BOOSTER_PROFILE, profile(BOOSTER_PROFILE, "Booster", 0, 5));
        profileId = 0;
    }

    private byte[] profile(int id, String title, int batteryType, int capacityIndex) {
        ByteBuffer p = ByteBuffer.allocate(PROFILE_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        p.put((byte) id).putInt(0);
        p.put(Arrays.copyOf(title.getBytes(StandardCharsets.US_ASCII), 16));
        p.put((byte) 0).put((byte) capacityIndex).put((byte) batteryType);
        int capacity = capacityAh(capacityIndex);
        p.putShort((short) maxVoltage(batteryType))                  // 24 max voltage
                .putShort((short) (id == BOOSTER_PROFILE ? 20000 : capacity * 100)) // 26 charge current 0.1C
                .put((byte) 0).put((byte) 1)                          // 28 precharge mode, 29 finish by current
                .putShort((short) (capacity * 20))                    // 30 finish current
                .putShort((short) 24)                                 // 32 charge time, h
                .put((byte) 1)                                        // 34 keep mode
                .putShort((short) 14000).putShort((short) 1500)       // 35 deceleration V, 37 max precharge A
                .putShort((short) 10).putShort((short) 10)            // 39, 41 precharge pulse / pause
                .putShort((short) 10500)                              // 43 deep discharge V
                .putShort((short) 10).putShort((short) 10)            // 45, 47 asym pulse / pause
                .putShort((short) 13600).putShort((short) 1000)       // 49 support V, 51 save mode max A
                .putShort((short) (id == BOOSTER_PROFILE ? 600 : 0))  // 53 work timeout, s
                .putShort((short) (capacity * 50))                    // 55 discharge current
                .putShort((short) 10800).put((byte) 0)                // 57 min discharge V, 59 discharge mode
                .putShort((short) 14400);                             // 60 booster V
        return p.array();
    }

    private static int maxVoltage(int batteryType) {
        switch (batteryType) {
            case 1: return 14100;
            case 2: return 14700;
            case 3: return 14800;
            default: return 14400;
        }
    }

    /** [battery type][capacity index][charge mode][flags, optional] applied to one profile. */
    private int mainSettings(int id, ByteBuffer args) {
        byte[] p = profiles.get(id);
        if (p == null) return BAD_PARAMETER;
        if (args.remaining() != 3 && args.remaining() != 4) return BAD_SETTINGS_STRUCTURE;
        int batteryType = args.get(), capacityIndex = args.get(), chargeMode = args.get();
        if (batteryType < 0 || batteryType > 3 || capacityAh(capacityIndex) < 0
                || chargeMode < 0 || chargeMode > 7 || chargeMode == 5) return BAD_SETTINGS;
        ByteBuffer b = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
        if (args.hasRemaining()) b.put(1, args.get());
        b.put(21, (byte) chargeMode).put(22, (byte) capacityIndex).put(23, (byte) batteryType);
        b.putShort(24, (short) maxVoltage(batteryType));
        if (id != BOOSTER_PROFILE) b.putShort(26, (short) (capacityAh(capacityIndex) * 100));
        b.putShort(30, (short) (capacityAh(capacityIndex) * 20));
        b.putShort(55, (short) (capacityAh(capacityIndex) * 50));
        return OK;
    }

    private int field(int offset) {
        return ByteBuffer.wrap(profiles.get(profileId)).order(ByteOrder.LITTLE_ENDIAN).getShort(offset) & 0xFFFF;
    }

    //==============================================================================================
    // Process
    //==============================================================================================

    private int start(int id) {
        if (!batteryConnected) return NO_BATTERY;
        if (reversePolarity) return BAD_POLARITY;
        if (workMode != MODE_OFF) return BUSY;
        if (!profiles.containsKey(id)) return BAD_PARAMETER;
        profileId = id;
        processId = (processId + 1) & 0xFFFF;
        spent = 0;
        phaseTime = 0;
        givenAh = 0;
        Arrays.fill(trainStats, 0);
        if (id == BOOSTER_PROFILE) {
            workMode = MODE_BOOSTER;
            state = ST_BOOSTER;
        } else if (id == TRAIN_PROFILE) {
            workMode = MODE_TRAIN;
            state = ST_TRAIN_CHECK;
        } else {
            workMode = MODE_CHARGE;
            state = storedAh < batteryAh * 0.2 ? ST_PRECHARGE : ST_MAIN;
        }
        currents();
        addEvent(workMode == MODE_BOOSTER ? EV_START_BOOSTER : workMode == MODE_TRAIN ? EV_START_TRAIN : EV_START_CHARGE);
        addWork(0);
        notifyEvent(workMode == MODE_BOOSTER ? N_START_BOOSTER : workMode == MODE_TRAIN ? N_START_TRAIN : N_START_CHARGING);
        return OK;
    }

    /** Ends the process with the given journal event. */
    private void finish(int event) {
        state = ST_OFF;
        chargeMa = 0;
        dischargeMa = 0;
        addWork(event);
        addEvent(event);
        workMode = MODE_OFF;
    }

    /** Follows the Robolectric clock. */
    private void sync() {
        long now = SystemClock.uptimeMillis();
        long seconds = (now - syncedUptime) / 1000;
        syncedUptime += seconds * 1000;
        for (long i = 0; i < seconds; i++) step();
    }

    /** One simulated second. */
    private void step() {
        clock++;
        if (workMode == MODE_OFF) return;
        spent++;
        phaseTime++;
        double ah = (chargeMa - dischargeMa) / 3600000.0;
        storedAh = Math.max(0, Math.min(batteryAh, storedAh + ah));
        givenAh += ah;
        int stateBefore = state;
        switch (state) {
            case ST_PRECHARGE:
                if (storedAh >= batteryAh * 0.2) state = ST_MAIN;
                break;
            case ST_MAIN:
                if (storedAh >= batteryAh) {
                    state = ST_SAVE;
                    addEvent(EV_FULL);
                    notifyEvent(N_CHARGE_FINISHED);
                    addEvent(EV_SAVE);
                    notifyEvent(N_SAVE_MODE);
                }
                break;
            case ST_BOOSTER:
                if (field(53) > 0 && spent >= field(53)) {
                    finish(EV_BOOSTER_TIMEOUT);
                    return;
                }
                break;
            case ST_TRAIN_CHECK:
                if (phaseTime >= TRAIN_CHECK) {
                    state = ST_TRAIN_FIRST;
                    addEvent(EV_TRAIN_FIRST_STARTED);
                }
                break;
            case ST_TRAIN_FIRST:
                if (storedAh >= batteryAh) {
                    trainStats[1] = phaseTime / 60;
                    trainStats[4] = (int) Math.round(givenAh * 10);
                    state = ST_TRAIN_PAUSE1;
                    addEvent(EV_TRAIN_FIRST_DONE);
                    notifyEvent(N_TRAIN_FIRST_DONE);
                }
                break;
            case ST_TRAIN_PAUSE1:
                if (phaseTime >= TRAIN_PAUSE) state = ST_TRAIN_DISCHARGE;
                break;
            case ST_TRAIN_DISCHARGE:
                if (restVoltage() <= field(57) || storedAh <= 0) {
                    trainStats[2] = phaseTime / 60;
                    trainStats[5] = trainStats[4] - (int) Math.round(givenAh * 10);
                    trainStats[0] = trainStats[5];
                    state = ST_TRAIN_PAUSE2;
                    addEvent(EV_TRAIN_DISCHARGE_DONE);
                    notifyEvent(N_TRAIN_DISCHARGE_DONE);
                }
                break;
            case ST_TRAIN_PAUSE2:
                if (phaseTime >= TRAIN_PAUSE) state = ST_TRAIN_FINAL;
                break;
            case ST_TRAIN_FINAL:
                if (storedAh >= batteryAh) {
                    trainStats[3] = phaseTime / 60;
                    trainStats[6] = (int) Math.round(givenAh * 10) - trainStats[4] + trainStats[5];
                    finish(EV_TRAIN_DONE);
                    addEvent(EV_EXTENDED);
                    notifyEvent(N_TRAIN_DONE);
                    return;
                }
                break;
            default:
                break;
        }
        if (state != stateBefore) phaseTime = 0;
        currents();
        if (spent % WORK_RECORD_PERIOD == 0) addWork(0);
    }

    private void currents() {
        chargeMa = 0;
        dischargeMa = 0;
        switch (state) {
            case ST_PRECHARGE:
                chargeMa = Math.min(field(37), field(26));
                break;
            case ST_MAIN:
            case ST_TRAIN_FIRST:
            case ST_TRAIN_FINAL:
            case ST_BOOSTER:
                chargeMa = field(26);
                break;
            case ST_SAVE:
                chargeMa = Math.min(field(51), 100);
                break;
            case ST_TRAIN_DISCHARGE:
                dischargeMa = field(55);
                break;
            default:
                break;
        }
    }

    private int restVoltage() {
        return batteryConnected ? (int) (10500 + 2300 * storedAh / batteryAh) : 0;
    }

    private int voltage() {
        if (!batteryConnected) return 0;
        if (state == ST_BOOSTER) return field(60);
        if (state == ST_SAVE) return field(49);
        if (chargeMa > 0) return Math.min(field(24), restVoltage() + 1500);
        if (dischargeMa > 0) return restVoltage() - 300;
        return restVoltage();
    }

    /** Telemetry page 0 (22 bytes). */
    private byte[] telemetry() {
        byte[] p = profiles.get(profileId);
        return ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) 0)
                .put((byte) ((reversePolarity ? 1 : 0) | (p[1] & 1) << 1))
                .put((byte) profileId)
                .putShort((short) voltage())
                .putShort((short) chargeMa)
                .putShort((short) dischargeMa)
                .putShort((short) Math.round(givenAh * 10))
                .putInt(spent)
                .put((byte) workMode)
                .put((byte) state)
                .put(p[22])
                .put(p[23])
                .put(p[21])
                .putShort((short) processId)
                .array();
    }

    //==============================================================================================
    // Journals
    //==============================================================================================

    private class Event {
        final long uid = events.size() + 1;
        final long relative = spent;
        final long absolute = clock;
        final int pid = processId, mode = workMode, processState = state, event, volts = voltage(),
                amps = chargeMa - dischargeMa, charge = (int) Math.round(givenAh * 10);
        final byte[] specific;

        Event(int event, byte[] specific) {
            this.event = event;
            this.specific = specific;
        }

        byte[] bytes(boolean chu750) {
            ByteBuffer b = ByteBuffer.allocate(EVENT_SIZE).order(ByteOrder.LITTLE_ENDIAN);
            b.putInt((int) uid).putInt((int) relative);
            if (event == EV_EXTENDED) {
                // parent event, spec[3], process id, spec[2], 53, spec[13]
                b.put((byte) EV_TRAIN_DONE).put(specific, 0, 3).putShort((short) pid).put(specific, 3, 2)
                        .put((byte) event).put(specific, 5, 13);
                return b.array();
            }
            b.putInt((int) absolute).putShort((short) pid).put((byte) mode).put((byte) processState).put((byte) event)
                    .putShort((short) volts);
            if (chu750) b.putInt(amps).putShort((short) charge).put(specific, 0, 5);
            else b.putShort((short) amps).putShort((short) charge).put(specific, 0, 7);
            return b.array();
        }
    }

    private void addEvent(int event) {
        byte[] specific = new byte[18];
        if (event == EV_TRAIN_DONE || event == EV_EXTENDED) {
            // finish-train statistics: 7 x u16, split over the finish record and its extended record
            ByteBuffer stats = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);
            for (int value : trainStats) stats.putShort((short) value);
            int own = chu750() ? 5 : 7;
            if (event == EV_TRAIN_DONE) System.arraycopy(stats.array(), 0, specific, 0, own);
            else System.arraycopy(stats.array(), own, specific, 0, 14 - own);
        }
        events.add(new Event(event, specific));
    }

    private class Work {
        final long uid = works.size() + 1;
        final int pid = processId, relative = spent, processState = state, event, volts = voltage(),
                amps = chargeMa, dischargeAmps = dischargeMa, charge = (int) Math.round(givenAh * 10);

        Work(int event) {
            this.event = event;
        }

        byte[] bytes() {
            return ByteBuffer.allocate(WORK_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt((int) uid).putInt(relative).put((byte) processState).put((byte) event)
                    .putShort((short) volts).putShort((short) amps).putShort((short) dischargeAmps)
                    .putShort((short) charge).array();
        }
    }

    private void addWork(int event) {
        works.add(new Work(event));
    }

    //==============================================================================================
    // Manufacture records
    //==============================================================================================

    private class Record {
        String serial, firmwareModel, deviceModel, version;
        String loaderVersion = "1.00";
        final long production = 20L * 365 * 24 * 3600;

        Record(String serial, String firmwareModel, String deviceModel, String version) {
            this.serial = serial;
            this.firmwareModel = firmwareModel;
            this.deviceModel = deviceModel;
            this.version = version;
        }

        /** serial[10] firmware model[16] device model[16] production u32 loader[8] version[8] compile u32. */
        byte[] bytes() {
            return ByteBuffer.allocate(66).order(ByteOrder.LITTLE_ENDIAN)
                    .put(ascii(serial, 10)).put(ascii(firmwareModel, 16)).put(ascii(deviceModel, 16))
                    .putInt((int) production).put(ascii(loaderVersion, 8)).put(ascii(version, 8))
                    .putInt((int) production).array();
        }
    }

    //==============================================================================================
    // Bytes
    //==============================================================================================

    private static byte[] ascii(String text, int size) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.US_ASCII), size);
    }

    private static String text(byte[] bytes, int from, int size) {
        String s = new String(bytes, from, Math.min(size, bytes.length - from), StandardCharsets.US_ASCII);
        int end = s.indexOf(0);
        return end < 0 ? s : s.substring(0, end);
    }

    private static int u16(byte[] bytes, int at) {
        return (bytes[at] & 0xFF) | (bytes[at + 1] & 0xFF) << 8;
    }

    private static byte[] le32(long value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) value).array();
    }
}
