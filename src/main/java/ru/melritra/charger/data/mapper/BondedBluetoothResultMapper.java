/*
 * Turns a bonded BluetoothDevice into a FoundDeviceModel in the BASE state. It copies the name and
 * MAC address and fills the remaining fields with fixed values.
 */
package ru.melritra.charger.data.mapper;

import android.bluetooth.BluetoothDevice;

import ru.melritra.charger.model.DeviceState;
import ru.melritra.charger.model.FoundDeviceModel;
import ru.melritra.charger.util.BaseMapper;

public class BondedBluetoothResultMapper extends BaseMapper<FoundDeviceModel, BluetoothDevice> {

    @Override
    public FoundDeviceModel mapDirect(BluetoothDevice source) {
        // A null device is rejected with IllegalArgumentException rather than producing an empty
        // model.
        if (source == null) {
            throw new IllegalArgumentException("Cannot transform a null value to FoundDeviceModel");
        }
        FoundDeviceModel foundDeviceModel = new FoundDeviceModel();
        foundDeviceModel.setName(source.getName());
        foundDeviceModel.setMacAddress(source.getAddress());
        // No signal strength is read here, so RSSI is 0 and the device is marked offline.
        foundDeviceModel.setRssi(0);
        foundDeviceModel.setOnline(false);
        // True only when the device reports BOND_BONDED; other bond states give false.
        foundDeviceModel.setHasMobileContext(source.getBondState() == BluetoothDevice.BOND_BONDED);
        foundDeviceModel.setHasRemoteDeviceContext(true);
        foundDeviceModel.setDeviceState(DeviceState.BASE);
        return foundDeviceModel;
    }

    @Override
    public BluetoothDevice mapInverse(FoundDeviceModel source) {
        return null;
    }
}
