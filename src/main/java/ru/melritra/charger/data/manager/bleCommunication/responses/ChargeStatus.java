/*
 * Mutable holder, with Lombok-generated accessors, for a status value and two flags.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import lombok.Data;

@Data
public class ChargeStatus {
    private int value;
    private boolean repolarity;
    private boolean vehicleMode;
}
