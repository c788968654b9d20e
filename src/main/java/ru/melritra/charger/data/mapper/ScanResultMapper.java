/*
 * Turns a BLE scan result into a FoundDeviceModel. It copies the device's name, address and signal
 * strength, and marks the device online. The model's flags come from two bits of a status byte in
 * the manufacturer data, plus whether the device is bonded. Only the scan-to-model direction is
 * implemented.
 */
package ru.melritra.charger.data.mapper;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

import ru.melritra.charger.model.DeviceState;
import ru.melritra.charger.model.FoundDeviceModel;
import ru.melritra.charger.util.BaseMapper;
import ru.melritra.charger.util.Converter;

public class ScanResultMapper extends BaseMapper<FoundDeviceModel, ScanResult> {

    @Override
    public FoundDeviceModel mapDirect(ScanResult input) {
        FoundDeviceModel result;

        // Null input fails fast with an exception; this mapper does not return null for it.
        if (input == null) {
            throw new IllegalArgumentException("Cannot transform a null value to FoundDeviceModel");
        }
        result = new FoundDeviceModel();
        result.setName(input.getDevice().getName());
        result.setMacAddress(input.getDevice().getAddress());
        result.setRssi(input.getRssi());
        result.setOnline(true);

        // The status byte is the first byte of entry 0x11 in the Converter's parse of the
        // manufacturer data stored under id 65535.
        byte statusByte = Converter.getInstance().getImmobilizerManufactureData(input.getScanRecord().getManufacturerSpecificData()
                .get(65535))
                .get(0x11)[0];

        // Bonded with this phone means BOND_BONDED exactly; bonding in progress counts as not
        // bonded.
        result.setHasMobileContext(input.getDevice().getBondState() == BluetoothDevice.BOND_BONDED);

        // The bit at position 2 of the status byte decides the remote context flag; it is read
        // again below through isHasRemoteDeviceContext.
        result.setHasRemoteDeviceContext(Converter.getInstance()
                .getBitFromIntValue(statusByte, 2) == 1);

        // Bit 0 set and bit 2 set gives BASE; bit 0 set and bit 2 clear gives PAIRING; bit 0 clear
        // gives LOAD, whatever bit 2 holds.
        result.setDeviceState(Converter.getInstance().getBitFromIntValue(statusByte, 0) == 1
                ? (result.isHasRemoteDeviceContext() ? DeviceState.BASE
                : DeviceState.PAIRING)
                : DeviceState.LOAD);

        return result;
    }

    @Override
    public ScanResult mapInverse(FoundDeviceModel input) {
        // The reverse direction is not built, so this always returns null.
        return null;
    }
}
