/*
 * Serializable event reporting firmware transfer progress as a state code, optionally with a total
 * size and a current position.
 */
package ru.melritra.charger.data.manager.bleCommunication.events;

import java.io.Serializable;

public class FirmwareEvent implements Serializable {
    private int state,
            size,
            currentPosition;


    /**
     * Size and currentPosition keep their default of 0 here, so a state-only event reads as
     * position 0 of size 0.
     */
    public FirmwareEvent(int state) {
        this.state = state;

    }


    public FirmwareEvent(int state, int size, int currentPosition) {

        this.state = state;
        this.size = size;
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

}
