/*
 * Serializable event, labelled by a type string, that carries either a parsed Package or raw
 * bytes; Lombok @Data supplies accessors and equality.
 */
package ru.melritra.charger.data.manager.bleCommunication.events;

import java.io.Serializable;

import lombok.Data;
import ru.melritra.charger.data.manager.bleCommunication.Package;

@Data
public class ChargerDataEvent implements Serializable {

    private String type;
    private Package blePackage;
    private byte[] data;

    /**
     * Each constructor fills one payload and leaves the other null.
     */
    public ChargerDataEvent( String type, Package blePackage) {
          this.type = type;
        this.blePackage = blePackage;
    }

    public ChargerDataEvent(String type, byte[] data) {
        this.type = type;
        this.data = data;
    }

}
