/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package ru.melritra.charger.ble;

public interface BleRepository {
}
