/*
 * Serializable event wrapping one BleState; Lombok @Data supplies its getter, setter, equals,
 * hashCode and toString.
 */
package ru.melritra.charger.data.manager.bleCommunication.events;

import java.io.Serializable;

import lombok.Data;
import ru.melritra.charger.model.BleState;

@Data
public class BleStateEvent implements Serializable {
    private BleState bleState;

    public BleStateEvent(BleState bleState) {
        this.bleState = bleState;
    }
}
