/*
 * Defines the contract for an object that supplies a GATT callback and receives changes in bond
 * state.
 */
package ru.melritra.charger.ble;

import android.bluetooth.BluetoothGattCallback;

public interface NavBleCallback {
    NavBleGattCallback getGattCallback();
    void onBondStateChanged(int state);

    class NavBleGattCallback extends BluetoothGattCallback {
        /**
         * Does nothing by default; subclasses override it to react to a disconnection.
         */
        public void onDisconnected() {
        }
    }
}
