package ru.melritra.charger.data.manager.bleCommunication;

/**
 * An outgoing BLE request tied to one BleRequestCommand code.
 */
public interface Command {
    /**Возвращает БАйты, которые укладываются в очередь на передачу*/
    byte[] getCurrentSendBytes();

    /**Возвращает все БАйты комманды для передачи*/
    byte[] getAllBytes();

    BleRequestCommand getRequestCommand();

    void resetPackageCounter();
}
