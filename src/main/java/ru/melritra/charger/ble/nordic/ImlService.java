/*
 * Concrete subclass of BlService. Each connection and lifecycle override just calls the base
 * version, so its behavior matches BlService. onBluetoothDisabled is left empty, the same as the
 * base.
 */
package ru.melritra.charger.ble.nordic;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.BleManager;

public class ImlService extends BlService {

    @Override
    protected BleManager initializeManager() {
        return null;
    }

    @Override
    protected void onBluetoothEnabled() {
        super.onBluetoothEnabled();
    }

    @Override
    protected void onBluetoothDisabled() {

    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        super.onDeviceConnected(device);
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        super.onDeviceConnecting(device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        // The base version stops the service, because stopWhenDisconnected is not overridden and
        // stays true.
        super.onDeviceDisconnected(device);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        super.onDeviceDisconnecting(device);
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        super.onDeviceReady(device);
    }

    @Override
    public void onLinklossOccur(BluetoothDevice device) {
        super.onLinklossOccur(device);
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        super.onServicesDiscovered(device, optionalServicesFound);
    }

    @Override
    protected void stopService() {
        // Forwards to the base version, which calls stopSelf; onDeviceDisconnected reaches it
        // through the base class.
        super.stopService();
    }

}
