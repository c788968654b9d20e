/*
 * Binder that holds a ChargerService reference, so same-process clients can call the service
 * directly.
 */
package ru.melritra.charger.ble;

import android.os.Binder;

public class NavBleServiceBinder extends Binder {

    ChargerService service;

    public NavBleServiceBinder(ChargerService service) {
        this.service = service;
    }

    public ChargerService getService() {
        return service;
    }

    /**
     * The reference can be replaced after construction; getService returns whichever one was set
     * last.
     */
    public void setService(ChargerService service) {
        this.service = service;
    }
}
