/*
 * Delegates the BluetoothRepository interface to BluManager, passing its filtered bonded-device
 * list through unchanged.
 */
package ru.melritra.charger.data.manager.bluetooth;

import android.bluetooth.BluetoothDevice;

import io.reactivex.Observable;

import java.util.List;

import ru.melritra.charger.domain.repository.BluetoothRepository;

public class BluetoothRepositoryImpl implements BluetoothRepository{

    private BluManager bluManager;

    public BluetoothRepositoryImpl(BluManager bluManager) {
        this.bluManager = bluManager;
    }

    /**
     * Each call rebuilds the list, because BluManager computes it at call time.
     */
    @Override
    public Observable<List<BluetoothDevice>> getBondedFilteredDevices(){
        return bluManager.getBondedDevicesInApp();
    }

}
