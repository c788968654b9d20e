/*
 * Carries a response command code and a short error value; Lombok generates accessors and equality
 * that includes superclass fields.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BleResponsePackage extends Package implements Serializable {

    private BleResponseCommand commandCode;
    private short error;
}
