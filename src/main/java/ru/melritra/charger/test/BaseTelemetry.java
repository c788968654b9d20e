/*
 * Serializable common parent for the Gson-parsed telemetry payloads such as Bound and
 * Signalization.
 */
package ru.melritra.charger.test;

import java.io.Serializable;

public abstract class BaseTelemetry implements Serializable {
}
