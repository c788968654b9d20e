/*
 * Lombok @Data wrapper around a profile's single vehicle mode flag.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import lombok.Data;

@Data
public class ProfileModeFlags {
    private boolean vehicleMode;
}
