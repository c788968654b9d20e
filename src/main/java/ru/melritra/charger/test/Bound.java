/*
 * Telemetry payload carrying one flag; Gson reads and writes it under the JSON key isBound, e.g.
 * {"isBound":true}.
 */
package ru.melritra.charger.test;

import com.google.gson.annotations.SerializedName;

public class Bound extends BaseTelemetry {
    @SerializedName("isBound")
    private boolean isBound;

    public Bound(boolean isBound) {
        this.isBound = isBound;
    }

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }
}
