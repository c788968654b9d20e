/*
 * Mutable holder pairing a remote device with its current and previous bond-state integers, with
 * equality and hashing over all three. Fields start at 0 and null and are filled through the
 * setters after the no-argument constructor.
 */
package ru.melritra.charger.data.manager.bond;

import android.bluetooth.BluetoothDevice;

public class BondStateEvent {

    // Bond state of the remote device.
    private int mState;

    // Previous bond state of the remote device
    private int mPreviousState;

    // Remote Bluetooth Device
    private BluetoothDevice mBluetoothDevice;

    public BondStateEvent() {
    }

    public int getMState() {
        return mState;
    }

    /**
     * Changing a field after the event is placed in a hash-based collection changes its hash.
     */
    public void setMState(int state) {
        mState = state;
    }

    public int getMPreviousState() {
        return mPreviousState;
    }

    public void setMPreviousState(int previousState) {
        mPreviousState = previousState;
    }

    public BluetoothDevice getMBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void setMBluetoothDevice(BluetoothDevice bluetoothDevice) {
        mBluetoothDevice = bluetoothDevice;
    }

    /**
     * Two events are equal only when both states match and the devices are equal or both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BondStateEvent that = (BondStateEvent) o;

        if (mState != that.mState) return false;
        if (mPreviousState != that.mPreviousState) return false;
        return mBluetoothDevice != null ? mBluetoothDevice.equals(that.mBluetoothDevice) : that.mBluetoothDevice == null;

    }

    /**
     * Combines the fields with multiplier 31, matching equals so that equal events hash alike.
     * Example: state 12, previous 11 and a null device give (12*31+11)*31 = 11873.
     */
    @Override
    public int hashCode() {
        int result = mState;
        result = 31 * result + mPreviousState;
        result = 31 * result + (mBluetoothDevice != null ? mBluetoothDevice.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BondStateEvent{" +
                "mState=" + mState +
                ", mPreviousState=" + mPreviousState +
                ", mBluetoothDevice=" + mBluetoothDevice +
                '}';
    }
}
