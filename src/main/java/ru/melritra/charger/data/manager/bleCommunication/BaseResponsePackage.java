/*
 * Response package holding the decoded response command and status error on top of the
 * BleResponsePackage fields, with accessors generated by Lombok.
 */
package ru.melritra.charger.data.manager.bleCommunication;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseResponsePackage extends BleResponsePackage implements Serializable {
    private BaseResponseCommand baseCommandCode;
    private BaseError baseError;
}
