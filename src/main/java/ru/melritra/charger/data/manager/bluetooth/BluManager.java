/*
 * Emits, once, the adapter's bonded Bluetooth devices whose addresses are among the connection
 * addresses from the session repository. Both fields are set from outside, so they must be
 * assigned before getBondedDevicesInApp runs.
 */
package ru.melritra.charger.data.manager.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.melritra.charger.domain.repository.SessionRepository;

public class BluManager {

    BluetoothAdapter bluetoothAdapter;

    SessionRepository sessionRepository;

    /**
     * Addresses must match as exact strings. With no bonded devices or no stored addresses, an
     * empty list is still emitted. Example: bonded A, B and stored B, C give [B].
     */
    public Observable<List<BluetoothDevice>> getBondedDevicesInApp(){
        Set<BluetoothDevice> allbondedDevices;
        Set<String> allConnectionasFromPreference;
        List <BluetoothDevice> filteredBluetoothSetByMac = new ArrayList<>();

        allbondedDevices = bluetoothAdapter.getBondedDevices();
        allConnectionasFromPreference = sessionRepository.getAllConnectionDeviceAddresses();

        if (allbondedDevices != null && !allbondedDevices.isEmpty() && !allConnectionasFromPreference.isEmpty()) {
            for (BluetoothDevice blu : allbondedDevices) {
                for (String mac : allConnectionasFromPreference) {
                    if (blu.getAddress().equals(mac)) {
                        filteredBluetoothSetByMac.add(blu);
                    }
                }
            }
        }

        return Observable.just(filteredBluetoothSetByMac);
    }

}
