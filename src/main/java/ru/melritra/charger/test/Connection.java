/*
 * A telemetry record that holds one connection flag, which Gson writes under the key isConnected.
 */
package ru.melritra.charger.test;

import com.google.gson.annotations.SerializedName;

public class Connection extends BaseTelemetry {
    /**
     * The explicit name fixes the JSON key, so renaming the field leaves the output unchanged.
     */
    @SerializedName("isConnected")
    private boolean isConnected;

    public Connection(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }
}
