/*
 * Holds the framed package that every command subclass builds in its constructor, and streams it
 * out in chunks of up to 20 bytes. The send position is kept in the package's own counter, so
 * callers call getCurrentSendBytes repeatedly until it returns null. A call to resetPackageCounter
 * starts the same package over from its first chunk.
 */
package ru.melritra.charger.data.manager.bleCommunication.commands;

import ru.melritra.charger.data.manager.bleCommunication.BleRequestPackage;
import ru.melritra.charger.data.manager.bleCommunication.Command;

public abstract class BaseCommand implements Command {

    /**
     * Left null until a subclass constructor assigns it; while it is null, every method here
     * returns null or does nothing.
     */
    protected BleRequestPackage requestPackage;

    public BaseCommand() {

    }


    public byte[] getAllBytes() {
        return requestPackage != null ? requestPackage.getFullPackage() : null;
    }

    // Returns the next chunk of at most 20 bytes of the package, or null when all chunks were sent
    public byte[] getCurrentSendBytes() {

        if (requestPackage == null)
            return null;

        int packetNumber = requestPackage.getPackageCounter();

        if (packetNumber >= requestPackage.getPackageNumber()) {
            return null;
        }

        // Example: for a 45-byte package, counters 0, 1 and 2 give offsets 0, 20 and 40, and the
        // last chunk is 5 bytes long.
        int position = packetNumber * 20;
        int length = requestPackage.getFullPackage().length - position > 20 ? 20 : requestPackage.getFullPackage().length - position;
        byte[] data = new byte[length];

        System.arraycopy(requestPackage.getFullPackage(), position, data, 0, data.length);

        // Storing the advanced counter is what moves the next call on; without it the same chunk
        // would be returned every time.
        packetNumber++;
        requestPackage.setPackageCounter(packetNumber);

        return data;
    }

    public void resetPackageCounter() {
        if (requestPackage != null) {
            requestPackage.setPackageCounter(0);
        }
    }
}
