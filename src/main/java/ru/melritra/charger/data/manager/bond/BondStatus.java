/*
 * Bond states that BondManager reports, with unrecognised Android values mapped to NONE.
 */
package ru.melritra.charger.data.manager.bond;

public enum BondStatus {NONE, BONDING, BONDED}
