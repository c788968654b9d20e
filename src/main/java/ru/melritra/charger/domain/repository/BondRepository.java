/*
 * Declares bonding and bond removal for a Bluetooth device, each reported as an RxJava stream of
 * BondStatus values.
 */
package ru.melritra.charger.domain.repository;

import android.bluetooth.BluetoothDevice;

import io.reactivex.Observable;

import ru.melritra.charger.data.manager.bond.BondStatus;

public interface BondRepository {
    Observable<BondStatus> bond(BluetoothDevice bluetoothDevice);
    Observable<BondStatus> removeBond(BluetoothDevice bluetoothDevice);
}
