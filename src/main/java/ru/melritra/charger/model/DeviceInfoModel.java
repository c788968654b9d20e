/*
 * Holds a device's name, address, mode and context values, with accessors generated by Lombok.
 */
package ru.melritra.charger.model;

import lombok.Data;

@Data
public class DeviceInfoModel {
    private String name;
    private String macAddress;
    private int operationMode;
    private int mobileContext;
    private int remoteContext;
}
