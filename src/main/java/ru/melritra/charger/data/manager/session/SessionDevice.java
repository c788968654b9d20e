/*
 * Pairs a device name with its address; SessionManager stores it as JSON and reads it back.
 */
package ru.melritra.charger.data.manager.session;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SessionDevice {
    private String name;
    private String address;
}
