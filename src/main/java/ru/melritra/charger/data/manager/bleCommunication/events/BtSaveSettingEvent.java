/*
 * Mutable event pairing a BLE request command with the raw bytes it carries, exposed through plain
 * getters and setters.
 */
package ru.melritra.charger.data.manager.bleCommunication.events;

import ru.melritra.charger.data.manager.bleCommunication.BleRequestCommand;

public class BtSaveSettingEvent {
    private byte[] data;
    private BleRequestCommand requestCommand;

    /**
     * The array is stored as given, not copied, so later changes to the caller's array show
     * through getData.
     */
    public BtSaveSettingEvent(BleRequestCommand requestCommand, byte[] data) {
        this.requestCommand = requestCommand;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public BleRequestCommand getRequestCommand() {
        return requestCommand;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setRequestCommand(BleRequestCommand requestCommand) {
        this.requestCommand = requestCommand;
    }

}
