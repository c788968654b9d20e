/*
 * Routes a raw frame to the request or response parser after checking its start byte, and returns
 * null when that byte is wrong or parsing throws.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import android.util.Log;

public class ReceivePackageChecker {
    private final String TAG = ReceivePackageChecker.class.getSimpleName();

    private final byte STX = 0x02;
    private final int POSITION_STX = 0;
    private final int POSITION_CMD = 3;

    BleRequestPackageMaker requestPackageMaker;
    ResponsePackageMaker responsePackageMaker;

    public ReceivePackageChecker() {
        this.requestPackageMaker = new BleRequestPackageMaker();
        this.responsePackageMaker = new ResponsePackageMaker();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public Package makePackage(byte[] bytes) {
        try {
            if (bytes[POSITION_STX] != STX) {
                return null;
            }
            // Byte 3 is the command. Java bytes are signed, so 0x01 to 0x7F go to the request
            // maker, while 0x00 and 0x80 to 0xFF take the response path.
            if (bytes[POSITION_CMD] > 0) {
                return requestPackageMaker.makePackage(bytes);
            } else {
                return responsePackageMaker.makeBasePackage(bytes);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }
}
