/*
 * Contract for a firmware transfer that hands out BLE commands one at a time, reports progress as
 * a size and a current index, and lets callers resend, resume or stop.
 */
package ru.melritra.charger.data.manager.bleCommunication.firmware;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;

public interface IFirmware {
    BaseCommand getCheckMessage();
    BaseCommand getInitMessage();
    BaseCommand sendMessage();
    int getSize();
    int getCurrentMessageNumber();
    void repeatSendMessageArray();
    BaseCommand startSending();
    void continueSending();
    void stopSend();
    boolean isFirmwareSending();
    boolean isFirmwareFinish();
}
