/*
 * Names three device modes: base, load and pairing.
 */
package ru.melritra.charger.model;

public enum DeviceState {
    BASE,
    LOAD,
    PAIRING
}
