/*
 * Shared fixed values: four distinct integer request codes from 1 to 4, a two-byte PIN array and a
 * base URL string.
 */
package ru.melritra.charger.util;

public class Constants {
    public static final byte[] PIN = new byte[]{0, 0};

    public static final int REQUEST_ENABLE_BT = 1;
    public static final int REQUEST_FILE_SELECT = 2;

    public static final int REQUEST_LOCATION_CODE = 3;
    public static final int REQUEST_GPS_CODE = 4;
    public static final String PANDORA_BASE_URL = "https://loader.charger-vendor.example/";
}
