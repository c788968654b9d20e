/*
 * Mutable holder that pairs raw firmware version bytes and raw serial number bytes with a compile
 * time.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import java.util.Date;

public class FirmwareInfo {
    private byte[] firmwareVersion;
    private Date compileTime;
    private byte[] serialNumber;

    public Date getCompileTime() {
        return compileTime;
    }

    /**
     * The getters and setters hand out and store the same array and Date references without
     * copying, so a caller's later changes show up here.
     */
    public byte[] getFirmwareVersion() {
        return firmwareVersion;
    }

    public byte[] getSerialNumber() {
        return serialNumber;
    }

    public void setCompileTime(Date compileTime) {
        this.compileTime = compileTime;
    }

    public void setFirmwareVersion(byte[] firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setSerialNumber(byte[] serialNumber) {
        this.serialNumber = serialNumber;
    }
}
