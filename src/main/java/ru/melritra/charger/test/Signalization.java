/*
 * Telemetry payload with one armed flag; Gson maps it to the JSON key isArmed, so
 * {"isArmed":false} yields an unarmed instance.
 */
package ru.melritra.charger.test;

import com.google.gson.annotations.SerializedName;

public class Signalization extends BaseTelemetry {
    @SerializedName("isArmed")
    private boolean isArmed;

    public Signalization(boolean isArmed) {
        this.isArmed = isArmed;
    }

    public boolean isArmed() {
        return isArmed;
    }

    public void setArmed(boolean armed) {
        isArmed = armed;
    }
}
