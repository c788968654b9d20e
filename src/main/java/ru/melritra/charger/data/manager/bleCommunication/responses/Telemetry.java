/*
 * Empty abstract Serializable supertype shared by ProfileInfo and ProfileSettings.
 */
package ru.melritra.charger.data.manager.bleCommunication.responses;

import java.io.Serializable;

public abstract class Telemetry implements Serializable {}
