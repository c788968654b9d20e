/*
 * Request package that adds a one-byte inner command code to the BleRequestPackage fields, with
 * accessors and equality generated by Lombok.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseRequestPackage extends BleRequestPackage implements Serializable {
    private byte baseCommandCode;
}
