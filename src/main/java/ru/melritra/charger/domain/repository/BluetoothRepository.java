/*
 * Declares a source that emits lists of bonded Bluetooth devices as an RxJava Observable.
 */
package ru.melritra.charger.domain.repository;

import android.bluetooth.BluetoothDevice;

import io.reactivex.Observable;

import java.util.List;

public interface BluetoothRepository {
    Observable<List<BluetoothDevice>> getBondedFilteredDevices();
}
