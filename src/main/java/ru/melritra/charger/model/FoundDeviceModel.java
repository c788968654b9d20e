/*
 * Describes a device found by scanning: name, address, signal strength, mode, online state and two
 * context flags. Its identity is defined by the MAC address alone.
 */
package ru.melritra.charger.model;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FoundDeviceModel implements Serializable {
    private String name;
    private String macAddress;
    private int rssi;
    private DeviceState deviceState;
    private boolean isOnline;
    private boolean hasMobileContext;
    private boolean hasRemoteDeviceContext;

    /**
     * Two models are equal when their addresses match, whatever their rssi or state, so a set
     * keeps one entry per address. macAddress must be non-null, or this method throws.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FoundDeviceModel)) return false;
        FoundDeviceModel that = (FoundDeviceModel) o;
        return macAddress.equals(that.macAddress);
    }

    @Override
    public int hashCode() {
        // consistent with equals, which compares only the address
        return macAddress.hashCode();
    }
}
