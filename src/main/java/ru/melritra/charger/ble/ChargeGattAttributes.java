/*
 * Holds shared constants for the BLE link: GATT UUIDs, broadcast action and data-type strings,
 * packet and advertisement-data parameters, and firmware values. Everything is static and final.
 * BlService uses the action strings as Intent actions for its broadcasts.
 */
package ru.melritra.charger.ble;

import java.util.UUID;

public class ChargeGattAttributes {
    /*=======UUID===========*/
    public static final UUID UUID_COM_PORT ;
    public static final UUID UUID_COM_PORT_TX ;
    public static final UUID UUID_COM_PORT_TX_DESC ;
    public static final UUID UUID_COM_PORT_RX;
    static {
        UUID_COM_PORT = UUID.fromString("00000004-cb9e-c5be-2316-6278917f8a2f");
        UUID_COM_PORT_TX = UUID.fromString("00004001-cb9e-c5be-2316-6278917f8a2f");
        // 0x2902 is the standard Bluetooth Client Characteristic Configuration descriptor, the
        // descriptor written to turn on notifications for a characteristic.
        UUID_COM_PORT_TX_DESC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        UUID_COM_PORT_RX = UUID.fromString("00004002-cb9e-c5be-2316-6278917f8a2f");
    }
    /*======Service Action =======*/
    public final static String GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String GATT_CONNECTING = "com.example.bluetooth.le.ACTION_GATT_CONNECTING";
    public final static String GATT_CONNECTED_AND_READY = "com.example.bluetooth.le.ACTION_GATT_CONNECTED_AND_READY";
    public final static String GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String GATT_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    /**
     * BlService broadcasts this action with a BleStateEvent extra whose key is that event's class
     * name.
     */
    public final static String ACTION_GATT_STATE = "com.example.bluetooth.le.ACTION_GATT_STATE1111";
    public final static String ACTION_GATT_FIRMWARE = "com.example.bluetooth.le.ACTION_GATT_FIRMWARE111";
    public final static String ACTION_GATT_DATA = "com.example.bluetooth.le.ACTION_GATT_DATA1111";
    public final static String GATT_COM_PORT_SET = "com.example.bluetooth.le.ACTION_GATT_COM_PORT_SET";

    public final static String ACTION_WARNING_EVENT = "warning_event";

    /*=======Broadcast notification type=========*/
    public final static String DATA_TYPE_REQUEST = "DATA_TYPE_REQUEST";
    public final static String DATA_TYPE_RESPONSE = "DATA_TYPE_RESPONSE";
    public final static String DATA_TYPE_ERROR = "DATA_TYPE_ERROR";
    public final static String DATA_TYPE_BLE_RESPONSE = "DATA_TYPE_BLE_RESPONSE";


    //set byte array to device start request
    public static final int PACKAGE_SIZE = 20;

    //Manufacture Data Type
    /**
     * This is bit position
     */
    public static final int[] MANUFACTURE_LENGTH_BITS_POSSITION = new int[]{7, 6, 5, 4};
    /**
     * Four-byte array compared as a whole; it has the same length as the bit-position array above.
     */
    public static final byte[] MANUFACTURE_NOT_FOUND_KEY_VALUE = new byte[]{15, 15, 15, 15};
    public static final int MANUFACTURE_DATA_TYPE_DEVICE_CHARGE_BLOCK = 9;
    public static final int MANUFACTURE_DATA_TYPE_DEVICE_POSITION = 16;
    public static final int MANUFACTURE_DATA_TYPE_STATE_FLAGS = 17;

    /**
     * Bit indices 0, 1 and 2 inside the state-flags value; each names a single bit.
     */
    public static final int MANUFACTURE_DATA_TYPE_STATE_FLAGS_MODE_STATE_POSITION = 0;
    public static final int MANUFACTURE_DATA_TYPE_STATE_FLAGS_PAIRING_POSITION = 1;
    public static final int MANUFACTURE_DATA_TYPE_STATE_FLAGS_REMOTE_CONTEXT_POSITION = 2;

    public static final int MANUFACTURE_ID = 0xFFFF;

    /*============== SERVICE ===========*/
    public static final String EXTRAS_DEVICE_ADDRESS = "extra_device_address";

    public static final int TRAINING_MIN_VERSION = 1012;

    public static final int FIRMWARE_MAJOR_MULTIPLIER = 1000;

    /**
     * The two firmware transfer states, sending and finished, are plain ints 0 and 1 rather than
     * an enum.
     */
    public static final int FIRMWARE_STATE_SENDING = 0;
    public static final int FIRMWARE_STATE_FINISH = 1;
}
