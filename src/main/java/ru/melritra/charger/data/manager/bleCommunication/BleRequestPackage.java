/*
 * Request frame fields: the outer command code, plus a packageNumber that BleRequestPackageMaker
 * sets to the count of 20-byte pieces.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BleRequestPackage extends Package implements Serializable {
    private byte commandCode;
    private int packageCounter;
    private int packageNumber;
}
