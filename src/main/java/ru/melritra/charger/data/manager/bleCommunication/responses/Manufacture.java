/*
 * Serializable holder for device identity data: base version in numeric and text form, charger
 * type, two model strings, compile and production times, and serial number. Every field is a plain
 * mutable property with no validation, so each stays null or zero until its setter is called.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import java.io.Serializable;
import java.util.Date;

import ru.melritra.charger.data.manager.bleCommunication.ChargerType;

/**
 * Java serialization of this object succeeds only if the ChargerType value it holds is also
 * serializable.
 */
public class Manufacture implements Serializable {
    /**
     * The numeric and string forms of the base version are set separately, and nothing here keeps
     * them in step.
     */
    private int baseVersion;
    private String baseVersionString;
    private ChargerType chargerType;
    private Date compileTime;
    /**
     * Two separate model strings are stored; nothing in this class compares or reconciles them.
     */
    private String deviceModel;
    private String firmwareDeviceModel;
    private String loaderVersion;
    /**
     * Dates are stored by reference, so changing a Date that was passed in or handed out also
     * changes this object.
     */
    private Date productionTime;
    private String serialNumber;

    public int getBaseVersion() {
        return baseVersion;
    }

    public String getBaseVersionString() {
        return baseVersionString;
    }

    public ChargerType getChargerType() {
        return chargerType;
    }

    public Date getCompileTime() {
        return compileTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getFirmwareDeviceModel() {
        return firmwareDeviceModel;
    }

    public String getLoaderVersion() {
        return loaderVersion;
    }

    public Date getProductionTime() {
        return productionTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setBaseVersion(int baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setBaseVersionString(String baseVersionString) {
        this.baseVersionString = baseVersionString;
    }

    public void setChargerType(ChargerType chargerType) {
        this.chargerType = chargerType;
    }

    public void setCompileTime(Date compileTime) {
        this.compileTime = compileTime;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setFirmwareDeviceModel(String firmwareDeviceModel) {
        this.firmwareDeviceModel = firmwareDeviceModel;
    }

    public void setLoaderVersion(String loaderVersion) {
        this.loaderVersion = loaderVersion;
    }

    public void setProductionTime(Date productionTime) {
        this.productionTime = productionTime;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
